// Stand-in for the app's backend (which can't be had here): paths of the "more" screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state, for the
 * "more" screens: paged messages and balance records, and the password-change steps, which share
 * LoginRegisterRoutes' users (a changed password is what the next login checks).
 */
final class MoreRoutes {

    static void register(final Backend b) {
        b.route("/Cxf_app/center/getListNewMsgNew", req -> page(b, "/Cxf_app/center/getListNewMsgNew",
                "data", req.optString("lastMessageId", "1")));
        b.route("/Cxf_app/center/getBalancePayments", req -> page(b, "/Cxf_app/center/getBalancePayments",
                "dataArr", req.optString("pageNo", "1")));
        b.route("/Cxf_app/center/getBankPayLimitByCardno", req -> bankCard(b));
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
     * The card limits as data/product.json holds them, with what the bound-card screen and the
     * withdraw step also read.
     */
    static JSONObject bankCard(Backend b) throws Exception {
        JSONObject reply = b.reply("/Cxf_app/center/getBankPayLimitByCardno");
        JSONObject data = reply.getJSONObject("data");
        if (!data.has("bank_name")) data.put("bank_name", "示例银行");
        if (!data.has("month_amt")) data.put("month_amt", "1000000");
        if (!data.has("need_branch_info")) data.put("need_branch_info", "0");
        if (!data.has("iconUrl")) data.put("iconUrl", "");
        return reply;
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
