// Stand-in backend: one order's details, shared by the payment, bill and refund screens.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.*;

public class OrderRoutes {
    public static void register(StubServer s) {
        s.route("/orderDetail", r -> {
            JsonArray list = new JsonArray();
            JsonObject order = s.find("orders", "orderId", r.p("orderId"));
            if (order != null && str(order, "sellerId").equals(str(r.account, "sellerId"))) list.add(order);
            return ok(list);
        });
    }
}
