// Stand-in for the third-party payment SDK behind util/PayRequester: answers unpaid unless a test says paid.
package stub.pay;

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
        if (answerPaid) return "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}";
        return "{\"ret_code\":\"9999\",\"ret_msg\":\"支付未完成\"}";
    }
}
