// Stand-in backend: the merchant's stores and staff lists, shared by the pickers, the bill tab and the management screens.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

public class StoreRoutes {
    public static void register(StubServer s) {
        Route stores = r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.mine("stores", r))
                if (str(o, "storeName").contains(r.p("storeName"))) rows.add(o);
            return ok(page(rows, r, "rows"));
        };
        s.route("/store", stores);
        s.route("/searchStoreName", stores);
        s.route("/cashier", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.mine("persons", r, "storeId", r.p("storeId")))
                if (o.get("code").getAsInt() != 105 && str(o, "name").contains(r.p("cashierName"))) list.add(s.personView(o));
            return ok(page(list, r, "list"));
        });
    }
}
