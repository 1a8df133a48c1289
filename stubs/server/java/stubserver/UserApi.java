// Stand-in for the app's backend: account endpoints (upgrade, city list, SMS codes, register, login,
// WeChat sign-in, passwords, pay password, profile).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;
import static stubserver.Views.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.FilePart;
import stubserver.StubServer.Kind;

final class UserApi {
    private UserApi() {
    }

    static void register(StubServer s) {
        final State st = s.st();

        s.route("tool/Upgrade.aspx", Kind.OBJ, r -> {
            boolean newer = compareVersions(st.settings.latestVersion, r.p("version")) > 0;
            if (!newer) return obj("isUpgrade", 0, "isMust", 0, "loadUrl", "", "tip", "");
            return obj("isUpgrade", 1, "isMust", st.settings.upgradeMust,
                    "loadUrl", st.page(st.settings.upgradeUrl), "tip", st.settings.upgradeTip);
        });

        s.route("tool/CityList.aspx", Kind.LIST, r -> cities(st.cities));

        s.route("tool/GetUnionid.aspx", Kind.STRING, r -> {
            if (!r.has("code")) throw fail(400, "微信授权失败");
            // The stub builds the union id from the code itself and never contacts WeChat.
            // WeChat's OAuth service, by contrast, exchanges an authorization code for a union id
            // that it issues.
            return text("union_" + r.p("code"));
        });

        s.route("user/AuthorizedLogin.aspx", Kind.OBJ, r -> {
            String key = r.p("key");
            if (key.isEmpty()) throw fail(400, "微信授权失败");
            State.User u = st.userByWxKey(key);
            if (u == null) return ok(obj("id", "0", "key", key, "mobile", ""), "请绑定手机号");
            return ok(obj("id", u.id, "key", key, "mobile", u.tel), "登录成功");
        });

        s.route("user/VerifyCode.aspx", Kind.OBJ, r -> {
            String phone = r.p("phone");
            String purpose = r.p("purpose");
            checkPhone(phone);
            if (!purpose.matches("[1-4]")) throw fail(400, "参数错误");
            if (("2".equals(purpose) || "4".equals(purpose)) && st.userByPhone(phone) == null) {
                throw fail(404, "该手机号未注册");
            }
            st.sendCode(phone, purpose);
            return ok(obj(), "验证码已发送");
        });

        s.route("user/Register.aspx", Kind.OBJ, r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            if (!r.has("pwd")) throw fail(400, "密码不能为空");
            boolean bind = "1".equals(r.p("type")) && r.has("key");
            State.User existing = st.userByPhone(phone);
            if (existing != null && !bind) throw fail(400, "手机号已注册");
            if (!st.codeValid(phone, "1", r.p("code"))) throw fail(400, "验证码错误或已过期");
            st.consumeCode(phone, "1");
            State.User u = existing;
            if (u == null) {
                u = new State.User();
                u.id = st.nextId();
                u.tel = phone;
                u.pwd = r.p("pwd");
                u.cityId = r.p("cityId");
                u.name = r.p("username");
                u.nick = r.p("username");
                u.phone = r.p("linktel");
                u.company = r.p("company");
                st.users.put(u.id, u);
            }
            if (bind) {
                for (State.User o : st.users.values()) if (r.p("key").equals(o.wxKey)) o.wxKey = null;
                u.wxKey = r.p("key");
            }
            return ok(obj("id", u.id), bind ? "绑定成功" : "注册成功");
        });

        s.route("user/LoginWithPwd.aspx", Kind.OBJ, r -> {
            State.User u = st.userByPhone(r.p("phone"));
            if (u == null) throw fail(404, "该手机号未注册");
            String pwd = r.p("pwd");
            if (pwd.isEmpty() || !pwd.equals(u.pwd)) throw fail(400, "密码错误");
            return ok(obj("id", u.id), "登录成功");
        });

