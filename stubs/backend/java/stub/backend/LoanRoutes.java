// Stand-in for the app's backend (which can't be had here): paths of the loan screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state: the form's
 * prefill from the user, and the applications (the data file's and those made here, with the
 * amount and details submitted and a rejection's opinion).
 */
final class LoanRoutes {

    private static final String STATE = "/Cxf_app/jsd/queryLoanState";

    static void register(final Backend b) throws Exception {
        final JSONArray filed = b.reply(STATE).getJSONObject("data").getJSONObject("queryLoanStateOxm")
                .getJSONArray("queryLoanStateInfo");
        final JSONArray applications = new JSONArray();
        b.state.put("loan.applications", applications);
        // The logged-in user's name, ID number, phone and first bound card; "0001" without a card.
        b.route("/Cxf_lend_app/jsd/getBankInfo", req -> {
            JSONObject user = LoginRegisterRoutes.user(b);
            JSONArray cards = user.getJSONArray("userBankList");
            if (cards.length() == 0) return LoginRegisterRoutes.message("0001", "未绑定银行卡");
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("username", user.optString("realName"))
                    .put("idcard", user.optString("idCardNo")).put("phone", user.optString("phone"))
                    .put("bankcard", cards.getJSONObject(0).optString("cardcode"))
                    .put("bankname", cards.getJSONObject(0).optString("bank")));
        });
        b.route("/Cxf_lend_app/user/registerVeriftyCode",
                req -> LoginRegisterRoutes.sendCode(b, LoginRegisterRoutes.str(req, "phone")));
        b.route("/Cxf_lend_app/jsd/queryApplCde", req -> {
            String sent = LoginRegisterRoutes.codes(b).get(LoginRegisterRoutes.str(req, "phone"));
            if (!req.optString("mobileVerifyCode").equals(sent)) {
                return LoginRegisterRoutes.message("0001", "验证码错误");
            }
            String requestNo = "XZ" + (1000 + applications.length());
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            applications.put(new JSONObject().put("applCde", requestNo).put("applyAmt", "")
                    .put("applyDt", today).put("applyTnr", "1").put("state", "111").put("contStatus", "000")
                    .put("psSignInd", "N").put("custName", req.optString("username"))
                    .put("idNo", req.optString("idcard")).put("actvStr", "NACTV"));
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("requestNo", requestNo));
        });
        b.route(STATE, req -> {
            JSONObject reply = b.reply(STATE);
            JSONObject oxm = reply.getJSONObject("data").getJSONObject("queryLoanStateOxm");
            JSONArray all = all(filed, applications);
            JSONArray picked = new JSONArray();
            boolean active = "ACTV".equals(req.optString("queryFlag"));
            for (int i = 0; i < all.length(); i++) {
                if ("Y".equals(all.getJSONObject(i).optString("actvStr")) == active) picked.put(all.get(i));
            }
            oxm.put("queryLoanStateInfo", picked).put("talCount", String.valueOf(picked.length()));
            return reply;
        });
        b.route("/Cxf_app/jsd/getArea", req -> {
            JSONObject tree = b.reply("/Cxf_app/jsd/getArea");
            JSONObject data = tree.getJSONObject("data");
            String parent = req.has("city") ? req.getString("city") : req.optString("province");
            if (!parent.isEmpty()) data.put("area", tree.optJSONArray(parent) == null ? new JSONArray() : tree.getJSONArray(parent));
            return new JSONObject().put("data", data);
        });
        b.route("/Cxf_app/jsd/queryComment", req -> {
            JSONObject application = application(all(filed, applications), req.optString("requestNo"));
            String opinion = application == null ? "" : application.optString("opinion");
            if (opinion.isEmpty()) return LoginRegisterRoutes.message("0002", "无打回记录");
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("queryCommentOxm",
                    new JSONObject().put("opinion", opinion).put("retCode", "0000").put("retInfo", "成功")));
        });
        b.route("/Cxf_lend_app/jsd/submitLoanApply", req -> {
            b.state.put("loan.submitted." + req.optString("requestNo"), req);
            JSONObject application = application(all(filed, applications), req.optString("requestNo"));
            if (application != null) application.put("applyAmt", req.optString("amount"));
            return LoginRegisterRoutes.message("0000", "提交成功");
        });
        b.route("/Cxf_lend_app/jsd/getBorrowerInfo", req -> {
            JSONObject sent = (JSONObject) b.state.get("loan.submitted." + req.optString("requestNo"));
            if (sent == null) return b.reply("/Cxf_lend_app/jsd/getBorrowerInfo");
            JSONObject kept = new JSONObject(sent.toString()).put("provinceName", sent.optString("province"))
                    .put("cityName", sent.optString("city")).put("districtsName", sent.optString("districts"));
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("borrowerRequest", kept));
        });
    }

    /** The data file's applications, then those made here. */
    static JSONArray all(JSONArray filed, JSONArray applications) throws Exception {
        JSONArray all = new JSONArray();
        for (int i = 0; i < filed.length(); i++) all.put(filed.get(i));
        for (int i = 0; i < applications.length(); i++) all.put(applications.get(i));
        return all;
    }

    static JSONObject application(JSONArray all, String requestNo) throws Exception {
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("applCde").equals(requestNo)) return all.getJSONObject(i);
        }
        return null;
    }
}
