// Stand-in backend: the my tab's paths (counts, profile, logout, password, manual, feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;

import static stubserver.StubServer.*;

public class MyRoutes {
    public static void register(StubServer s) {
        JsonArray feedback = new JsonArray();
        s.db.add("feedback", feedback);

        s.route("/personIndexPage", r -> {
            int staff = 0;
            for (JsonObject p : s.mine("persons", r))
                if (p.get("code").getAsInt() != 105) staff++;
            JsonObject d = new JsonObject();
            d.addProperty("organizationCount", s.mine("stores", r).size());
            d.addProperty("personCount", staff);
            return ok(d);
        });
        s.route("/getPersonInfo", r -> ok(s.personView(r.account)));
        s.route("/logout", r -> {
            s.dropToken(r.token);
            return ok("已退出登录");
        });
        s.route("/updatePassword", r -> {
            if (!str(r.account, "password").equals(AESUtils.decrypt(r.p("password")))) return fail(300, "原密码错误");
            String pw = AESUtils.decrypt(r.p("newPassword"));
            if (pw == null || pw.isEmpty()) return fail(300, "密码不能为空");
            r.account.addProperty("password", pw);
            return ok("密码修改成功");
        });
        s.page("/manual.html", "<html><head><meta charset=\"utf-8\"><title>使用手册</title></head><body>"
                + "<h3>使用手册</h3><p>收款：首页输入金额，扫顾客付款码或出示收款码。</p>"
                + "<p>账单：账单页按时间、门店、收银员查看流水与对账，可打印对账单。</p>"
                + "<p>退款：在订单详情中输入退款密码退款。</p>"
                + "<p>打印机与语音：在“我的”中打开蓝牙打印机、选择语音播报方式。</p></body></html>");
        s.route("/serviceManual", r -> ok(s.url() + "/manual.html"));
        s.route("/feedback", r -> {
            if (r.p("content").trim().isEmpty()) return fail(300, "请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("phone", r.p("phone"));
            f.addProperty("content", r.p("content"));
            f.addProperty("createTime", now());
            feedback.add(f);
            return ok("提交成功");
        });
    }
}