        s.route("user/LoginWithCode.aspx", Kind.OBJ, r -> {
            String phone = r.p("phone");
            State.User u = st.userByPhone(phone);
            if (u == null) throw fail(404, "该手机号未注册");
            if (!st.codeValid(phone, "4", r.p("code"))) throw fail(400, "验证码错误或已过期");
            st.consumeCode(phone, "4");
            return ok(obj("id", u.id), "登录成功");
        });

        s.route("user/FindPwd.aspx", Kind.STRING, r -> {
            String phone = r.p("phone");
            State.User u = st.userByPhone(phone);
            if (u == null) throw fail(404, "该手机号未注册");
            if (!r.has("pwd")) throw fail(400, "密码不能为空");
            if (!st.codeValid(phone, "2", r.p("code"))) throw fail(400, "验证码错误或已过期");
            st.consumeCode(phone, "2");
            u.pwd = r.p("pwd");
            return text("密码重置成功");
        });

        s.route("account/ModifyLoginPwd.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            String old = r.p("oldpwd");
            if (old.isEmpty() || !old.equals(u.pwd)) throw fail(400, "原密码错误");
            if (!r.has("newpwd")) throw fail(400, "新密码不能为空");
            u.pwd = r.p("newpwd");
            return ok(obj("id", u.id), "密码修改成功");
        });

        s.route("user/DeleteUser.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            u.deleted = true;
            return ok(obj("id", u.id), "账号已注销");
        });

        s.route("paypwd/IsSetPayPwd.aspx", Kind.OBJ, r -> obj("isSet", r.user().payPwd != null ? "1" : "0"));

        s.route("paypwd/SetPayPwd.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            if (!r.has("code")) throw fail(400, "验证码不能为空");
            if (!st.codeValid(u.tel, "3", r.p("code"))) throw fail(400, "验证码错误或已过期");
            if (!r.has("payPwd")) throw fail(400, "支付密码不能为空");
            st.consumeCode(u.tel, "3");
            u.payPwd = r.p("payPwd");
            return text("支付密码设置成功");
        });

        s.route("paypwd/ModifyPayPwd.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            if (u.payPwd == null) throw fail(400, "请先设置支付密码");
            if (!u.payPwd.equals(r.p("oldPayPwd"))) throw fail(400, "原支付密码错误");
            if (!r.has("newPayPwd")) throw fail(400, "新支付密码不能为空");
            u.payPwd = r.p("newPayPwd");
            return text("支付密码修改成功");
        });

        s.route("account/MainInfo.aspx", Kind.OBJ, r -> Views.userInfo(st, r.user()));

        s.route("account/UserInfo.aspx", Kind.OBJ, r -> Views.userInfo(st, r.user()));

        // form and multipart (files "avatar", "licenseImg") share this path
        s.route("account/ModifyUserInfo.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            if (r.has("nick")) u.nick = r.p("nick");
            if (r.has("name")) u.name = r.p("name");
            if (r.has("company")) u.company = r.p("company");
            if (r.has("payee")) u.payee = r.p("payee");
            if (r.has("phone")) u.phone = r.p("phone");
            if (r.has("BankAccountInfo")) u.BankAccount = r.p("BankAccountInfo");
            FilePart avatar = r.file("avatar");
            if (avatar != null) u.avatar = avatar.name;
            FilePart license = r.file("licenseImg");
            if (license != null) u.licenseImg = license.name;
            return ok(Views.userInfo(st, u), "修改成功");
        });
    }

    static void checkPhone(String phone) throws ApiException {
        if (phone == null || phone.length() != 11) throw fail(400, "手机号码不正确");
    }

    /** CityBean tree {id, name, p, sub}. */
    static List<Object> cities(List<State.City> list) {
        List<Object> l = new ArrayList<>();
        for (State.City c : list) {
            Map<String, Object> m = obj("id", c.id, "name", c.name, "p", c.p == null ? "0" : c.p,
                    "sub", cities(c.sub));
            l.add(m);
        }
        return l;
    }

    /** Compares dotted versions numerically ("1.0.10" > "1.0.9"); junk counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("[^0-9]+");
        String[] y = (b == null ? "" : b).split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }
}
