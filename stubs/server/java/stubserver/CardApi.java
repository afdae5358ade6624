// Stand-in for the vendor's API server, written from the app's calls: settlement card and
// registration info area (registration data of each channel, code check, card change, bank and
// branch lists, vendor categories) and the images of the registration files, which it draws itself.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class CardApi {
    private CardApi() {
    }

    public static class Bank {
        public int id;
        public String bankName;
    }

    public static class SubBank {
        public int id;
        public int bankId;
        public String provinceCode;
        public String cityCode;
        public String bankBranchName;
    }

    /** A vendor's registration on a channel ("jd", "wx", "faceToFace"); data keys are the app's model fields. */
    public static class Registration {
        public long vendorId;
        public String channel;
        public JsonObject data = new JsonObject();
        public List<RegFile> files = new ArrayList<>();
    }

    /** An uploaded file: its index on the form and the colour of the image the stub draws for it. */
    public static class RegFile {
        public int index;
        public String color;
    }

    public static void register(StubServer s) {
        s.api("/app/liuyin/vendor/query.do", body -> {
            Registration r = registration(s.state(), str(body, "vendorId"), "jd");
            return obj("submit", r.data, "fileParams", files(s, r, "fileIndex", "smallShowUrl"));
        });
        s.api("/app/wx/vendor/query.do", body -> {
            Registration r = registration(s.state(), str(body, "vendorId"), "wx");
            return obj("submit", r.data, "fileParams", files(s, r, "fileIndex", "smallShowUrl"));
        });
        s.api("/app/faceToFace/getRegisterInfo", body -> {
            Registration r = registration(s.state(), str(body, "vendorId"), "faceToFace");
            JsonObject data = r.data.deepCopy();
            data.add("imageDataList", files(s, r, "imageIndex", "showUrl"));
            return data;
        });
        s.api("/app/auth/checkAuthCode", body -> {
            if (!s.state().useCode(str(body, "phone"), str(body, "authType"), str(body, "authCode"))) {
                throw fail("验证码错误或已失效");
            }
            return "验证成功";
        });
        s.api("/app/jdCard/updateSettleBank", body -> changeCard(s.state(), body));
        s.api("/app/liuyin/vendor/queryBankInfo.do", body -> banks(s.state(), body));
        s.api("/app/liuyin/vendor/queryBranchBankInfo.do", body -> subBanks(s.state(), body));
        s.api("/zft/business/classList.do", body -> s.state().vendorCodes);
        s.raw("/stub/image.png", ex -> {
            String color = StubServer.query(ex).getOrDefault("color", "cccccc");
            s.console().println("GET /stub/image.png color=" + color);
            StubServer.send(ex, 200, "image/png", png(color));
        });
    }

    static Registration registration(State st, String vendorId, String channel) {
        State.Vendor v = AccountApi.vendorOf(st, vendorId);
        for (Registration r : st.registrations) {
            if (r.vendorId == v.id && r.channel.equals(channel)) {
                return r;
            }
        }
        throw fail("未查询到进件信息");
    }

    /** The files of a registration as the app's model: index and the address of the image. */
    static JsonArray files(StubServer s, Registration r, String indexKey, String urlKey) {
        JsonArray list = new JsonArray();
        for (RegFile f : r.files) {
            list.add(obj(indexKey, f.index,
                    urlKey, "http://127.0.0.1:" + s.port() + "/stub/image.png?color=" + f.color));
        }
        return list;
    }

    /** Changes the settlement card of the vendor's registration to the card, bank, branch and phone sent. */
    static Object changeCard(State st, JsonObject body) {
        JsonObject d = registration(st, str(body, "vendorId"), "jd").data;
        if (d.get("settleCardStatus").getAsInt() == 1) {
            throw fail("结算卡更改中,请勿重复提交");
        }
        String accountNo = str(body, "accountNo");
        if (accountNo == null || !accountNo.matches("[0-9A-Za-z]{6,32}")) {
            throw fail("卡号格式错误");
        }
        if (!d.get("balanceAccountName").getAsString().equals(str(body, "accountName"))) {
            throw fail("仅支持同名结算账户更改");
        }
        Bank bank = null;
        for (Bank b : st.banks) {
            if (String.valueOf(b.id).equals(str(body, "bankId"))) {
                bank = b;
            }
        }
        SubBank sub = null;
        for (SubBank b : st.subBanks) {
            if (bank != null && b.bankId == bank.id && String.valueOf(b.id).equals(str(body, "bankBranchId"))) {
                sub = b;
            }
        }
        if (sub == null) {
            throw fail("银行或支行不存在");
        }
        d.addProperty("balanceAccountNo", accountNo);
        d.addProperty("balanceBank", bank.bankName);
        d.addProperty("balanceSubbankName", sub.bankBranchName);
        d.addProperty("balanceAccountPhone", str(body, "balanceAccountPhone"));
        return "提交成功";
    }

    /** Banks whose name contains bankName (all when it is empty). */
    static Object banks(State st, JsonObject body) {
        String name = str(body, "bankName");
        List<Bank> list = new ArrayList<>();
        for (Bank b : st.banks) {
            if (name == null || b.bankName.contains(name)) {
                list.add(b);
            }
        }
        return list;
    }

    /** Branches of bankId, in the province and city if given, whose name contains bankBranchName. */
    static Object subBanks(State st, JsonObject body) {
        String bankId = str(body, "bankId");
        String province = str(body, "provinceCode");
        String city = str(body, "cityCode");
        String name = str(body, "bankBranchName");
        JsonArray list = new JsonArray();
        for (SubBank b : st.subBanks) {
            if (String.valueOf(b.bankId).equals(bankId)
                    && (province == null || province.isEmpty() || province.equals(b.provinceCode))
                    && (city == null || city.isEmpty() || city.equals(b.cityCode))
                    && (name == null || b.bankBranchName.contains(name))) {
                list.add(obj("id", b.id, "bankBranchName", b.bankBranchName));
            }
        }
        return list;
    }

    /** A 64x40 PNG of one colour, given as 6 hex digits. */
    static byte[] png(String hex) throws IOException {
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(hex, 16);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
