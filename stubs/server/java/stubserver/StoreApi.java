// Stand-in for the vendor's API server, written from the app's calls: stores and staff area (add,
// list, show and remove a vendor's stores; add and remove a store's employees) on State.stores and
// State.users. Paths are those of ApiService; JSON keys are the app's models.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class StoreApi {
    private StoreApi() {
    }

    public static void register(StubServer s) {
        State st = s.state();
        s.api("/app/wx/vendor/addStore", body -> addStore(st, body));
        s.api("/app/wx/vendor/getStoreListAndLoginInfo", body -> storeList(st, body));
        s.api("/app/wx/vendor/getStoreInfo", body -> storeInfo(st, storeOf(st, str(body, "vendorId"), str(body, "storeId"))));
        s.api("/app/wx/vendor/removeStore", body -> {
            st.stores.remove(storeOf(st, str(body, "vendorId"), str(body, "storeId")));
            return "删除成功";
        });
        s.api("/app/wx/vendor/addSalesman", body -> addSalesman(st, body));
        s.api("/app/wx/vendor/removeSalesman", body -> removeSalesman(st, body));
    }

    /** A new store of the vendor; region names are looked up from the codes in State.provinces. */
    static Object addStore(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        String name = str(body, "storeName");
        if (name == null || name.trim().isEmpty()) {
            throw fail("门店名称不能为空");
        }
        JsonObject province = byCode(st.provinces, "provinceCode", str(body, "provinceCode"));
        JsonObject city = province == null ? null : byCode(province.getAsJsonArray("cityList"), "cityCode", str(body, "cityCode"));
        if (city == null) {
            throw fail("请选择正确的地区");
        }
        State.Store store = new State.Store();
        store.storeId = 100;
        for (State.Store other : st.stores) {
            store.storeId = Math.max(store.storeId, other.storeId);
        }
        store.storeId++;
        store.storeName = name.trim();
        store.vendorId = v.id;
        store.provinceName = str(province, "provinceName");
        store.cityName = str(city, "cityName");
        store.storeAddress = str(body, "address");
        st.stores.add(store);
        return String.valueOf(store.storeId);
    }

    /** The vendor's stores as LoginResponse.StoreInfo; the login user must belong to the vendor. */
    static Object storeList(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        String userId = str(body, "loginUserId");
        State.User u = userId == null ? null : st.user(userId);
        if (u == null || u.vendorId != v.id) {
            throw fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (State.Store store : st.storesOf(v.id)) {
            list.add(obj("storeId", store.storeId, "storeName", store.storeName));
        }
        return list;
    }

    /** StoreInfoWithEmployeeResponse: the store, its region, address and employees. */
    static Object storeInfo(State st, State.Store store) {
        JsonArray salesmen = new JsonArray();
        for (String userId : store.userIds) {
            State.User u = st.user(userId);
            salesmen.add(obj("userId", Integer.parseInt(u.userId), "userName", u.userName,
                    "loginName", u.loginName, "dutyName", u.dutyName));
        }
        return obj("storeId", store.storeId, "storeName", store.storeName, "provinceName", store.provinceName,
                "cityName", store.cityName, "countyName", store.countyName, "storeAddress", store.storeAddress,
                "salesmanList", salesmen);
    }

    /**
     * dutyId 5 店长 / 6 店员. A new phone becomes a user of the store's vendor (no password: it logs
     * in with an SMS code); a user of the same vendor is added as is; another vendor's user is refused.
     */
    static Object addSalesman(State st, JsonObject body) {
        State.Store store = storeOf(st, str(body, "vendorId"), str(body, "storeId"));
        String dutyId = str(body, "dutyId");
        String dutyName = "5".equals(dutyId) ? "店长" : "6".equals(dutyId) ? "店员" : null;
        String phone = str(body, "phone");
        String userName = str(body, "userName");
        if (dutyName == null) {
            throw fail("职务不能为空");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        if (userName == null || userName.trim().isEmpty()) {
            throw fail("姓名不能为空");
        }
        State.User u = st.userByLogin(phone);
        if (u == null) {
            u = new State.User();
            int id = 20000;
            for (State.User other : st.users) {
                id = Math.max(id, Integer.parseInt(other.userId));
            }
            u.userId = String.valueOf(id + 1);
            u.loginName = phone;
            u.phone = phone;
            u.userName = userName;
            u.vendorId = store.vendorId;
            u.dutyId = dutyId;
            u.dutyName = dutyName;
            st.users.add(u);
        } else if (u.vendorId != store.vendorId) {
            throw fail("该手机号已是其他商户的用户");
        } else if (store.userIds.contains(u.userId)) {
            throw fail("该员工已在本门店");
        }
        store.userIds.add(u.userId);
        return new JsonObject();
    }

    /** Takes the employee out of the store (the request names no vendor). */
    static Object removeSalesman(State st, JsonObject body) {
        State.Store store = null;
        for (State.Store s : st.stores) {
            if (String.valueOf(s.storeId).equals(str(body, "storeId"))) {
                store = s;
            }
        }
        if (store == null) {
            throw fail("门店不存在");
        }
        if (!store.userIds.remove(str(body, "userId"))) {
            throw fail("员工不存在");
        }
        return "删除成功";
    }

    static State.Store storeOf(State st, String vendorId, String storeId) {
        State.Vendor v = AccountApi.vendorOf(st, vendorId);
        for (State.Store store : st.storesOf(v.id)) {
            if (String.valueOf(store.storeId).equals(storeId)) {
                return store;
            }
        }
        throw fail("门店不存在");
    }

    private static JsonObject byCode(JsonArray list, String key, String code) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
