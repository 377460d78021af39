// Stand-in for the app's backend (which can't be had here): paths of the loan screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The stand-in backend's paths whose reply depends on the request or on stored state. */
final class LoanRoutes {

    static void register(final Backend b) {
        final JSONArray applications = new JSONArray();
        b.state.put("loan.applications", applications);
        b.route("/Cxf_lend_app/user/registerVeriftyCode",
                req -> LoginRegisterRoutes.sendCode(b, LoginRegisterRoutes.str(req, "phone")));
        b.route("/Cxf_lend_app/jsd/queryApplCde", req -> {
            String sent = LoginRegisterRoutes.codes(b).get(LoginRegisterRoutes.str(req, "phone"));
            if (!req.optString("mobileVerifyCode").equals(sent)) {
                return LoginRegisterRoutes.message("0001", "验证码错误");
            }
            String requestNo = "XZ" + (1000 + applications.length());
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            applications.put(new JSONObject().put("applCde", requestNo).put("applyAmt", "500")
                    .put("applyDt", today).put("applyTnr", "1").put("state", "111").put("contStatus", "000")
                    .put("psSignInd", "N").put("custName", req.optString("username"))
                    .put("idNo", req.optString("idcard")).put("actvStr", "NACTV"));
            return new JSONObject().put("data", new JSONObject().put("code", "0000").put("requestNo", requestNo));
        });
        b.route("/Cxf_app/jsd/queryLoanState", req -> {
            JSONObject reply = b.reply("/Cxf_app/jsd/queryLoanState");
            JSONObject oxm = reply.getJSONObject("data").getJSONObject("queryLoanStateOxm");
            JSONArray all = oxm.getJSONArray("queryLoanStateInfo");
            for (int i = 0; i < applications.length(); i++) all.put(applications.get(i));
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
        b.route("/Cxf_lend_app/jsd/submitLoanApply", req -> {
            b.state.put("loan.submitted." + req.optString("requestNo"), req);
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
}
