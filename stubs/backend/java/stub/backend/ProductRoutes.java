// Stand-in for the app's backend (which can't be had here): paths of the product screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state: products,
 * buying and the buyer's orders (the ids come RSA-encrypted and stay opaque here, so the buyer is
 * the logged-in user). Kept on the user: "RegularLoans" and "CurrentLoans" (the my-investments
 * lists, whose rows are the orders: the data file's belong to its user, an order joins its
 * buyer's list when it is made, status 100 unpaid / 101 paid / 106 cancelled), "purchases" (the
 * paid orders as the trade record lists them), "demandTrades" (demand purchases and withdrawals,
 * newest first), the balance, demand holding, principal to collect and red bags. State
 * "product.bidding" (loanId -> amount sold through tender) and "product.nextOrder" (the next
 * order number) are the server's.
 */
final class ProductRoutes {

    private static final String LOAN = "/Cxf_app/loan/getLoanInfoMsg";
    private static final String RECORDS = "/Cxf_app/loan/getInvestmentRecords";
    private static final String DETAIL = "/Cxf_app/center/myInvestDetailInfo";
    private static final String ASSET = "/Cxf_app/center/userAsset";
    static final String INVESTMENTS = "/app_api/center/myInvestInfo";

    static void register(final Backend b) throws Exception {
        b.state.put("product.nextOrder", new AtomicInteger(20001));
        b.state.put("product.bidding", new ConcurrentHashMap<String, Double>());
        JSONObject investments = b.reply(INVESTMENTS);
        ((JSONObject) b.state.get("user")).put("RegularLoans", investments.getJSONObject("0").getJSONArray("RegularLoans"))
                .put("CurrentLoans", investments.getJSONObject("1").getJSONArray("CurrentLoans"));

        b.route(LOAN, req -> loanInfo(b, req));
        b.route("/Cxf_demo_app/loan/getLoanInfoMsg", req -> loanInfo(b, req));
        b.route(RECORDS, req -> investmentRecords(b, req));
        b.route("/Cxf_wallet_app/loan/getInvestmentRecords", req -> investmentRecords(b, req));
        b.route(ASSET, req -> asset(b));
        b.route("/Cxf_xzlc_app/center/userAsset", req -> asset(b));
        b.route("/Cxf_xzlc_app/loan/getHqLoan", req -> b.reply("/Cxf_app/loan/getHqLoan"));
        b.route("/Cxf_app/dealingTicket/saveDealingTicket", req -> saveDealingTicket(b, req));
        b.route("/Cxf_app/user/tender", req -> tender(b, req));
        b.route("/Cxf_app/dealingTicket/updateDealingTicket", req -> updateDealingTicket(b, req));
        b.route("/Cxf_xzlc_app/loan/purchaseDemandTreasure", req -> demandTrade(b, LoginRegisterRoutes.str(req, "purchaseAmount"), "0"));
        b.route("/service_app/loan/redemptionDemandTreasure", req -> demandTrade(b, LoginRegisterRoutes.str(req, "redemptionAmt"), "1"));
        b.route("/app/loan/getDetailList", req -> data(message("0000", "查询成功").put("tradeList", trades(b))));
        b.route(DETAIL, req -> investDetail(b, req));
        b.route("/Cxf_app/user/redemDay", req -> redemDay(b, req));
        b.route("/Cxf_app/dealingTicket/queryValidGiftMoney", req -> data(message("0000", "查询成功")
                .put("RedBagList", redBagList(b, LoginRegisterRoutes.str(req, "loanid"), LoginRegisterRoutes.str(req, "amount")))));
    }

