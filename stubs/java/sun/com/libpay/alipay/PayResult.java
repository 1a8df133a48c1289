/*
 * Stand-in for sun.com.libpay.alipay.PayResult of the app's local payment module, which is not
 * part of the source: reads the pay result map (keys resultStatus, result).
 */
package sun.com.libpay.alipay;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
