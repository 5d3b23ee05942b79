// Stand-in backend: the home tab's figures and the payments (cash, a scanned code, a QR code and the payer's side of it).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.*;

public class PayRoutes {
    public static void register(StubServer s) {
        s.route("/indexPage", r -> {
            String today = day(System.currentTimeMillis());
            double income = 0;
            int count = 0;
            for (JsonObject o : s.mine("orders", r))
                if ((str(o, "status").equals("Success") || str(o, "status").equals("RefundOrder"))
                        && day(Long.parseLong(str(o, "payTime"))).equals(today)) {
                    income += num(o, "receivedMoney");
                    count++;
                }
            JsonObject d = new JsonObject();
            d.addProperty("todayIncome", Double.parseDouble(money(income)));
            d.addProperty("totalOrder", count);
            return ok(d);
        });

        s.route("/togetherPayCash", r -> {
            if (bad(r.p("amount"))) return fail(300, "金额有误");
            return ok(pay(newOrder(s, r, r.p("amount")), "Cash", r.p("amount")));
        });

        // The processor behind a scanned code: its first two digits name the wallet.
        s.route("/togetherPay", r -> {
            if (bad(r.p("amount"))) return fail(300, "金额有误");
            String c = r.p("authCode");
            int head = c.matches("\\d\\d.*") ? Integer.parseInt(c.substring(0, 2)) : -1;
            String type = head >= 10 && head <= 15 ? "WeChatPay" : head >= 25 && head <= 30 ? "AliPay" : "MemberCard";
            JsonObject reply = ok(pay(newOrder(s, r, r.p("amount")), type, r.p("amount")));
            reply.addProperty("message", "收款成功");
            return reply;
        });

        // A pending order (a member top-up when no amount is given) and the text its QR code carries.
        s.route("/togetherPayChange", r -> {
            if (!r.p("amount").isEmpty() && bad(r.p("amount"))) return fail(300, "金额有误");
            JsonObject o = newOrder(s, r, r.p("amount").isEmpty() ? "0" : r.p("amount"));
            o.addProperty("groupId", r.p("group"));
            JsonObject d = new JsonObject();
            d.addProperty("towCodeURL", s.url() + "/qrPay?orderId=" + str(o, "orderId"));
            return ok(d);
        });

        // The payer's wallet opening that text: pays the order (amount from the payer for a top-up).
        s.openRoute("/qrPay", r -> {
            JsonObject o = s.find("orders", "orderId", r.p("orderId"));
            if (o == null || !str(o, "status").equals("DuringPayment")) return fail(300, "收款码已失效");
            String amount = num(o, "orderMoney") > 0 ? str(o, "orderMoney") : r.p("amount");
            if (bad(amount)) return fail(300, "金额有误");
            return ok(pay(o, r.p("payType").isEmpty() ? "WeChatPay" : r.p("payType"), amount));
        });
    }

    static boolean bad(String amount) {
        return !amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0 || Double.parseDouble(amount) > 200000;
    }

    static JsonObject newOrder(StubServer s, Req r, String amount) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", s.nextId("orders", "orderId"));
        for (String f : new String[]{"sellerId", "storeId", "groupId"}) o.addProperty(f, str(r.account, f));
        for (String f : new String[]{"personInfoId", "cashier", "receivedStore", "orderRemark"}) o.addProperty(f, r.p(f));
        o.addProperty("payType", "");
        o.addProperty("status", "DuringPayment");
        o.addProperty("orderMoney", money(Double.parseDouble(amount)));
        for (String f : new String[]{"discount", "officialDiscount", "paidMoney", "receivedMoney", "refundMoney"}) o.addProperty(f, "0.00");
        o.addProperty("createTime", now());
        o.addProperty("payTime", now());
        s.table("orders").add(o);
        return o;
    }

    static JsonObject pay(JsonObject o, String payType, String amount) {
        String[] channel = payType.equals("Cash") ? new String[]{"现金", "现金"} : payType.equals("WeChatPay") ? new String[]{"微信", "微信用户"}
                : payType.equals("AliPay") ? new String[]{"支付宝", "支付宝用户"} : new String[]{"会员卡", "会员"};
        for (String f : new String[]{"orderMoney", "paidMoney", "receivedMoney"}) o.addProperty(f, money(Double.parseDouble(amount)));
        o.addProperty("payType", payType);
        o.addProperty("tradingChannel", channel[0]);
        o.addProperty("payer", channel[1]);
        o.addProperty("status", "Success");
        o.addProperty("payTime", now());
        return o;
    }
}
