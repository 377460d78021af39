// Stand-in for the app's backend (which can't be had here): paths of the product screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state: products,
 * buying and the buyer's orders (one buyer: the ids come RSA-encrypted and stay opaque here).
 * State "product.orders" (tradeOrderId -> {tradeOrderId, loanId, amount, status 100 unpaid /
 * 101 paid / 103 cancelled}), "product.bidding" (loanId -> amount sold through tender),
 * "product.balance" (available balance), "product.demand" (demand holding), "product.trades"
 * (demand purchases and withdrawals, newest first).
 */
final class ProductRoutes {

    private static final String LOAN = "/Cxf_app/loan/getLoanInfoMsg";
    private static final String RECORDS = "/Cxf_app/loan/getInvestmentRecords";
    private static final String DETAIL = "/Cxf_app/center/myInvestDetailInfo";
    private static final String ASSET = "/Cxf_app/center/userAsset";

    static void register(final Backend b) throws Exception {
        b.state.put("product.orders", new ConcurrentHashMap<String, JSONObject>());
        b.state.put("product.bidding", new ConcurrentHashMap<String, Double>());
        b.state.put("product.trades", new JSONArray());
        b.state.put("product.balance", b.reply(ASSET).getJSONObject("data").getDouble("availableBalance"));
        b.state.put("product.demand", b.reply(DETAIL).getJSONObject("demand").getDouble("investAmount"));

        b.route(LOAN, req -> loanInfo(b, req));
        b.route("/Cxf_demo_app/loan/getLoanInfoMsg", req -> loanInfo(b, req));
        b.route(RECORDS, req -> investmentRecords(b, req));
        b.route("/Cxf_wallet_app/loan/getInvestmentRecords", req -> investmentRecords(b, req));
        b.route(ASSET, req -> asset(b));
        b.route("/Cxf_xzlc_app/center/userAsset", req -> asset(b));
        b.route("/Cxf_xzlc_app/loan/getHqLoan", req -> b.reply("/Cxf_app/loan/getHqLoan"));
        b.route("/Cxf_app/user/getSaveOrder", req -> saveOrder(b, req));
        b.route("/Cxf_app/dealingTicket/saveDealingTicket", req -> saveDealingTicket(b, req));
        b.route("/Cxf_app/user/tender", req -> tender(b, req));
        b.route("/Cxf_app/dealingTicket/updateDealingTicket", req -> updateDealingTicket(b, req));
        b.route("/Cxf_xzlc_app/loan/purchaseDemandTreasure", req -> demandTrade(b, LoginRegisterRoutes.str(req, "purchaseAmount"), "0"));
        b.route("/service_app/loan/redemptionDemandTreasure", req -> demandTrade(b, LoginRegisterRoutes.str(req, "redemptionAmt"), "1"));
        b.route("/app/loan/getDetailList", req -> data(message("0000", "查询成功").put("tradeList", trades(b))));
        b.route(DETAIL, req -> investDetail(b, req));
    }

