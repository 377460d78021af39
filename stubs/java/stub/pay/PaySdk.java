// Stand-in for the third-party payment SDK behind util/PayRequester: answers unpaid unless a test says paid; a paid order is sent to its notify_url, as the provider's server does.
package stub.pay;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PaySdk {

    /** Orders handed in, oldest first. */
    public static final List<String> orders = new ArrayList<String>();
    private static boolean answerPaid;

    /** Only a test calls this. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** The SDK's result for one order, as JSON text with ret_code and ret_msg. */
    public static synchronized String pay(String orderJson) {
        orders.add(orderJson);
        if (!answerPaid) return "{\"ret_code\":\"9999\",\"ret_msg\":\"支付未完成\"}";
        notifyPaid(orderJson);
        return "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}";
    }

    /** Posts the paid order to its notify_url; a notice that can't be sent leaves the payment paid. */
    static void notifyPaid(String orderJson) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(new JSONObject(orderJson).getString("notify_url")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(orderJson.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
