// Stand-in for the vendor's API server, written from the app's calls: account area (SMS codes,
// login, vendor status, guest check, registration, passwords, phone and Alipay account changes).
// Paths are those of ApiService; JSON keys are the app's models.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class AccountApi {
    private AccountApi() {
    }

    public static void register(StubServer s) {
        s.api("/app/auth/getcode.do", body -> getAuthCode(s, body));
        s.api("/app/bssuser/login.do", body -> login(s.state(), body));
        s.api("/app/vendor/getVendorStatus", body -> vendorStatus(s.state(), body));
        s.api("/app/vendor/checkVendorPhase", body -> isGuest(s.state(), body));
        s.api("/app/guest/register.do", body -> register(s.state(), body));
        s.api("/app/bssuser/setloginpwd.do", body -> forgetPassword(s.state(), body));
        s.api("/app/user/changepwd.do", body -> setPwd(s.state(), body));
        s.api("/app/bssuser/changeLoginPwd2.do", body -> updatePwd(s.state(), body));
        s.api("/app/bssuser/changephone.do", body -> updatePhone(s.state(), body));
        s.api("/app/user/changezfbacnt.do", body -> updateAlipay(s.state(), body));
    }

    /** Any 11-digit phone starting with 1 gets a code; it is "sent" by printing it to the console. */
    static Object getAuthCode(StubServer s, JsonObject body) {
        String phone = str(body, "phone");
        String authType = str(body, "authType");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        if (authType == null || authType.isEmpty()) {
            throw fail("验证码类型错误");
        }
        String code = s.state().newCode(phone, authType);
        s.console().println("SMS " + phone + " authType=" + authType + " code=" + code);
        s.console().flush();
        return "发送成功";
    }

    /** loginType "1": raw password, hashed here and compared; "2": SMS code of authType "1". */
    static Object login(State st, JsonObject body) {
        String name = str(body, "loginName");
        String secret = str(body, "password");
        String type = str(body, "loginType");
        State.User u = st.userByLogin(name);
        if ("1".equals(type)) {
            if (u == null) {
                throw fail("账号不存在");
            }
            if (u.pwdHash == null) {
                throw fail("该账号未设置密码,请使用验证码登录");
            }
            if (secret == null || !u.pwdHash.equals(State.passwordHash(secret))) {
                throw fail("密码错误");
            }
        } else if ("2".equals(type)) {
            if (!st.useCode(name, "1", secret)) {
                throw fail("验证码错误或已失效");
            }
            if (u == null) {
                throw fail("该手机号未注册");
            }
        } else {
            throw fail("登录方式错误");
        }
        State.Vendor v = st.vendor(u.vendorId);
        JsonArray stores = new JsonArray();
        for (State.Store store : st.storesOf(u.vendorId)) {
            stores.add(obj("storeId", store.storeId, "storeName", store.storeName));
        }
        return obj(
                "userInfo", userInfo(u),
                "vendorinfo", obj("id", String.valueOf(u.vendorId),
                        "legalLoginPhone", v == null ? null : v.legalLoginPhone),
                "storeInfo", stores,
                "thirdacntinfo", obj("alipayAccount", v == null ? null : v.alipayAccount,
                        "alipayName", v == null ? null : v.alipayName));
    }

    /** The app's LoginResponse.UserInfo; password is only the flag "0" (none set) or "1". */
    static Object userInfo(State.User u) {
        return obj("userId", u.userId, "loginName", u.loginName, "phone", u.phone,
                "dutyId", u.dutyId, "dutyName", u.dutyName, "password", u.pwdHash == null ? "0" : "1",
                "passwordUpdateStatus", u.passwordUpdateStatus);
    }

    static Object vendorStatus(State st, JsonObject body) {
        State.Vendor v = vendorOf(st, str(body, "vendorId"));
        return obj("id", v.id, "applyStatus", v.applyStatus, "status", v.status,
                "shutdownReasonKey", v.shutdownReasonKey, "shutdownRemark", v.shutdownRemark);
    }

    static Object isGuest(State st, JsonObject body) {
        String userId = str(body, "loginUserId");
        State.User u = userId == null ? null : st.user(userId);
        if (u == null) {
            throw fail("用户不存在");
        }
        return obj("guestFlag", u.guestFlag, "userName", u.userName);
    }

    static State.Vendor vendorOf(State st, String vendorId) {
        State.Vendor v = null;
        try {
            v = vendorId == null ? null : st.vendor(Long.parseLong(vendorId.trim()));
        } catch (NumberFormatException ignored) {
            // not a number: same answer as an unknown vendor
        }
        if (v == null) {
            throw fail("商户不存在");
        }
        return v;
    }

    /**
     * Guest registration: SMS code of authType "50" and a known channel code; makes a new vendor
     * and its guest user (no password, no store), who then logs in with an SMS code.
     */
    static Object register(State st, JsonObject body) {
        String phone = str(body, "loginName");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        if (st.userByLogin(phone) != null) {
            throw fail("该手机号已注册");
        }
        State.Agent channel = null;
        for (State.Agent c : st.agents) {
            if (c.channelCode.equals(str(body, "channelCode"))) {
                channel = c;
            }
        }
        if (channel == null) {
            throw fail("渠道码不存在");
        }
        if (!st.useCode(phone, "50", str(body, "smsCode"))) {
            throw fail("验证码错误或已失效");
        }
        State.Vendor v = new State.Vendor();
        long userId = 0;
        for (State.Vendor other : st.vendors) {
            v.id = Math.max(v.id, other.id + 1);
        }
        for (State.User other : st.users) {
            userId = Math.max(userId, Long.parseLong(other.userId) + 1);
        }
        v.legalLoginPhone = phone;
        v.channelCode = channel.channelCode;
        st.vendors.add(v);
        State.User u = new State.User();
        u.userId = String.valueOf(userId);
        u.loginName = phone;
        u.phone = phone;
        u.vendorId = v.id;
        u.dutyId = "1";
        u.dutyName = "店长";
        u.guestFlag = "1";
        st.users.add(u);
        return obj("userInfo", userInfo(u), "vendorInfo", obj("id", String.valueOf(v.id), "legalLoginPhone", phone));
    }

    /** New password (already hashed by the app) for the user of phone, with an SMS code of authType "9". */
    static Object forgetPassword(State st, JsonObject body) {
        String phone = str(body, "phone");
        State.User u = st.userByLogin(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        if (!st.useCode(phone, "9", str(body, "authCode"))) {
            throw fail("验证码错误或已失效");
        }
        u.pwdHash = str(body, "password");
        return "密码重置成功";
    }

    /** First password of a user who has none (the app sends it hashed). */
    static Object setPwd(State st, JsonObject body) {
        String userId = str(body, "userId");
        State.User u = userId == null ? null : st.user(userId);
        if (u == null) {
            throw fail("用户不存在");
        }
        u.pwdHash = str(body, "pwd");
        return "设置成功";
    }

    /** Password change: the old hash must match the stored one. */
    static Object updatePwd(State st, JsonObject body) {
        State.User u = st.userByLogin(str(body, "phone"));
        if (u == null) {
            throw fail("账号不存在");
        }
        if (u.pwdHash == null || !u.pwdHash.equals(str(body, "oldPwd"))) {
            throw fail("原密码错误");
        }
        u.pwdHash = str(body, "newPwd");
        u.passwordUpdateStatus = "0";
        return "修改成功";
    }

    /** Phone change: code "22" sent to the old phone and code "23" to the new one; the new phone is also the login name. */
    static Object updatePhone(State st, JsonObject body) {
        String oldPhone = str(body, "oldPhone");
        String newPhone = str(body, "newPhone");
        String oldCode = str(body, "oldAuthCode");
        State.User u = st.userByLogin(oldPhone);
        if (u == null) {
            throw fail("账号不存在");
        }
        if (newPhone == null || !newPhone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        if (st.userByLogin(newPhone) != null) {
            throw fail("该手机号已注册");
        }
        if (oldCode == null || !oldCode.equals(st.smsCodes.get(oldPhone + "/22"))) {
            throw fail("原手机号验证码错误");
        }
        if (!st.useCode(newPhone, "23", str(body, "newAuthCode"))) {
            throw fail("新手机号验证码错误");
        }
        st.useCode(oldPhone, "22", oldCode);
        State.Vendor v = st.vendor(u.vendorId);
        if (v != null && oldPhone.equals(v.legalLoginPhone)) {
            v.legalLoginPhone = newPhone;
        }
        u.phone = newPhone;
        u.loginName = newPhone;
        return "修改成功";
    }

    /** Alipay account of the vendor, with an SMS code of authType "4" sent to the user's phone. */
    static Object updateAlipay(State st, JsonObject body) {
        State.Vendor v = vendorOf(st, str(body, "vendorId"));
        String phone = str(body, "loginName");
        State.User u = st.userByLogin(phone);
        if (u == null || u.vendorId != v.id) {
            throw fail("账号不存在");
        }
        if (!st.useCode(phone, "4", str(body, "authCode"))) {
            throw fail("验证码错误或已失效");
        }
        v.alipayAccount = str(body, "alipayAccount");
        v.alipayName = str(body, "alipayName");
        return new JsonObject();
    }
}
