// Stand-in for the vendor's API server, written from the app's calls: account area (SMS codes,
// login, vendor status, guest check). Paths are those of ApiService; JSON keys are the app's models.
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
                "userInfo", obj("userId", u.userId, "loginName", u.loginName, "phone", u.phone,
                        "dutyId", u.dutyId, "dutyName", u.dutyName, "password", u.pwdHash == null ? "0" : "1",
                        "passwordUpdateStatus", u.passwordUpdateStatus),
                "vendorinfo", obj("id", String.valueOf(u.vendorId),
                        "legalLoginPhone", v == null ? null : v.legalLoginPhone),
                "storeInfo", stores,
                "thirdacntinfo", obj("alipayAccount", v == null ? null : v.alipayAccount,
                        "alipayName", v == null ? null : v.alipayName));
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
}
