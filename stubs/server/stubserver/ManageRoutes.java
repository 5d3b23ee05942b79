// Stand-in backend: adding, editing and deleting stores, staff and groups; the settlement records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

public class ManageRoutes {
    public static void register(StubServer s) {
        s.route("/saveStore", r -> saveStore(s, r, new JsonObject()));
        s.route("/updateStore", r -> saveStore(s, r, own(s, "stores", "storeId", r)));
        s.route("/deleteStore", r -> delete(s, "stores", "storeId", r));

        s.route("/savePerson", r -> savePerson(s, r, new JsonObject()));
        s.route("/updatePerson", r -> savePerson(s, r, own(s, "persons", "personId", r)));
        s.route("/deletePerson", r -> delete(s, "persons", "personId", r));

        s.route("/group", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.mine("groups", r))
                if (str(g, "groupName").contains(r.p("groupName"))) {
                    JsonObject v = s.withNames(g);
                    v.addProperty("personCount", String.valueOf(s.where("persons", "groupId", str(g, "groupId")).size()));
                    rows.add(v);
                }
            return ok(page(rows, r, "rows"));
        });
        s.route("/saveGroup", r -> saveGroup(s, r, new JsonObject()));
        s.route("/updateGroup", r -> saveGroup(s, r, own(s, "groups", "groupId", r)));
        s.route("/deleteGroup", r -> {
            JsonObject reply = delete(s, "groups", "groupId", r);
            for (JsonObject p : s.where("persons", "groupId", r.p("groupId"))) p.addProperty("groupId", "");
            return reply;
        });

        // Settlements are daily: a record is in the range when its day lies between the days of startTime and endTime.
        s.route("/record", r -> {
            List<JsonObject> list = new ArrayList<>();
            double total = 0;
            for (JsonObject o : s.where("settlements", "sellerId", str(r.account, "sellerId"))) {
                String day = day(Long.parseLong(str(o, "settlementDate")));
                if (day.compareTo(r.p("startTime").substring(0, 10)) < 0 || day.compareTo(r.p("endTime").substring(0, 10)) > 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("date", day);
                item.add("detail", o);
                list.add(item);
                total += num(o, "settlementAmount");
            }
            if (list.isEmpty()) return fail(200, "成功"); // nothing in the range: a reply without data, the app's "无数据"
            list.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonObject d = page(list, r, "list");
            d.addProperty("monthSettleMoney", Math.round(total * 100) / 100.0);
            return ok(d);
        });
        s.route("/recordDetail", r -> {
            JsonArray rows = new JsonArray();
            if (own(s, "settlements", "settleRecordId", r) != null)
                for (JsonObject o : s.where("settleDetails", "settleRecordId", r.p("settleRecordId"))) rows.add(o);
            return ok(rows);
        });
    }

    /** The row of the caller's merchant whose id field equals the request's; null if none. */
    private static JsonObject own(StubServer s, String table, String idField, Req r) {
        JsonObject o = s.find(table, idField, r.p(idField));
        return o != null && str(o, "sellerId").equals(str(r.account, "sellerId")) ? o : null;
    }

    private static JsonObject delete(StubServer s, String table, String idField, Req r) {
        JsonObject o = own(s, table, idField, r);
        if (o == null) return fail(300, "数据不存在");
        s.table(table).remove(o);
        return ok("删除成功");
    }

    /** Fills a new (id-less) or existing row of the caller's merchant; adds it to the table when new. */
    private static JsonObject fill(StubServer s, String table, String idField, JsonObject o) {
        if (!o.has(idField)) {
            o.addProperty(idField, s.nextId(table, idField));
            o.addProperty("sellerId", str(s.merchant(), "sellerId"));
            o.addProperty("enable", "1");
            o.addProperty("createTime", now());
            s.table(table).add(o);
        }
        return ok("保存成功");
    }

    private static JsonObject saveStore(StubServer s, Req r, JsonObject o) {
        if (o == null) return fail(300, "门店不存在");
        if (r.p("storeName").isEmpty()) return fail(300, "请输入门店名称");
        for (String f : new String[]{"storeName", "storePhone", "storeAddress"}) o.addProperty(f, r.p(f));
        return fill(s, "stores", "storeId", o);
    }

    private static JsonObject savePerson(StubServer s, Req r, JsonObject o) {
        if (o == null) return fail(300, "员工不存在");
        int code = r.p("role").equals("店长") ? 103 : r.p("role").equals("财务") ? 104 : r.p("role").equals("收银员") ? 101
                : r.p("role").equals("组长") ? 102 : 0;
        JsonObject same = s.find("persons", "phone", r.p("personPhone"));
        if (code == 0 || own(s, "stores", "storeId", r) == null) return fail(300, "请输入完整的员工信息");
        if (same != null && same != o) return fail(300, "该手机号已被注册");
        String password = AESUtils.decrypt(r.p("password"));
        if (password == null || password.isEmpty()) return fail(300, "密码不能为空");
        o.addProperty("name", r.p("name"));
        o.addProperty("phone", r.p("personPhone"));
        o.addProperty("username", r.p("personPhone"));
        o.addProperty("password", password);
        o.addProperty("code", code);
        o.addProperty("role", r.p("role"));
        o.addProperty("storeId", r.p("storeId"));
        if (!o.has("personId")) {
            o.addProperty("groupId", "");
            o.addProperty("groupLeader", "0");
            o.addProperty("merchantType", str(s.merchant(), "merchantType"));
        }
        return fill(s, "persons", "personId", o);
    }

    private static JsonObject saveGroup(StubServer s, Req r, JsonObject o) {
        if (o == null) return fail(300, "小组不存在");
        if (r.p("groupName").isEmpty()) return fail(300, "请输入小组名称");
        for (String f : new String[]{"groupName", "groupLeader", "groupLeaderPhone"}) o.addProperty(f, r.p(f));
        if (!o.has("groupId")) o.addProperty("storeId", r.p("storeId"));
        return fill(s, "groups", "groupId", o);
    }
}
