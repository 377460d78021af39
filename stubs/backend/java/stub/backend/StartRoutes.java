// Stand-in for the app's backend (which can't be had here): paths of the start screens whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONObject;

/** The stand-in backend's paths whose reply depends on the request or on stored state. */
final class StartRoutes {

    /**
     * The user is sent RSA-encrypted (opaque here): the answer is the user who logged in, or
     * the data file's user when no one has. MyAssetsRoutes adds the cards bound since.
     */
    static JSONObject userInfo(Backend b) throws Exception {
        JSONObject reply = b.reply(MyAssetsRoutes.USER_INFO);
        for (JSONObject user : LoginRegisterRoutes.users(b).values()) {
            if (!user.has("sessionId")) continue;
            JSONObject data = reply.getJSONObject("data");
            for (String key : new String[]{"userId", "sessionId", "username", "phone", "realName",
                    "idCardNo", "registerTime", "userBankList"}) {
                data.put(key, user.get(key));
            }
            break;
        }
        return reply;
    }
}