    static String nextOrder(Backend b) {
        return String.valueOf(((AtomicInteger) b.state.get("product.nextOrder")).getAndIncrement());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Double> bidding(Backend b) {
        return (Map<String, Double>) b.state.get("product.bidding");
    }

    static JSONArray trades(Backend b) throws Exception {
        return LoginRegisterRoutes.kept(LoginRegisterRoutes.user(b), "demandTrades");
    }

    /** "1" while none of the user's investments has been paid (all unpaid or cancelled), else "0". */
    static String isNewbie(JSONObject user) throws Exception {
        for (String list : new String[]{"RegularLoans", "CurrentLoans"}) {
            JSONArray records = LoginRegisterRoutes.kept(user, list);
            for (int i = 0; i < records.length(); i++) {
                String status = records.getJSONObject(i).optString("status");
                if (!"100".equals(status) && !"106".equals(status)) return "0";
            }
        }
        return "1";
    }

    static double balance(Backend b) {
        return LoginRegisterRoutes.user(b).optDouble("balance", 0);
    }

    /** Adds to an amount kept on the logged-in user; the balance stays at 0 or more. */
    static void add(Backend b, String key, double value) throws Exception {
        add(LoginRegisterRoutes.user(b), key, value);
    }

    static void add(JSONObject user, String key, double value) throws Exception {
        double sum = user.optDouble(key, 0) + value;
        user.put(key, "balance".equals(key) ? Math.max(0, sum) : sum);
    }

    /** The logged-in user's red bags not used yet (state 1). */
    static JSONArray unusedRedBags(Backend b) throws Exception {
        JSONArray all = LoginRegisterRoutes.user(b).optJSONArray("redBags"), unused = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("state") == 1) unused.put(all.get(i));
        }
        return unused;
    }

    /**
     * The unused red bags that a purchase of the amount in the loan can use (the amount reaches
     * the bag's lowest amount, the loan's term in days is within its day range), in the fields the
     * buy screen reads (RedBagBean).
     */
    static JSONArray redBagList(Backend b, String loanId, String amount) throws Exception {
        JSONArray bags = unusedRedBags(b), list = new JSONArray();
        JSONObject loan = loan(b, loanId);
        if (loan == null) return list;
        int days = days(loan);
        for (int i = 0; i < bags.length(); i++) {
            JSONObject bag = bags.getJSONObject(i);
            if (amount(amount) < amount(bag.optString("lowestAmount")) || days < bag.optInt("minNumDay")
                    || days > bag.optInt("maxNumDay", Integer.MAX_VALUE)) continue;
            list.put(new JSONObject(bag.toString()).put("redBagDetailValue", bag.get("parValue"))
                    .put("lowestMoney", bag.get("lowestAmount")));
        }
        return list;
    }

    /** A loan's term in days (termUnit 1 day, 2 week, 3 month, 4 year). */
    static int days(JSONObject loan) throws Exception {
        return loan.getInt("termCount") * new int[]{0, 1, 7, 30, 365}[loan.getInt("termUnit")];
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

    /** The logged-in user's amounts; the total is balance, demand holding, principal to collect and earnings. */
    static JSONObject asset(Backend b) throws Exception {
        JSONObject user = LoginRegisterRoutes.user(b);
        double balance = balance(b), demand = user.optDouble("demand", 0);
        double principal = user.optDouble("toCollectPrincipals", 0), earned = user.optDouble("addUpEarnings", 0);
        return data(message("0000", "查询成功").put("availableBalance", money(balance)).put("cash", money(balance))
                .put("totalAssets", money(balance + demand + principal + earned))
                .put("giftNum", String.valueOf(unusedRedBags(b).length())).put("addUpEarnings", money(earned))
                .put("yestdEarning", money(user.optDouble("yestdEarning", 0)))
                .put("toCollectPrincipals", money(principal)).put("balance_accunt_principal", money(demand)));
    }

    static JSONObject saveDealingTicket(Backend b, JSONObject req) throws Exception {
        String loanId = LoginRegisterRoutes.str(req, "loanid"), amount = LoginRegisterRoutes.str(req, "amount");
        JSONObject order = place(b, loanId, amount);
        if (order == null) return data(message("1001", "标的不存在"));
        return data(message("0000", "交易单已保存").put("tradeOrderId", order.getString("tradeOrderId"))
                .put("RedBagList", redBagList(b, loanId, amount)));
    }

    /**
     * A new unpaid order of the amount in the loan, as the my-investments list shows it (the
     * loan's title and type, amount, expected interest), in the buyer's list of its loan's type;
     * null when there is no such loan.
     */
    static JSONObject place(Backend b, String loanId, String amount) throws Exception {
        JSONObject loan = loan(b, loanId);
        if (loan == null) return null;
        String number = nextOrder(b);
        double invested = amount(amount);
        JSONObject order = new JSONObject().put("loanName", loan.getString("title")).put("loanType", loan.getString("loanType"))
                .put("loanid", loanId).put("status", "100").put("tradeOrderId", "T" + number).put("loanInvestId", "I" + number)
                .put("investAmount", money(invested)).put("investInterest", money(invested * loan.getDouble("interestRate")))
                .put("receiveAmount", "0.00").put("financeStatus", "0");
        LoginRegisterRoutes.kept(LoginRegisterRoutes.user(b), "1".equals(loan.getString("loanType")) ? "CurrentLoans" : "RegularLoans")
                .put(order);
        return order;
    }

    /**
     * Pays an order: the balance goes down by what it covers (a card's payment was credited to it
     * first), the order's amount is principal to collect, the red bag used is spent, and the order
     * keeps the bag's amount, what was paid and when; the trade record lists the purchase.
     */
    static JSONObject tender(Backend b, JSONObject req) throws Exception {
        JSONObject order = investment(b, "tradeOrderId", LoginRegisterRoutes.str(req, "trade_order_id"));
        String loanId = LoginRegisterRoutes.str(req, "loanId");
        if (order == null) order = place(b, loanId, LoginRegisterRoutes.str(req, "transAmt"));
        double paid = amount(LoginRegisterRoutes.str(req, "transAmt"));
        String redBag = LoginRegisterRoutes.str(req, "redbagDetailId");
        add(b, "balance", -paid);
        add(b, "toCollectPrincipals", amount(order.getString("investAmount")));
        Object bagAmount = "0";
        JSONArray bags = LoginRegisterRoutes.user(b).optJSONArray("redBags");
        for (int i = 0; bags != null && i < bags.length(); i++) {
            if (!redBag.equals(bags.getJSONObject(i).optString("redBagDetailId"))) continue;
            bags.getJSONObject(i).put("state", 4);
            bagAmount = bags.getJSONObject(i).get("parValue");
        }
        Double sold = bidding(b).get(loanId);
        bidding(b).put(loanId, (sold == null ? 0 : sold) + amount(order.getString("investAmount")));
        order.put("status", "101").put("giftmoneyAmount", String.valueOf(bagAmount))
                .put("actualPayAmount", paid).put("investTime", MyAssetsRoutes.now().substring(0, 10));
        LoginRegisterRoutes.kept(LoginRegisterRoutes.user(b), "purchases").put(new JSONObject()
                .put("amount", order.getString("investAmount")).put("name", order.getString("loanName"))
                .put("time", MyAssetsRoutes.now()).put("loanId", order.getString("loanid")).put("status", "成功"));
        return data(message("0000", "投资成功").put("image", ""));
    }

    static JSONObject updateDealingTicket(Backend b, JSONObject req) throws Exception {
        JSONObject order = investment(b, "tradeOrderId", LoginRegisterRoutes.str(req, "orderId"));
        if (order != null && "3".equals(LoginRegisterRoutes.str(req, "status"))) order.put("status", "106");
        return data(message("0000", "订单已取消"));
    }

    /** operType "0" buys into the demand product from the balance, "1" withdraws to it. */
    static JSONObject demandTrade(Backend b, String amountText, String operType) throws Exception {
        double amount = amount(amountText);
        double sign = "0".equals(operType) ? 1 : -1;
        add(b, "demand", sign * amount);
        add(b, "balance", -sign * amount);
        JSONArray list = new JSONArray().put(new JSONObject().put("amount", money(amount)).put("operType", operType)
                .put("status", "1").put("tradeTime", MyAssetsRoutes.now()));
        JSONArray old = trades(b);
        for (int i = 0; i < old.length(); i++) list.put(old.get(i));
        LoginRegisterRoutes.user(b).put("demandTrades", list);
        return data(message("0000", "0".equals(operType) ? "购买成功" : "取出成功").put("image", ""));
    }

    /** The logged-in user's investment (a row of the my-investments lists) whose field (tradeOrderId or loanInvestId) has the value; null when there is none. */
    static JSONObject investment(Backend b, String field, String value) throws Exception {
        if (value.isEmpty()) return null;
        for (String list : new String[]{"RegularLoans", "CurrentLoans"}) {
            JSONArray records = LoginRegisterRoutes.kept(LoginRegisterRoutes.user(b), list);
            for (int i = 0; i < records.length(); i++) {
                if (value.equals(records.getJSONObject(i).optString(field))) return records.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The demand holding as the my-investments list shows it, with the amount the user holds; its
     * income is the data file's user's, and nothing for another user's (bought here, today).
     */
    static JSONObject demandHolding(Backend b) throws Exception {
        JSONObject user = LoginRegisterRoutes.user(b);
        JSONObject holding = b.reply(INVESTMENTS).getJSONObject("1").getJSONArray("DemandTreasureLoans").getJSONObject(0)
                .put("investAmount", money(user.optDouble("demand", 0)));
        return user == b.state.get("user") ? holding : holding.put("investInterest", "0.00").put("yesterdayInterest", "0.00");
    }

    /** loanType "1" step-up, "2" demand, anything else fixed-term: the investment with the loan's terms. */
    static JSONObject investDetail(Backend b, JSONObject req) throws Exception {
        String type = LoginRegisterRoutes.str(req, "loanType");
        String key = "1".equals(type) ? "CurrentLoans" : "2".equals(type) ? "DemandTreasureLoans" : "RegularLoans";
        JSONObject entry = "2".equals(type) ? demandHolding(b) : investment(b, "tradeOrderId", LoginRegisterRoutes.str(req, "tradeOrderId"));
        if (entry == null) return data(message("1001", "未找到该笔投资").put("msg", "未找到该笔投资"));
        if (!"2".equals(type)) {
            JSONObject loan = loan(b, entry.getString("loanid"));
            double invested = amount(entry.getString("investAmount")), interest = amount(entry.getString("investInterest"));
            entry = new JSONObject(entry.toString()).put("loanId", Integer.parseInt(entry.getString("loanid")))
                    .put("investAmount", invested).put("dueInterest", interest).put("repayAmount", money(invested + interest))
                    .put("repayDate", entry.optString("dueDate")).put("annualInterestRate", loan.get("annualInterestRate"))
                    .put("financeDate", days(loan)).put("repayType", loan.get("repayType"))
                    .put("calInterestMode", loan.get("calInterestMode")).put("leastrate", loan.opt("minRate"))
                    .put("mostrate", loan.opt("maxRate"));
        }
        return data(message("0000", "查询成功").put("msg", "查询成功")
                .put("data", new JSONObject().put(key, new JSONArray().put(entry))));
    }

    /** orderId is the loanInvestId: the investment's redeem day, or its due date when it has none. */
    static JSONObject redemDay(Backend b, JSONObject req) throws Exception {
        JSONObject record = investment(b, "loanInvestId", LoginRegisterRoutes.str(req, "orderId"));
        if (record == null) return data(message("1001", "未找到该笔投资"));
        JSONObject day = record.optJSONObject("redemDay");
        if (day == null) day = new JSONObject().put("status", "0").put("time", record.optString("dueDate"));
        return data(message("0000", "查询成功").put("status", day.get("status")).put("time", day.get("time")));
    }
}
