// Stand-in for the vendor's API server, written from the app's calls: the in-memory state every
// answer is computed from (users, vendors, stores, SMS codes, offered update), loaded from the
// plain seed file stubs/server/seed.json. Fields are public so tests can read and change them.
package stubserver;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {
    public static class Vendor {
        public long id;
        public int status = 1;
        public int applyStatus;
        public int shutdownReasonKey;
        public String shutdownRemark;
        public String legalLoginPhone;
        public String alipayAccount;
        public String alipayName;
        /** Account area: the channel code the vendor registered with (null for seeded vendors). */
        public String channelCode;
    }

    public static class Store {
        public int storeId;
        public String storeName;
        public long vendorId;
        /** 门店 area (StoreApi): region names, address and the userIds of the store's employees. */
        public String provinceName;
        public String cityName;
        public String countyName = "";
        public String storeAddress;
        public List<String> userIds = new ArrayList<>();
    }

    public static class User {
        public String userId;
        public String loginName;
        public String phone;
        public String userName;
        public long vendorId;
        public String dutyId;
        public String dutyName;
        public String guestFlag = "0";
        public String passwordUpdateStatus = "0";
        /** Plain password, read from the seed only; load() turns it into pwdHash. */
        public String password;
        /** MD5(MD5(p)+p), null when no password is set. */
        public String pwdHash;
    }

    /** Account area: a sales channel (agent) that brings in new vendors. */
    public static class Agent {
        public String channelCode;
        public String channelName;
    }

    public static class Update {
        public String vercode;
        public String remark;
        public String url;
        public String beforce;
    }

    /** A device (kind "face", "box", "yintu") or a super QR code board (kind "code", sn = its key). */
    public static class Device {
        public String kind;
        public String sn;
        public long vendorId;
        public int storeId;
        public String fqId;
    }

    public static class Stage {
        public long vendorId;
        public String fqId;
        public String fqShowName;
    }

    public List<Vendor> vendors = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public Update update = new Update();
    /** Codes sent and not yet used, keyed by phone + "/" + authType. */
    public Map<String, String> smsCodes = new HashMap<>();
    /** Regions: [{provinceCode, provinceName, cityList:[{cityName, cityCode}]}], as the app's Province. */
    public JsonArray provinces = new JsonArray();
    /** Devices and super QR code boards (DeviceApi); vendorId 0 = not bound. */
    public List<Device> devices = new ArrayList<>();
    /** Instalment plans per vendor (DeviceApi stageList). */
    public List<Stage> stages = new ArrayList<>();
    // Settlement card and registration info (CardApi): banks, branches, each channel's registration,
    // vendor categories [{propertyValue, shortCode}].
    public List<CardApi.Bank> banks = new ArrayList<>();
    public List<CardApi.SubBank> subBanks = new ArrayList<>();
    public List<CardApi.Registration> registrations = new ArrayList<>();
    public JsonArray vendorCodes = new JsonArray();
    /** Account area: channel (agent) codes a new vendor may register under. */
    public List<Agent> agents = new ArrayList<>();
    // 收款区(PayApi):通道、订单、红包返还、退款、超级收款码(分期方案用 stages)
    public List<Channel> channels = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<RedPacketReturn> redPacketReturns = new ArrayList<>();
    public List<Refund> refunds = new ArrayList<>();
    public List<SuperCode> superCodes = new ArrayList<>();
    /** Last number handed out for orders, codes and bills. */
    public long serial = 1000;

    /** A vendor's payment channel; status "1" open, "0" not open, "2" under review, "3" stopped. */
    public static class Channel {
        public long vendorId;
        public String payType;
        public String channelName;
        public String status;
    }

    /** A collection order; amounts in fen. payStatus "0" waiting for the customer, "1" paid. */
    public static class Order {
        public String outTradeNo;
        public String billId;
        public String tradeNo;
        public long vendorId;
        public int storeId;
        public String userId;
        public int amount;
        public int fqAmount;
        public String remark;
        public String payType;
        public String payStatus = "0";
        public String createTime;
        public String payTime;
        public String buyerLogonId;
        /** uuidKey of the super code it was paid through, else null. */
        public String superCodeKey;
        /** Red packet (fen) the customer got with this order; returned before a refund. */
        public int redPacket;
        public int refunded;
    }

    /** The return of an order's red packet that a refund waits for; paid like an order. */
    public static class RedPacketReturn {
        public String outTradeNo;
        public String billId;
        public int amount;
        public String payStatus = "0";
    }

    public static class Refund {
        public String billId;
        public String userId;
        public int fqAmount;
        public String reason;
        public String refundTime;
    }

    /** A store's super collection code; fqId "0" is no instalment plan. */
    public static class SuperCode {
        public int id;
        public long vendorId;
        public int storeId;
        public String uuidKey;
        public String fqId = "0";
    }

    private final transient Random random = new Random();

    public static State load(Path seed) throws IOException {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            State s = StubServer.GSON.fromJson(r, State.class);
            for (User u : s.users) {
                if (u.password != null) {
                    u.pwdHash = passwordHash(u.password);
                    u.password = null;
                }
            }
            return s;
        }
    }

    public User userByLogin(String name) {
        for (User u : users) {
            if (name != null && (name.equals(u.loginName) || name.equals(u.phone))) {
                return u;
            }
        }
        return null;
    }

    public User user(String userId) {
        for (User u : users) {
            if (userId.equals(u.userId)) {
                return u;
            }
        }
        return null;
    }

    public Vendor vendor(long id) {
        for (Vendor v : vendors) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    public List<Store> storesOf(long vendorId) {
        List<Store> list = new ArrayList<>();
        for (Store s : stores) {
            if (s.vendorId == vendorId) {
                list.add(s);
            }
        }
        return list;
    }

    /** Makes and remembers a fresh 4-digit code for phone + authType, replacing an unused one. */
    public String newCode(String phone, String authType) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone + "/" + authType, code);
        return code;
    }

    /** True if code is the one sent for phone + authType; a matching code is used up. */
    public boolean useCode(String phone, String authType, String code) {
        String key = phone + "/" + authType;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** What the app sends for a new password: MD5(MD5(p)+p), lower-case hex of UTF-8. */
    public static String passwordHash(String plain) {
        return md5(md5(plain) + plain);
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
