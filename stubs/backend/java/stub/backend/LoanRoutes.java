// Stand-in for the app's backend (which can't be had here): paths of the loan screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state: the form's
 * prefill from the user, and the user's applications (kept on the user as "applications": the
 * data file's belong to its user; those made here carry the amount and details submitted), with
 * a rejection's opinion.
 */
final class LoanRoutes {

    private static final String STATE = "/Cxf_app/jsd/queryLoanState";

    static void register(final Backend b) throws Exception {
        ((JSONObject) b.state.get("user")).put("applications", b.reply(STATE).getJSONObject("data")
                .getJSONObject("queryLoanStateOxm").getJSONArray("queryLoanStateInfo"));
        final AtomicInteger numbers = new AtomicInteger(1000);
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
            String requestNo = "XZ" + numbers.getAndIncrement();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            applications(b).put(new JSONObject().put("applCde", requestNo).put("applyAmt", "")
                    .put("applyDt", today).put("applyTnr", "1").put("state", "111").put("contStatus", "000")
                    .put("psSignInd", "N").put("custName", req.optString("username"))
                    .put("idNo", req.optString("idcard")).put("actvStr", "NACTV"));
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("requestNo", requestNo));
        });
        b.route(STATE, req -> {
            JSONObject reply = b.reply(STATE);
            JSONObject oxm = reply.getJSONObject("data").getJSONObject("queryLoanStateOxm");
            JSONArray all = applications(b);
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
            JSONObject application = application(applications(b), req.optString("requestNo"));
            String opinion = application == null ? "" : application.optString("opinion");
            if (opinion.isEmpty()) return LoginRegisterRoutes.message("0002", "无打回记录");
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("queryCommentOxm",
                    new JSONObject().put("opinion", opinion).put("retCode", "0000").put("retInfo", "成功")));
        });
        b.route("/Cxf_lend_app/jsd/submitLoanApply", req -> {
            b.state.put("loan.submitted." + req.optString("requestNo"), req);
            JSONObject application = application(applications(b), req.optString("requestNo"));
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

    /** The logged-in user's applications, oldest first. */
    static JSONArray applications(Backend b) throws Exception {
        return LoginRegisterRoutes.kept(LoginRegisterRoutes.user(b), "applications");
    }

    static JSONObject application(JSONArray all, String requestNo) throws Exception {
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("applCde").equals(requestNo)) return all.getJSONObject(i);
        }
        return null;
    }
}
