// Backend stand-in (the app's real server can't be had here): invoices — one application per paid
// order, personal or company, sent to an e-mail address; the user's earlier invoice details are
// offered again as a list to pick from.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class InvoiceHandler extends BaseHandler {

    InvoiceHandler(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"app/user/invoiceList", "app/user/applyInvoice"};
    }

    @Override
    Reply serve(Req req) {
        Reply denied = login(req);
        if (denied != null) return denied;
        switch (req.path) {
            case "app/user/invoiceList":
                return invoiceList(req);
            case "app/user/applyInvoice":
                return apply(req);
        }
        return null;
    }

    static Store.Invoice invoice(Store store, String orderId) {
        for (Store.Invoice i : store.invoices) {
            if (i.orderId.equals(orderId)) return i;
        }
        return null;
    }

    /**
     * The distinct invoice details of the user's applications, newest first.
     */
    private Reply invoiceList(Req req) {
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int n = store.invoices.size() - 1; n >= 0; n--) {
            Store.Invoice i = store.invoices.get(n);
            if (!i.userId.equals(req.user.id) || !seen.add(i.applyType + "|" + i.companyName + "|" + i.creditCode + "|" + i.email)) {
                continue;
            }
            list.add(Reply.obj(
                    "applyType", i.applyType,
                    "applyTypeValue", i.applyType.equals("2") ? "企业发票" : "个人发票",
                    "goodsType", i.goodsType,
                    "companyName", i.companyName,
                    "creditCode", i.creditCode,
                    "email", i.email));
        }
        return Reply.ok(Reply.obj("invoiceList", list));
    }

    /**
     * apply_type 1 personal / 2 company (company_name and credit_code then needed), goods_type 1-3,
     * email, and the paid order (order_id, order_no, order_type) it is for.
     */
    private Reply apply(Req req) {
        String applyType = req.param("apply_type");
        if (!applyType.equals("1") && !applyType.equals("2")) return Reply.fail("请选择发票类型");
        String goodsType = req.param("goods_type");
        if (!goodsType.matches("[123]")) return Reply.fail("请选择费用类型");
        boolean company = applyType.equals("2");
        if (company && req.param("company_name").isEmpty()) return Reply.fail("请输入公司名称");
        if (company && !req.param("credit_code").toUpperCase().matches("[0-9A-Z]{15,20}")) return Reply.fail("请输入正确的税务登记证号");
        String email = req.param("email");
        if (email.isEmpty()) return Reply.fail("请输入电子邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) return Reply.fail("请输入正确的电子邮箱");
        Store.Order o = store.order(req.param("order_id"));
        if (o == null || !o.userId.equals(req.user.id)) return Reply.fail("订单不存在");
        if (!req.param("order_no").isEmpty() && !req.param("order_no").equals(o.no)) return Reply.fail("订单号不符");
        if (o.status() != 2) return Reply.fail("订单未支付，不能开具发票");
        if (invoice(store, o.id) != null) return Reply.fail("该订单已申请过发票");
        Store.Invoice i = new Store.Invoice(req.user.id, o.id);
        i.orderNo = o.no;
        i.orderType = req.param("order_type");
        i.applyType = applyType;
        i.goodsType = goodsType;
        if (company) {
            i.companyName = req.param("company_name");
            i.creditCode = req.param("credit_code").toUpperCase();
        }
        i.email = email;
        i.createdAt = System.currentTimeMillis();
        store.invoices.add(i);
        return Reply.ok("申请成功", new JsonObject());
    }
}
