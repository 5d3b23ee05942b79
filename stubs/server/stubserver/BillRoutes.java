// Stand-in backend: the bill list by day, refunds and the reconciliation totals.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

public class BillRoutes {
    public static void register(StubServer s) {
        s.route("/billCheck", r -> {
            List<JsonObject> orders = orders(s, r);
            orders.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject o : orders) {
                JsonObject g = days.computeIfAbsent(day(Long.parseLong(str(o, "createTime"))), d -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("date", d);
                    n.addProperty("income", 0.0);
                    n.add("list", new JsonArray());
                    return n;
                });
                g.addProperty("income", Math.round((g.get("income").getAsDouble() + num(o, "receivedMoney")) * 100) / 100.0);
                g.getAsJsonArray("list").add(o);
            }
            return ok(page(new ArrayList<>(days.values()), r, "list"));
        });

        s.route("/togetherRefund", r -> {
            String plain = AESUtils.decrypt(r.p("sign"));
            if (plain == null) return fail(300, "退款参数错误");
            JsonObject in = JsonParser.parseString(plain).getAsJsonObject();
            if (!str(in, "refundPassword").equals(str(r.account, "refundPassword"))) return fail(300, "退款密码错误");
            JsonObject o = s.find("orders", "orderId", str(in, "orderId"));
            if (o == null || !str(o, "sellerId").equals(str(r.account, "sellerId"))) return fail(300, "订单不存在");
            long amount, left = Math.round((num(o, "paidMoney") - num(o, "refundMoney")) * 100);
            try {
                amount = Math.round(Double.parseDouble(str(in, "txnAmt")) * 100);
            } catch (NumberFormatException e) {
                return fail(300, "退款金额有误");
            }
            if (amount <= 0) return fail(300, "退款金额必须大于0");
            if (amount > left) return fail(300, "退款金额不能大于可退金额" + money(left / 100.0) + "元");
            o.addProperty("refundMoney", money(num(o, "refundMoney") + amount / 100.0));
            o.addProperty("status", "RefundOrder");
            return ok(o);
        });

        s.route("/accountCheck", r -> {
            int count = 0, discountCount = 0, refundCount = 0;
            double orderMoney = 0, received = 0, discount = 0, refund = 0;
            Map<String, double[]> byType = new LinkedHashMap<>();
            for (JsonObject o : orders(s, r)) {
                String st = str(o, "status");
                if (!st.equals("Success") && !st.equals("RefundOrder")) continue;
                count++;
                orderMoney += num(o, "orderMoney");
                received += num(o, "receivedMoney");
                if (num(o, "discount") > 0) { discountCount++; discount += num(o, "discount"); }
                if (num(o, "refundMoney") > 0) { refundCount++; refund += num(o, "refundMoney"); }
                double[] t = byType.computeIfAbsent(str(o, "payType"), k -> new double[2]);
                t[0]++;
                t[1] += num(o, "receivedMoney");
            }
            JsonObject d = new JsonObject();
            d.addProperty("count", String.valueOf(count));
            d.addProperty("orderMoney", money(orderMoney));
            d.addProperty("receivedMoney", money(received));
            d.addProperty("discount", money(discount));
            d.addProperty("discountCount", String.valueOf(discountCount));
            d.addProperty("refundMoney", money(refund));
            d.addProperty("refundMoneyCount", String.valueOf(refundCount));
            String[][] types = {{"AliPay", "alipay"}, {"WeChatPay", "weChatPay"}, {"Cash", "cash"}};
            for (String[] t : types) {
                double[] v = byType.getOrDefault(t[0], new double[2]);
                d.addProperty(t[1], money(v[1]));
                d.addProperty(t[1] + "Count", String.valueOf((int) v[0]));
            }
            return ok(d);
        });
    }

    /** The caller's orders (StubServer.mine) created in [startTime, endTime], filtered by storeId, personId, Status and payType where sent. */
    private static List<JsonObject> orders(StubServer s, Req r) throws Exception {
        long from = millis(r.p("startTime"), 0), to = millis(r.p("endTime"), Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.mine("orders", r, "storeId", r.p("storeId"),
                "personInfoId", r.p("personId"), "status", r.p("Status"), "payType", r.p("payType"))) {
            long t = Long.parseLong(str(o, "createTime"));
            if (t >= from && t <= to) out.add(o);
        }
        return out;
    }
}
