// Stand-in for the app's backend (which can't be had here): paths of the "more" screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state, for the
 * "more" screens: paged messages and balance records, the password-change steps, which share
 * LoginRegisterRoutes' users (a changed password is what the next login checks), the user's
 * balance, red bags and real name, and the loans a red bag can be used on.
 */
final class MoreRoutes {

    static void register(final Backend b) {
        b.route("/Cxf_app/center/getListNewMsgNew", req -> page(b, "/Cxf_app/center/getListNewMsgNew",
                "data", req.optString("lastMessageId", "1")));
        b.route("/Cxf_app/center/getBalancePayments", req -> page(b, "/Cxf_app/center/getBalancePayments",
                "dataArr", req.optString("pageNo", "1")));
        b.route("/Cxf_app/center/balanceAccInfo", req -> {
            String balance = ProductRoutes.money(ProductRoutes.balance(b));
            JSONObject reply = LoginRegisterRoutes.message("0000", "查询成功");
            reply.getJSONObject("data").put("totalAmount", balance).put("availableCashBalance", balance)
                    .put("availableBalance", balance);
            return reply;
        });
        b.route("/Cxf_app/user/getGiftRes", req -> {
            JSONObject reply = b.reply("/Cxf_app/user/getGiftRes");
            JSONArray bags = LoginRegisterRoutes.user(b).optJSONArray("redBags");
            reply.getJSONObject("data").getJSONObject("data").put("giftList", bags == null ? new JSONArray() : bags);
            return reply;
        });
        b.route("/Cxf_app/center/myGold", req -> {
            LoginRegisterRoutes.user(b).put("giftState", "0");
            return b.reply("/Cxf_app/center/myGold");
        });
        for (String path : new String[]{"/Cxf_wallet_app/center/realNameAuthentication",
                "/Cxf_xzlc_app/center/realNameAuthentication"}) {
            b.route(path, req -> {
                LoginRegisterRoutes.user(b).put("realName", LoginRegisterRoutes.str(req, "name_card"))
                        .put("idCardNo", LoginRegisterRoutes.str(req, "id_card"));
                return b.reply(path);
            });
        }
        // The catalog's loans whose term in days lies within the red bag's day range.
        b.route("/Cxf_app/loan/getGiftLoans", req -> {
            int min = Integer.parseInt(req.optString("minNumDay", "0")), max = Integer.parseInt(req.optString("maxNumDay", "0"));
            JSONArray found = new JSONArray();
            for (Iterator<String> it = b.reply("/Cxf_app/loan/getLoanInfoMsg").getJSONObject("loans").keys(); it.hasNext(); ) {
                String id = it.next();
                JSONObject loan = ProductRoutes.loan(b, id);
                int days = ProductRoutes.days(loan);
                if (days < min || days > max) continue;
                found.put(loan.put("loanId", Integer.parseInt(id)).put("hike", loan.get("ratevalue"))
                        .put("minAmount", loan.get("beginAmount")));
            }
            JSONObject reply = LoginRegisterRoutes.message("0000", "查询成功");
            reply.getJSONObject("data").put("lastEarnings", 0).put("giftLoans", found);
            return reply;
        });
        b.route("/Cxf_xzlc_app/user/getUserIfBindCard",
                req -> LoginRegisterRoutes.bindCard(b, LoginRegisterRoutes.str(req, "mobile")));
        b.route("/Cxf_wallet_app/user/findPwCode", req -> {
            b.state.put("resetPhone", LoginRegisterRoutes.str(req, "phone"));
            return LoginRegisterRoutes.sendCode(b, LoginRegisterRoutes.str(req, "phone"));
        });
        b.route("/Cxf_wallet_app/user/ChangePassword", req -> LoginRegisterRoutes.changePassword(b, req));
        b.route("/Cxf_wallet_app/user/login", req -> LoginRegisterRoutes.login(b, req));
    }

    /**
     * One page of a list kept in data/more.json as {"data":{..., "pages":[[page 1], [page 2]]}}:
     * the page asked for goes under listKey; a page past the last is empty.
     */
    static JSONObject page(Backend b, String path, String listKey, String pageNo) throws Exception {
        JSONObject reply = b.reply(path);
        JSONObject data = reply.getJSONObject("data");
        JSONArray pages = (JSONArray) data.remove("pages");
        int index = Integer.parseInt(pageNo) - 1;
        data.put(listKey, index >= 0 && index < pages.length() ? pages.getJSONArray(index) : new JSONArray());
        return reply;
    }
}
