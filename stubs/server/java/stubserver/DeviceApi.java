// Stand-in for the vendor's API server, written from the app's calls: binding state of face-pay
// devices, intelligent boxes, yintu boxes and super QR code boards (State.devices), and the
// vendor's instalment plans (State.stages). A bound device answers status 1; unbinding frees it.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class DeviceApi {
    private DeviceApi() {
    }

    public static void register(StubServer s) {
        s.api("/app/facePay/getFaceSnStatus", body -> status(s, "face", body));
        s.api("/app/boxPay/getBoxStatus", body -> status(s, "box", body));
        s.api("/app/qrBox/checkBoxStatus", body -> status(s, "yintu", body));
        s.api("/app/facePay/bindFaceSn", body -> bind(s, "face", str(body, "sn"), body, str(body, "fqSulotionId")));
        s.api("/app/boxPay/bindBox", body -> bind(s, "box", str(body, "sn"), body, str(body, "fqSulotionId")));
        s.api("/app/qrBox/bindBox", body -> bind(s, "yintu", str(body, "sn"), body, str(body, "fqSulotionId")));
        s.api("/app/facePay/unBindFaceSn", body -> unbind(s, "face", body));
        s.api("/app/boxPay/unBindBox", body -> unbind(s, "box", body));
        s.api("/app/qrBox/unBindBox", body -> unbind(s, "yintu", body));
        s.api("/app/fqsulotion/getAllFqSolutionNew", body -> {
            List<JsonObject> list = new ArrayList<>();
            for (State.Stage stage : s.state().stages) {
                if (stage.vendorId == vendorId(body)) {
                    list.add(obj("fqId", stage.fqId, "fqShowName", stage.fqShowName));
                }
            }
            return list;
        });
        s.api("/app/vendor/materialcode/validKey.do", body -> {
            State.Device code = device(s, "code", str(body, "key"));
            if (code == null) {
                throw fail("无效的收款码牌");
            }
            if (code.vendorId != 0) {
                throw fail("该码牌已被绑定");
            }
            return code.sn;
        });
        s.api("/h5/vendor/materialcode/bindorpay.do", body -> bind(s, "code", str(body, "key"), body, str(body, "fqId")));
    }

    private static long vendorId(JsonObject body) {
        String id = str(body, "vendorId");
        return id == null ? 0 : Long.parseLong(id);
    }

    private static State.Device device(StubServer s, String kind, String sn) {
        for (State.Device d : s.state().devices) {
            if (d.kind.equals(kind) && d.sn.equals(sn)) {
                return d;
            }
        }
        return null;
    }

    private static State.Device known(StubServer s, String kind, String sn) {
        State.Device d = device(s, kind, sn);
        if (d == null) {
            throw fail("设备不存在");
        }
        return d;
    }

    private static Object status(StubServer s, String kind, JsonObject body) {
        return obj("status", known(s, kind, str(body, "sn")).vendorId == 0 ? 0 : 1);
    }

    private static Object bind(StubServer s, String kind, String sn, JsonObject body, String fqId) {
        State.Device d = known(s, kind, sn);
        if (d.vendorId != 0) {
            throw fail("该设备已被绑定");
        }
        long vendorId = vendorId(body);
        int storeId = Integer.parseInt(str(body, "storeId"));
        if (s.state().storesOf(vendorId).stream().noneMatch(store -> store.storeId == storeId)) {
            throw fail("门店不存在");
        }
        if (s.state().stages.stream().noneMatch(stage -> stage.vendorId == vendorId && stage.fqId.equals(fqId))) {
            throw fail("分期方案不存在");
        }
        d.vendorId = vendorId;
        d.storeId = storeId;
        d.fqId = fqId;
        return "绑定成功";
    }

    private static Object unbind(StubServer s, String kind, JsonObject body) {
        State.Device d = known(s, kind, str(body, "sn"));
        if (d.vendorId == 0 || d.vendorId != vendorId(body)) {
            throw fail("该设备未绑定本商户");
        }
        d.vendorId = 0;
        d.storeId = 0;
        d.fqId = null;
        return new JsonObject();
    }
}
