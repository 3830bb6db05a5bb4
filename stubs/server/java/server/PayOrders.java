// Backend stand-in (the app's real server can't be had here): the pay-order data each payment SDK
// is handed for an unpaid order. No merchant keys exist here, so the signature is a placeholder
// and no payment can go through; the order stays unpaid.
package server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

final class PayOrders {

    private PayOrders() {
    }

    /**
     * Null when the order can be paid, else the message to show.
     */
    static String check(Store.Order o) {
        int status = o.status();
        if (status == 2) return "订单已支付";
        if (status == 3) return "订单已取消，请重新下单";
        return null;
    }

    /**
     * The order string Alipay's PayTask.payV2 takes (app-pay form, url-encoded values).
     */
    static String alipay(Store.Order o) {
        JsonObject biz = Reply.obj(
                "out_trade_no", o.no,
                "total_amount", String.format(Locale.ROOT, "%.2f", o.price),
                "subject", o.serverTitle,
                "product_code", "QUICK_MSECURITY_PAY",
                "timeout_express", "30m");
        return "app_id=" + enc("stub-app")
                + "&biz_content=" + enc(Reply.GSON.toJson(biz))
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + enc(Store.now())
                + "&version=1.0&sign=" + enc("unsigned");
    }

    /**
     * The fields OrderConfirmActivity puts in WeChat's PayReq.
     */
    static JsonObject wxpay(Store.Order o) {
        // The prepay id is built from the order number here, whereas real prepay ids come from
        // WeChat Pay's own unified-order call, so the SDK gets no real payment session to open.
        return Reply.obj(
                "appid", "stub-app",
                "partnerid", "stub-partner",
                "prepayid", "wx" + o.no,
                "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "unsigned");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
