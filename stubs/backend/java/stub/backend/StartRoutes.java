// Stand-in for the app's backend (which can't be had here): paths of the start screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in backend's paths whose reply depends on the request or on stored state. */
final class StartRoutes {

    /** The system property naming the lowest app version still served; an older one must update. */
    static final String LOWEST_VERSION = "stub.lowest.version";

    static void register(final Backend b) {
        b.route("/Cxf_wallet_app/user/getApp", req -> {
            JSONObject reply = b.reply("/Cxf_wallet_app/user/getApp");
            String lowest = System.getProperty(LOWEST_VERSION);
            boolean older = lowest != null && older(LoginRegisterRoutes.str(req, "currentVersion"), lowest);
            reply.getJSONObject("data").put("isForcedUpdate", older ? "1" : "0");
            return reply;
        });
        b.route("/Cxf_wallet_app/user/getLoginGift", req -> {
            JSONArray bags = ProductRoutes.unusedRedBags(b);
            double amount = 0;
            for (int i = 0; i < bags.length(); i++) amount += bags.getJSONObject(i).getDouble("parValue");
            JSONObject reply = LoginRegisterRoutes.message("0000", "成功");
            reply.getJSONObject("data").put("num", String.valueOf(bags.length())).put("amount", ProductRoutes.money(amount));
            return reply;
        });
    }

    /** Dotted versions compared part by part; a part that is no number counts as 0. */
    static boolean older(String version, String than) {
        String[] a = version.split("\\."), c = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < c.length && c[i].matches("\\d+") ? Integer.parseInt(c[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** The user is sent RSA-encrypted (opaque here): the answer is the logged-in user's record. */
    static JSONObject userInfo(Backend b) throws Exception {
        return new JSONObject().put("data", LoginRegisterRoutes.account(
                b.reply(MyAssetsRoutes.USER_INFO).getJSONObject("data"), LoginRegisterRoutes.user(b)));
    }
}
