// Stand-in backend: login and the forgotten-password paths.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.*;

public class AccountRoutes {
    public static void register(StubServer s) {
        Map<String, String> codes = new HashMap<>();
        Set<String> checked = new HashSet<>();

        s.openRoute("/login", r -> {
            JsonObject in;
            try {
                in = JsonParser.parseString(AESUtils.decrypt(r.p("login"))).getAsJsonObject();
            } catch (Exception e) {
                return fail(300, "手机号或密码错误");
            }
            JsonObject p = s.find("persons", "phone", str(in, "phone"));
            if (p == null || !str(p, "password").equals(str(in, "password"))) return fail(300, "手机号或密码错误");
            JsonObject v = s.withNames(p), d = new JsonObject();
            d.addProperty("code", p.get("code").getAsInt());
            d.addProperty("token", s.issueToken(p));
            d.addProperty("personInfoId", str(p, "personId"));
            for (String f : new String[]{"storeId", "storeName", "storeAddress", "phone", "groupId", "groupName", "name", "sellerId"})
                d.addProperty(f, str(v, f));
            d.addProperty("fullName", str(v, "storeName").isEmpty() ? str(v, "merchantName") : str(v, "storeName"));
            return ok(d);
        });

        s.openRoute("/forgetPassWord", r -> {
            if (s.find("persons", "phone", r.p("phone")) == null) return fail(300, "该手机号未注册");
            String code = randomDigits(6);
            codes.put(r.p("phone"), code);
            checked.remove(r.p("phone"));
            // Here the code is only printed to standard output; no text message goes out.
            System.out.println("短信 → " + r.p("phone") + "：验证码 " + code);
            return ok("验证码已发送");
        });

        s.openRoute("/checkCode", r -> {
            if (r.p("code").isEmpty() || !r.p("code").equals(codes.get(r.p("phone")))) return fail(300, "验证码错误");
            codes.remove(r.p("phone"));
            checked.add(r.p("phone"));
            return ok("验证成功");
        });

        s.openRoute("/savePassword", r -> {
            JsonObject p = s.find("persons", "phone", r.p("phone"));
            if (p == null || !checked.remove(r.p("phone"))) return fail(300, "请先验证手机号");
            String pw = AESUtils.decrypt(r.p("newPassword"));
            if (pw == null || pw.isEmpty()) return fail(300, "密码不能为空");
            p.addProperty("password", pw);
            return ok("密码修改成功");
        });
    }
}
