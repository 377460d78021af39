// Stand-in for the app's backend (which can't be had here): paths of the my-assets screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import static stub.backend.LoginRegisterRoutes.message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state, for my
 * assets: cities and branches, a card saved before the first payment and bound to the user by
 * the card query after paying (listed by getUserInfo; the buy screen calls the same paths under
 * /Cxf_app), a card's limits from its bank (known by the card number's leading digits), the
 * branch a withdrawal gives (kept on the user's card), recharge orders (credited when the payment
 * provider notifies payNotify.htm of them; a purchase's card payment is one), withdrawals and
 * purchases, kept on the user and listed by tradeRecord, the user's investments with their
 * repayment plans and redemptions.
 * While state "sessionExpired" is true, the session-checked paths answer "-0001" as for a
 * session the server has ended.
 */
final class MyAssetsRoutes {

    static final String USER_INFO = "/Cxf_xzlc_app/center/getUserInfo";
    static final int TRADE_PAGE_SIZE = 10;

    static void register(final Backend b) {
        final JSONArray pendingCards = new JSONArray();

        b.route("/Cxf_app/center/getCityList", req -> {
            if (expired(b)) return expiredReply();
            JSONArray cities = b.reply("/Cxf_app/center/getCityList").optJSONArray(req.optString("provinceCode"));
            if (cities == null) return message("1001", "未查询到该省的城市");
            JSONObject reply = message("0000", "查询成功");
            reply.getJSONObject("data").put("data", cities);
            return reply;
        });
        b.route("/Cxf_wallet_app/center/queryBranchBankName", req -> {
            JSONArray names = b.reply("/Cxf_wallet_app/center/queryBranchBankName").optJSONArray(req.optString("city_code"));
            JSONArray found = new JSONArray();
            for (int i = 0; names != null && i < names.length(); i++) {
                if (names.getString(i).contains(req.optString("brabank_name"))) {
                    found.put(new JSONObject().put("brabank_name", names.getString(i)));
                }
            }
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("ret_msg", "查询成功")
                    .put("card_list", found));
        });
        // The payment provider's notice of a paid order (the order as the app handed it to the
        // pay SDK): the recharge recorded under no_order is credited to its user (user_id).
        b.route("/payNotify.htm", req -> {
            JSONObject user = null;
            for (JSONObject registered : LoginRegisterRoutes.users(b).values()) {
                if (registered.optString("userId").equals(req.optString("user_id"))) user = registered;
            }
            JSONArray recharges = user == null ? new JSONArray() : LoginRegisterRoutes.kept(user, "recharges");
            for (int i = 0; i < recharges.length(); i++) {
                JSONObject recharge = recharges.getJSONObject(i);
                if (recharge.getString("no_order").equals(req.optString("no_order")) && !"成功".equals(recharge.getString("status"))) {
                    recharge.put("status", "成功");
                    ProductRoutes.add(user, "balance", ProductRoutes.amount(req.optString("money_order")));
                    return new JSONObject().put("ret_code", "0000").put("ret_msg", "交易成功");
                }
            }
            return new JSONObject().put("ret_code", "9999").put("ret_msg", "未找到该订单");
        });
        for (String app : new String[]{"/Cxf_xzlc_app", "/Cxf_app"}) {
            // A card payment, of a recharge or of a purchase (/Cxf_app, before tender takes the
            // order from the balance it credits), recorded as a recharge.
            b.route(app + "/user/getSaveOrder", req -> {
                LoginRegisterRoutes.kept(LoginRegisterRoutes.user(b), "recharges").put(new JSONObject()
                        .put("no_order", req.optString("no_order")).put("amount", req.optString("money_order"))
                        .put("name", "快捷充值").put("time", now()).put("status", "审核中"));
                return new JSONObject().put("data", new JSONObject().put("code", "0000").put("ret_msg", "订单保存成功")
                        .put("no_order", LoginRegisterRoutes.str(req, "no_order")));
            });
            b.route(app + "/user/saveBankCardOb", req -> {
                pendingCards.put(new JSONObject().put("cardcode", req.optString("card_no"))
                        .put("bank", req.optString("bankname")).put("phone", req.optString("userphonenumber")));
                return new JSONObject().put("data", new JSONObject().put("ret_code", "0000").put("ret_msg", "预绑卡成功"));
            });
            b.route(app + "/center/getQueryCardInfoMsg", req -> {
                for (int i = 0; i < pendingCards.length(); i++) {
                    JSONObject card = pendingCards.getJSONObject(i);
                    if (card.getString("cardcode").equals(req.optString("card_no"))) {
                        pendingCards.remove(i);
                        JSONArray cards = LoginRegisterRoutes.user(b).getJSONArray("userBankList");
                        cards.put(card.put("bankcode", "").put("branchBankname", "").put("cityName", "")
                                .put("provinceName", "").put("provinceCode", "").put("cityCode", "").put("id", ""));
                        return new JSONObject().put("data", new JSONObject().put("code", "0000").put("ret_msg", "绑卡成功"));
                    }
                }
                return new JSONObject().put("data", new JSONObject().put("code", "1002").put("ret_msg", "未查询到该银行卡"));
            });
            b.route(app + "/center/getUserInfo", req -> expired(b) ? expiredReply() : StartRoutes.userInfo(b));
            b.route(app + "/center/getBankPayLimitByCardno", req -> {
                JSONObject bank = bankOf(b, req.optString("card_no"));
                if (bank == null) {
                    return new JSONObject().put("data", new JSONObject().put("code", "1002").put("ret_msg", "未查询到该银行卡"));
                }
                return new JSONObject().put("data", bank.put("code", "0000").put("ret_msg", "查询成功"));
            });
        }
        b.route("/Cxf_xzlc_app/user/getWithdrawal", req -> {
            if (expired(b)) return expiredReply();
            JSONObject user = LoginRegisterRoutes.user(b);
            JSONArray cards = user.getJSONArray("userBankList");
            if (req.has("branchBankName") && cards.length() > 0) {
                cards.getJSONObject(0).put("provinceCode", req.optString("provinceCode")).put("cityCode", req.optString("cityCode"))
                        .put("branchBankname", req.optString("branchBankName")).put("id", req.optString("provinceCityId"))
                        .put("provinceName", name(b.reply("/Cxf_app/center/getProvinceList").getJSONObject("data").getJSONArray("data"),
                                "provinceCode", req.optString("provinceCode"), "provinceName"))
                        .put("cityName", name(b.reply("/Cxf_app/center/getCityList").optJSONArray(req.optString("provinceCode")),
                                "cityCode", req.optString("cityCode"), "cityName"));
            }
            LoginRegisterRoutes.kept(user, "withdrawals").put(new JSONObject().put("amount", req.optString("amount"))
                    .put("name", "提现").put("time", now()).put("status", "审核中"));
            ProductRoutes.add(b, "balance", -ProductRoutes.amount(req.optString("amount")));
            return message("0000", "提现申请已提交");
        });
        b.route("/Cxf_app/center/tradeRecord", req -> {
            if (expired(b)) return expiredReply();
            String type = req.optString("type");
            JSONArray all = b.reply("/Cxf_app/center/tradeRecord").optJSONArray(type);
            if (all == null) return message("1001", "交易类型错误");
            JSONObject user = LoginRegisterRoutes.user(b);
            if (user != b.state.get("user")) all = new JSONArray();
            JSONArray kept = "1".equals(type) ? LoginRegisterRoutes.kept(user, "recharges")
                    : "2".equals(type) ? LoginRegisterRoutes.kept(user, "purchases")
                    : "3".equals(type) ? LoginRegisterRoutes.kept(user, "withdrawals") : new JSONArray();
            for (int i = kept.length() - 1; i >= 0; i--) all.put(kept.get(i));
            int page = Math.max(1, req.optInt("pageNum", 1));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * TRADE_PAGE_SIZE; i < Math.min(all.length(), page * TRADE_PAGE_SIZE); i++) {
                items.put(all.get(i));
            }
            String key = new String[]{"RechargeList", "InvestmentList", "WithdrawalsList", "PaymentList"}[Integer.parseInt(type) - 1];
            JSONObject reply = message("0000", "查询成功");
            reply.getJSONObject("data").put("tradeList", new JSONArray().put(new JSONObject().put("time", now()).put(key, items)));
            return reply;
        });
        // The user's step-up loans and demand holding (loanType "1") or fixed-term loans, whose
        // totals are the sums of their amounts and of their interest, cancelled orders aside.
        b.route("/app_api/center/myInvestInfo", req -> {
            if (expired(b)) return expiredReply();
            boolean stepUp = "1".equals(req.optString("loanType"));
            String key = stepUp ? "CurrentLoans" : "RegularLoans";
            JSONArray all = LoginRegisterRoutes.kept(LoginRegisterRoutes.user(b), key);
            int page = Math.max(1, req.optInt("currentPage", 1));
            int size = Math.max(1, req.optInt("numberOfItems", 5));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) items.put(all.get(i));
            JSONObject inner = new JSONObject().put(key, items);
            JSONObject reply = message("0000", "查询成功");
            JSONObject data = reply.getJSONObject("data").put("data", inner);
            if (stepUp) {
                inner.put("DemandTreasureLoans", page == 1 ? new JSONArray().put(ProductRoutes.demandHolding(b)) : new JSONArray());
            } else {
                double invested = 0, interest = 0;
                for (int i = 0; i < all.length(); i++) {
                    if ("106".equals(all.getJSONObject(i).optString("status"))) continue;   // cancelled
                    invested += ProductRoutes.amount(all.getJSONObject(i).getString("investAmount"));
                    interest += ProductRoutes.amount(all.getJSONObject(i).getString("investInterest"));
                }
                data.put("investAmountAll", ProductRoutes.money(invested)).put("noReceiveAmountAll", ProductRoutes.money(interest));
            }
            return reply;
        });
        // The plan of the investment named: its amount and earnings paid on its due date, the
        // earnings of the raising period (raiseInterest) in their own row.
        b.route("/Cxf_wallet_app/center/getRepayPlan", req -> {
            JSONObject record = ProductRoutes.investment(b, "loanInvestId", req.optString("loanInvestorId"));
            if (record == null) return message("1001", "未找到该笔投资");
            double interest = ProductRoutes.amount(record.getString("investInterest"));
            double raise = record.optDouble("raiseInterest", 0);
            double principal = ProductRoutes.amount(record.getString("investAmount"));
            int repaid = "103".equals(record.optString("status")) ? 1 : 0;
            String due = record.optString("dueDate");
            JSONArray plan = new JSONArray().put(new JSONObject().put("isRecPeriod", 0).put("isRepaid", repaid)
                    .put("repayAmout", Math.round((principal + interest - raise) * 100) / 100.0).put("repayDate", due));
            if (raise > 0) {
                plan.put(new JSONObject().put("isRecPeriod", 1).put("isRepaid", repaid)
                        .put("repayAmout", Math.round(raise * 100) / 100.0).put("repayDate", due));
            }
            JSONObject reply = message("0000", "查询成功");
            reply.getJSONObject("data").put("prospectiveEarnings", interest).put("repayPlanList", plan);
            return reply;
        });
        b.route("/Cxf_xzlc_app/user/redemptionRequest", req -> {
            JSONObject record = ProductRoutes.investment(b, "tradeOrderId", req.optString("tradeOrderId"));
            if (record == null) return message("1001", "未找到该笔投资");
            record.put("status", "107");
            return b.reply("/Cxf_xzlc_app/user/redemptionRequest");
        });
    }

    /**
     * The supported bank (as supportBankQuery lists it) whose card numbers begin with the card's
     * leading digits (card_bin), or null when no bank's do.
     */
    static JSONObject bankOf(Backend b, String cardNo) throws Exception {
        JSONObject data = b.reply("/Cxf_app/center/supportBankQuery").getJSONObject("data");
        for (String list : new String[]{"support_banklist", "support_banklist_extra"}) {
            JSONArray banks = data.getJSONArray(list);
            for (int i = 0; i < banks.length(); i++) {
                JSONArray bins = banks.getJSONObject(i).getJSONArray("card_bin");
                for (int j = 0; j < bins.length(); j++) {
                    if (cardNo.startsWith(bins.getString(j))) return banks.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** The name field of the entry whose code field has the code, or "" when there is none. */
    static String name(JSONArray entries, String codeField, String code, String nameField) throws Exception {
        for (int i = 0; entries != null && i < entries.length(); i++) {
            if (entries.getJSONObject(i).optString(codeField).equals(code)) return entries.getJSONObject(i).optString(nameField);
        }
        return "";
    }

    static boolean expired(Backend b) {
        return Boolean.TRUE.equals(b.state.get("sessionExpired"));
    }

    static JSONObject expiredReply() throws Exception {
        return message("-0001", "登录超时，请重新登录");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