    @SuppressWarnings("unchecked")
    static Map<String, JSONObject> orders(Backend b) {
        return (Map<String, JSONObject>) b.state.get("product.orders");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Double> bidding(Backend b) {
        return (Map<String, Double>) b.state.get("product.bidding");
    }

    static JSONArray trades(Backend b) {
        return (JSONArray) b.state.get("product.trades");
    }

    static double balance(Backend b) {
        return (Double) b.state.get("product.balance");
    }

    static JSONObject message(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }

    static JSONObject data(JSONObject inner) throws Exception {
        return new JSONObject().put("data", inner);
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static double amount(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** The loan of the catalog, with what tender has sold of it added to its biddingAmount. */
    static JSONObject loan(Backend b, String loanId) throws Exception {
        JSONObject loan = b.reply(LOAN).getJSONObject("loans").optJSONObject(loanId);
        if (loan == null) return null;
        Double sold = bidding(b).get(loanId);
        if (sold != null) {
            loan.put("biddingAmount", money(Double.parseDouble(loan.getString("biddingAmount")) + sold));
        }
        return loan;
    }

    static JSONObject loanInfo(Backend b, JSONObject req) throws Exception {
        JSONObject loan = loan(b, LoginRegisterRoutes.str(req, "loanId"));
        if (loan == null) return data(message("1001", "标的不存在"));
        return data(message("0000", "查询成功").put("data", loan));
    }

    static JSONObject investmentRecords(Backend b, JSONObject req) throws Exception {
        JSONArray all = b.reply(RECORDS).getJSONArray("investUsers");
        int page = Math.max(1, Integer.parseInt(req.optString("currentPage", "1")));
        int count = Math.max(1, Integer.parseInt(req.optString("itemCount", "10")));
        JSONArray users = new JSONArray();
        for (int i = (page - 1) * count; i < Math.min(all.length(), page * count); i++) {
            users.put(all.get(i));
        }
        JSONArray top = new JSONArray();
        for (int i = 0; i < Math.min(3, all.length()); i++) {
            top.put(all.get(i));
        }
        return data(message("0000", "查询成功").put("investUsers", users).put("topUsers", top)
                .put("totalPageNumber", String.valueOf((all.length() + count - 1) / count)));
    }

    /** The assets reply of the data files (the tabs' one), with the balance kept here. */
    static JSONObject asset(Backend b) throws Exception {
        JSONObject reply = b.reply(ASSET);
        reply.getJSONObject("data").put("availableBalance", money(balance(b)));
        return reply;
    }

    static JSONObject saveOrder(Backend b, JSONObject req) throws Exception {
        return data(new JSONObject().put("code", "0000").put("ret_msg", "订单保存成功").put("no_order", LoginRegisterRoutes.str(req, "no_order")));
    }

    static JSONObject saveDealingTicket(Backend b, JSONObject req) throws Exception {
        String loanId = LoginRegisterRoutes.str(req, "loanid");
        if (loan(b, loanId) == null) return data(message("1001", "标的不存在"));
        String id = "T" + (20001 + orders(b).size());
        orders(b).put(id, new JSONObject().put("tradeOrderId", id).put("loanId", loanId)
                .put("amount", LoginRegisterRoutes.str(req, "amount")).put("status", "100"));
        JSONArray redBags = b.reply("/Cxf_app/dealingTicket/queryValidGiftMoney").getJSONObject("data").getJSONArray("RedBagList");
        return data(message("0000", "交易单已保存").put("tradeOrderId", id).put("RedBagList", redBags));
    }

    /** Pays an order: the balance goes down by what it covers (a card pays the rest). */
    static JSONObject tender(Backend b, JSONObject req) throws Exception {
        String id = LoginRegisterRoutes.str(req, "trade_order_id");
        JSONObject order = orders(b).get(id);
        String loanId = LoginRegisterRoutes.str(req, "loanId");
        if (order == null) {
            id = "T" + (20001 + orders(b).size());
            order = new JSONObject().put("tradeOrderId", id).put("loanId", loanId).put("amount", LoginRegisterRoutes.str(req, "transAmt"));
            orders(b).put(id, order);
        }
        double paid = amount(LoginRegisterRoutes.str(req, "transAmt"));
        order.put("status", "101").put("transAmt", money(paid)).put("redbagDetailId", LoginRegisterRoutes.str(req, "redbagDetailId"));
        b.state.put("product.balance", Math.max(0, balance(b) - paid));
        Double sold = bidding(b).get(loanId);
        bidding(b).put(loanId, (sold == null ? 0 : sold) + amount(order.getString("amount")));
        return data(message("0000", "投资成功").put("image", ""));
    }

    static JSONObject updateDealingTicket(Backend b, JSONObject req) throws Exception {
        JSONObject order = orders(b).get(LoginRegisterRoutes.str(req, "orderId"));
        if (order != null && "3".equals(LoginRegisterRoutes.str(req, "status"))) order.put("status", "103");
        return data(message("0000", "订单已取消"));
    }

    /** operType "0" buys into the demand product from the balance, "1" withdraws to it. */
    static JSONObject demandTrade(Backend b, String amountText, String operType) throws Exception {
        double amount = amount(amountText);
        double holding = (Double) b.state.get("product.demand");
        double sign = "0".equals(operType) ? 1 : -1;
        b.state.put("product.demand", holding + sign * amount);
        b.state.put("product.balance", Math.max(0, balance(b) - sign * amount));
        JSONArray list = new JSONArray().put(new JSONObject().put("amount", money(amount)).put("operType", operType)
                .put("status", "1").put("tradeTime", MyAssetsRoutes.now()));
        JSONArray old = trades(b);
        for (int i = 0; i < old.length(); i++) list.put(old.get(i));
        b.state.put("product.trades", list);
        return data(message("0000", "0".equals(operType) ? "购买成功" : "取出成功").put("image", ""));
    }

    /** loanType "1" step-up, "2" demand, anything else a fixed-term order (read back when placed here). */
    static JSONObject investDetail(Backend b, JSONObject req) throws Exception {
        JSONObject templates = b.reply(DETAIL);
        String type = LoginRegisterRoutes.str(req, "loanType");
        String id = LoginRegisterRoutes.str(req, "tradeOrderId");
        String key;
        JSONObject entry;
        if ("1".equals(type)) {
            key = "CurrentLoans";
            entry = templates.getJSONObject("successively");
        } else if ("2".equals(type)) {
            key = "DemandTreasureLoans";
            entry = templates.getJSONObject("demand").put("investAmount", (Double) b.state.get("product.demand"));
        } else {
            key = "RegularLoans";
            entry = templates.getJSONObject("regular");
        }
        entry.put("tradeOrderId", id).put("loanInvestId", LoginRegisterRoutes.str(req, "loanInvestId"));
        JSONObject order = orders(b).get(id);
        if (order != null) {
            JSONObject loan = loan(b, order.getString("loanId"));
            entry.put("investAmount", amount(order.getString("amount"))).put("loanId", Integer.parseInt(order.getString("loanId")));
            if (loan != null) entry.put("loanName", loan.getString("title"));
        }
        JSONObject inner = message("0000", "查询成功").put("msg", "查询成功")
                .put("data", new JSONObject().put(key, new JSONArray().put(entry)));
        return data(inner);
    }
}
