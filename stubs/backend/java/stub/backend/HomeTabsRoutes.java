// Stand-in for the app's backend (which can't be had here): paths of the home tabs whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in backend's paths whose reply depends on the request or on stored state. */
final class HomeTabsRoutes {

    static void register(final Backend b) {
        // A product's investors, one page (currentPage, itemCount) of the data file's list.
        b.route("/app/loan/getInvestmentRecords", req -> {
            JSONObject reply = b.reply("/app/loan/getInvestmentRecords");
            JSONObject data = reply.getJSONObject("data");
            JSONArray all = data.getJSONArray("investUsers");
            int size = Integer.parseInt(req.optString("itemCount", "10"));
            int page = Integer.parseInt(req.optString("currentPage", "1"));
            JSONArray users = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
                users.put(all.get(i));
            }
            data.put("investUsers", users);
            data.put("totalPageNumber", String.valueOf((all.length() + size - 1) / size));
            return reply;
        });
        // "1" lights the coupons' red dot until the coupon screen reports them seen (myGold).
        b.route("/Cxf_app/user/getGiftState", req -> {
            JSONObject reply = LoginRegisterRoutes.message("0000", "成功");
            reply.getJSONObject("data").put("state", LoginRegisterRoutes.user(b).optString("giftState", "0"));
            return reply;
        });
    }
}
