// Stand-in for the app's backend: the Alipay and WeChat Pay endpoints. It signs the payment it hands
// out with a key of its own and records it unpaid; no payment service is reached, so nothing here
// ever marks an order, recharge or VIP plan as paid.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Views.obj;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Kind;
import stubserver.StubServer.Req;

final class PayApi {
    private static final String SIGN_KEY = "stubserver-pay-key";
    private static final String PARTNER_ID = "stubserver-partner";

    private PayApi() {
    }

    static void register(StubServer s) {
        final State st = s.st();

        // ---------------------------------------------------------------- orders

        s.route("shopcar/OrderAliPay/Signature.aspx", Kind.OBJ, r -> {
            State.Payment p = order(st, r);
            return obj("oid", p.target, "signature", alipay(p));
        });
        s.route("shopcar/OrderWeChatPay/Signature.aspx", Kind.OBJ, r -> wechat(order(st, r), r.p("oid")));

        // ---------------------------------------------------------------- balance recharge

        s.route("account/balance/RechargeAliPay/Signature.aspx", Kind.OBJ, r -> {
            State.Payment p = recharge(st, r);
            return obj("rechargeOrderId", p.id, "signature", alipay(p));
        });
        s.route("account/balance/RechargeWeChatPay/Signature.aspx", Kind.OBJ, r -> {
            State.Payment p = recharge(st, r);
            return wechat(p, p.id);
        });
        s.route("account/balance/RechargePayCheck.aspx", Kind.OBJ,
                r -> check(st, r, "rechargeOrderId", State.Payment.RECHARGE));

        // ---------------------------------------------------------------- VIP

        s.route("tool/Alipay/Signature.aspx", Kind.OBJ, r -> {
            State.Payment p = vip(st, r);
            return obj("oid", p.id, "signature", alipay(p));
        });
        s.route("tool/WeChat/Signature.aspx", Kind.OBJ, r -> {
            State.Payment p = vip(st, r);
            return wechat(p, p.id);
        });
        s.route("tool/PayCheck.aspx", Kind.OBJ, r -> check(st, r, "oid", State.Payment.VIP));
    }

    /** The unpaid orders named by oid, as one payment of their sum. */
    private static State.Payment order(State st, Req r) throws ApiException {
        State.User u = r.user();
        List<State.Order> os = OrderApi.unpaid(st, u, r.p("oid"));
        return st.startPayment(u.id, State.Payment.ORDER, r.p("oid"), OrderApi.sum(os));
    }

    private static State.Payment recharge(State st, Req r) throws ApiException {
        State.User u = r.user();
        BigDecimal amount = State.dec(r.p("money"));
        if (amount.signum() <= 0) throw fail(400, "充值金额不正确");
        BigDecimal min = State.dec(st.settings.minRechargeMoney);
        if (amount.compareTo(min) < 0) throw fail(400, "充值金额不能低于" + min.toPlainString() + "元");
        return st.startPayment(u.id, State.Payment.RECHARGE, "", amount);
    }

    private static State.Payment vip(State st, Req r) throws ApiException {
        State.User u = r.user();
        State.VipPlan plan = AccountApi.plan(st, r);
        return st.startPayment(u.id, State.Payment.VIP, plan.Id, State.dec(plan.Price));
    }

    /** The user's payment named by the key's value, answered as a PayBean; unpaid until a payment service says so. */
    private static Object check(State st, Req r, String key, String kind) throws ApiException {
        State.User u = r.user();
        State.Payment p = st.payments.get(r.p(key));
        if (p == null || !p.uid.equals(u.id) || !p.kind.equals(kind)) throw fail(404, "支付订单不存在");
        return ok(obj("payState", p.paid ? "1" : "0", "paySuccessDate", "", "payMoney", p.amount),
                p.paid ? "已支付" : "未支付");
    }

    /** Alipay order string: what is paid for and the amount, then its signature. */
    private static String alipay(State.Payment p) {
        String content = "out_trade_no=" + p.id + "&subject=" + p.kind + "-" + p.target + "&total_amount=" + p.amount;
        return content + "&sign=" + sign(content);
    }

    /** WeChat PayReq fields, signed over their sorted key=value pairs. */
    private static Object wechat(State.Payment p, String oid) {
        Map<String, String> req = new TreeMap<>();
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("package", "Sign=WXPay");
        req.put("partnerid", PARTNER_ID);
        req.put("prepayid", "wx" + p.id);
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return obj("partnerId", req.get("partnerid"), "prepayId", req.get("prepayid"), "packageValue", req.get("package"),
                "nonceStr", req.get("noncestr"), "timeStamp", req.get("timestamp"), "sign", sign(content.toString()),
                "oid", oid);
    }

    /** HMAC-SHA256 of the content with the stub's key, in hex. */
    private static String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
