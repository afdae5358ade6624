// Stand-in for the vendor's API server, written from the app's calls: collecting money (pay-code
// and QR-code orders, their status and detail), payment channels, refunds (SMS code to the boss's
// phone, red packets returned first) and the store's super collection code with its instalment plan
// (plans: State.stages, listed by DeviceApi).
// Amounts are fen. Customers are outside: GET /stub/pay (or pay/paySuperCode) plays them.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class PayApi {
    /**
     * Links built from QR_URL, RED_PACKET_URL and SUPER_CODE_URL point into the reserved .example
     * domain, so they never resolve: scanning or opening them pays nothing. An order or red-packet
     * return is marked paid only through GET /stub/pay on this server.
     */
    static final String QR_URL = "https://pay.vendor.example/qr/";
    static final String RED_PACKET_URL = "https://pay.vendor.example/redpacket/";
    static final String SUPER_CODE_URL = "https://pay.vendor.example/supercode/";

    private PayApi() {
    }

    public static void register(StubServer s) {
        State st = s.state();
        s.api("/app/channel/pay/scanPay", body -> scanPay(s, body));
        s.api("/app/channel/pay/createQrCode", body -> createQrCode(s, body));
        s.api("/app/faceToFace/queryOrderStatus", body -> queryOrder(st, body));
        s.api("/app/wx/trade/getOrderDetail", body -> orderDetail(st, body));
        s.api("/app/liuyin/vendor/check.do", body -> cloudStatus(st, body));
        s.api("/app/channel/getChannelInfo_new", body -> channels(st, body));
        s.api("/app/refund/getrefundauthcode.do", body -> refundCode(s, body));
        s.api("/app/refund/billrefund.do", body -> refund(s, body));
        s.api("/app/vendor/supercode/solution/update.do", body -> superCode(s, body));
        s.api("/app/vendor/supercode/getucctrade.do", body -> superCodeTrades(st, body));
        // 顾客付款: ?outTradeNo=..[&payType=alipay|wx|ysf][&redPacket=fen] 或 ?key=<超级码>&amount=fen[&buyer=..]
        s.raw("/stub/pay", ex -> {
            // The customer side of a payment, driven by a plain GET to this stub rather than by a
            // payment network: the order is marked paid at once. Any RuntimeException, including a
            // parseInt failure on a missing or non-numeric amount or redPacket, comes back as
            // status 400 with the exception's message as text.
            Map<String, String> q = StubServer.query(ex);
            String text;
            int status = 200;
            try {
                String no = q.containsKey("key")
                        ? paySuperCode(st, q.get("key"), Integer.parseInt(q.get("amount")), q.get("buyer")).outTradeNo
                        : pay(st, q.get("outTradeNo"), q.get("payType"), Integer.parseInt(q.getOrDefault("redPacket", "0")));
                text = "paid " + no;
                s.console().println("PAID " + no);
            } catch (RuntimeException e) {
                status = 400;
                text = String.valueOf(e.getMessage());
            }
            StubServer.send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Prints the number a person pays with (GET /stub/pay), as SMS codes are printed. */
    static void told(StubServer s, String outTradeNo, int amount) {
        // Nothing is sent to a payer: the order number and amount only go to the stub's console,
        // together with the GET /stub/pay address that completes the payment.
        s.console().println("TOPAY " + outTradeNo + " amount=" + amount + " (pay: GET /stub/pay?outTradeNo=" + outTradeNo + ")");
    }

    /** The customer pays an order or a red-packet return; payType null keeps the order's (else alipay). */
    public static String pay(State st, String outTradeNo, String payType, int redPacket) {
        synchronized (st) {
            for (State.RedPacketReturn r : st.redPacketReturns) {
                if (r.outTradeNo.equals(outTradeNo)) {
                    r.payStatus = "1";
                    return outTradeNo;
                }
            }
            State.Order o = null;
            for (State.Order x : st.orders) {
                if (x.outTradeNo.equals(outTradeNo)) {
                    o = x;
                }
            }
            if (o == null) {
                throw fail("订单不存在");
            }
            if ("1".equals(o.payStatus)) {
                throw fail("订单已支付");
            }
            o.payType = payType != null ? payType : o.payType != null ? o.payType : "alipay";
            o.redPacket = redPacket;
            o.payStatus = "1";
            o.payTime = now();
            o.tradeNo = "4200" + (++st.serial);
            return outTradeNo;
        }
    }

    /** A customer pays amount fen through the super code with this key: a new paid order of its store. */
    public static State.Order paySuperCode(State st, String key, int amount, String buyerLogonId) {
        synchronized (st) {
            for (State.SuperCode c : st.superCodes) {
                if (c.uuidKey.equals(key)) {
                    State.Order o = newOrder(st, c.vendorId, c.storeId, null, amount, "超级收款码");
                    o.superCodeKey = key;
                    o.buyerLogonId = buyerLogonId;
                    pay(st, o.outTradeNo, "alipay", 0);
                    return o;
                }
            }
            throw fail("收款码不存在");
        }
    }

    static Object scanPay(StubServer s, JsonObject body) {
        State st = s.state();
        State.Vendor v = collecting(st, body);
        State.Store store = store(st, v, str(body, "storeId"));
        int amount = fen(str(body, "amount"));
        String payType = payTypeOf(str(body, "authCode"));
        if (payType == null) {
            throw fail("付款码无效,请重新扫描");
        }
        State.Channel c = channel(st, v.id, payType);
        String check = c == null ? "0" : c.status;
        if (!"1".equals(check)) {
            String name = channelName(payType);
            String message = "2".equals(check) ? name + "收款通道正在审核中,请耐心等待"
                    : "3".equals(check) ? name + "收款通道已停用,请重新开通" : name + "收款通道未开通,请先开通";
            return new StubServer.Reply(message, obj("check", check, "payType", payType));
        }
        State.Order o = newOrder(st, v.id, store.storeId, str(body, "userId"), amount, str(body, "remark"));
        o.payType = payType;
        told(s, o.outTradeNo, o.amount);
        return obj("receiptAmount", String.valueOf(amount), "outTradeNo", o.outTradeNo, "payStatus", o.payStatus,
                "payStatusTxt", "等待用户付款", "check", check, "payType", payType);
    }

    static Object createQrCode(StubServer s, JsonObject body) {
        State st = s.state();
        State.Vendor v = collecting(st, body);
        State.Store store = store(st, v, str(body, "storeId"));
        State.Order o = newOrder(st, v.id, store.storeId, str(body, "userId"), fen(str(body, "amount")), str(body, "remark"));
        told(s, o.outTradeNo, o.amount);
        return obj("tradeNo", o.outTradeNo, "billId", o.billId, "qrCode", QR_URL + o.outTradeNo,
                "amount", o.amount, "fqAmount", o.fqAmount);
    }

    /** type "hb": the red-packet return a refund waits for; otherwise a collection order. */
    static Object queryOrder(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        String no = str(body, "outTradeNo");
        if ("hb".equals(str(body, "type"))) {
            for (State.RedPacketReturn r : st.redPacketReturns) {
                if (r.outTradeNo.equals(no) && order(st, v, "billId", r.billId) != null) {
                    boolean back = "1".equals(r.payStatus);
                    return obj("payStatus", r.payStatus, "outTradeNo", r.outTradeNo,
                            "payResult", back ? "红包已返还" : "红包尚未返还,请先返还红包");
                }
            }
            throw fail("订单不存在");
        }
        State.Order o = existing(st, v, "outTradeNo", no);
        return obj("payStatus", o.payStatus, "outTradeNo", o.outTradeNo,
                "payResult", "1".equals(o.payStatus) ? "支付成功" : "等待用户付款");
    }

    static Object orderDetail(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        State.Order o = existing(st, v, "outTradeNo", str(body, "outTradeNo"));
        String storeName = null;
        for (State.Store s : st.stores) {
            if (s.storeId == o.storeId) {
                storeName = s.storeName;
            }
        }
        return obj("billId", o.billId, "outTradeNo", o.outTradeNo, "amount", o.amount, "fqAmount", o.fqAmount,
                "storeId", o.storeId, "storeName", storeName, "payTime", o.payTime,
                "payTypeName", o.payType == null ? null : channelName(o.payType), "remark", o.remark);
    }

    /** status -1: neither WeChat nor UnionPay cloud pay ever applied for. */
    static Object cloudStatus(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        State.Channel wx = channel(st, v.id, "wx");
        State.Channel ysf = channel(st, v.id, "ysf");
        boolean none = (wx == null || "0".equals(wx.status)) && (ysf == null || "0".equals(ysf.status));
        return obj("status", none ? -1 : 1, "wxFlag", wx != null && "1".equals(wx.status) ? "1" : "0",
                "ysfFlag", ysf != null && "1".equals(ysf.status) ? "1" : "0");
    }

    static Object channels(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        JsonArray list = new JsonArray();
        for (State.Channel c : st.channels) {
            if (c.vendorId == v.id) {
                list.add(obj("payType", c.payType, "channelName", c.channelName, "status", c.status));
            }
        }
        return list;
    }

    /** The code goes to the boss's phone (vendor legalLoginPhone), printed like every SMS. */
    static Object refundCode(StubServer s, JsonObject body) {
        State st = s.state();
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        State.Order o = existing(st, v, "billId", str(body, "billId"));
        if (!"1".equals(o.payStatus) || o.refunded >= o.fqAmount) {
            throw fail("该订单不可退款");
        }
        String code = st.newCode(v.legalLoginPhone, "refund");
        s.console().println("SMS " + v.legalLoginPhone + " authType=refund code=" + code);
        s.console().flush();
        return new JsonObject();
    }

    /** A red packet not yet returned: answers its return code and keeps the SMS code for the retry. */
    static Object refund(StubServer s, JsonObject body) {
        State st = s.state();
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        State.Order o = existing(st, v, "billId", str(body, "billId"));
        if (!"1".equals(o.payStatus)) {
            throw fail("订单未支付,不能退款");
        }
        int amount = fen(str(body, "fqAmount"));
        if (amount > o.fqAmount - o.refunded) {
            throw fail("退款金额超过可退金额");
        }
        String code = str(body, "authCode");
        if (code == null || !code.equals(st.smsCodes.get(v.legalLoginPhone + "/refund"))) {
            throw fail("验证码错误或已失效");
        }
        if (o.redPacket > 0) {
            State.RedPacketReturn r = null;
            for (State.RedPacketReturn x : st.redPacketReturns) {
                if (x.billId.equals(o.billId)) {
                    r = x;
                }
            }
            if (r == null) {
                r = new State.RedPacketReturn();
                r.outTradeNo = "H" + (++st.serial);
                r.billId = o.billId;
                r.amount = o.redPacket;
                st.redPacketReturns.add(r);
                told(s, r.outTradeNo, r.amount);
            }
            if (!"1".equals(r.payStatus)) {
                return obj("qrCode", RED_PACKET_URL + r.outTradeNo, "outTradeNo", r.outTradeNo);
            }
        }
        st.useCode(v.legalLoginPhone, "refund", code);
        State.Refund refund = new State.Refund();
        refund.billId = o.billId;
        refund.userId = str(body, "userId");
        refund.fqAmount = amount;
        refund.reason = str(body, "reason");
        refund.refundTime = now();
        st.refunds.add(refund);
        o.refunded += amount;
        return obj("outTradeNo", o.outTradeNo);
    }

    /** Makes the store's code on first use; fqId "-1" keeps its plan, "0" is no instalments. */
    static Object superCode(StubServer s, JsonObject body) {
        State st = s.state();
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        State.Store store = store(st, v, str(body, "storeId"));
        String fqId = str(body, "fqId");
        if (!"-1".equals(fqId) && !"0".equals(fqId) && plan(st, v.id, fqId) == null) {
            throw fail("分期方案不存在");
        }
        State.SuperCode code = superCodeOf(st, store.storeId);
        if (code == null) {
            code = new State.SuperCode();
            code.id = (int) ++st.serial;
            code.vendorId = v.id;
            code.storeId = store.storeId;
            code.uuidKey = "SC" + st.serial;
            st.superCodes.add(code);
            s.console().println("SUPERCODE store=" + code.storeId + " key=" + code.uuidKey + " (pay: GET /stub/pay?key=" + code.uuidKey + "&amount=<fen>)");
        }
        if (!"-1".equals(fqId)) {
            code.fqId = fqId;
        }
        State.Stage plan = plan(st, v.id, code.fqId);
        return obj("beDeleted", 0, "codeUrl", SUPER_CODE_URL + code.uuidKey, "fqSulotionId", Integer.parseInt(code.fqId),
                "id", code.id, "status", 1, "storeId", code.storeId, "type", 1, "uuidKey", code.uuidKey,
                "vendorId", v.id, "fqSulotionShowName", plan == null ? "不分期" : plan.fqShowName);
    }

    /** The store's paid super-code trades, newest first. */
    static Object superCodeTrades(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        State.Store store = store(st, v, str(body, "storeId"));
        JsonArray list = new JsonArray();
        for (State.Order o : st.orders) {
            if (o.storeId == store.storeId && o.superCodeKey != null && "1".equals(o.payStatus)) {
                list.add(obj("amount", o.amount, "buyerLogonId", o.buyerLogonId, "createTime", o.payTime,
                        "fqAmount", o.fqAmount, "outTradeNo", o.outTradeNo));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return newestFirst;
    }

    /** The vendor of the request, which must not be shut down (1006: the app offers a complaint). */
    static State.Vendor collecting(State st, JsonObject body) {
        State.Vendor v = AccountApi.vendorOf(st, str(body, "vendorId"));
        if (v.status == 3) {
            throw new StubServer.ApiError("1006", "商户已停止营业,暂停收款");
        }
        return v;
    }

    static State.Order newOrder(State st, long vendorId, int storeId, String userId, int amount, String remark) {
        State.Order o = new State.Order();
        o.outTradeNo = "T" + (++st.serial);
        o.billId = "B" + st.serial;
        o.vendorId = vendorId;
        o.storeId = storeId;
        o.userId = userId;
        o.amount = amount;
        // 整单可分期:分期金额即订单金额
        o.fqAmount = amount;
        o.remark = remark;
        o.createTime = now();
        st.orders.add(o);
        return o;
    }

    static State.Store store(State st, State.Vendor v, String storeId) {
        for (State.Store s : st.storesOf(v.id)) {
            if (String.valueOf(s.storeId).equals(storeId)) {
                return s;
            }
        }
        throw fail("门店不存在");
    }

    /** The vendor's order whose outTradeNo or billId (by field) is value, else null. */
    static State.Order order(State st, State.Vendor v, String field, String value) {
        for (State.Order o : st.orders) {
            if (o.vendorId == v.id && ("billId".equals(field) ? o.billId : o.outTradeNo).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static State.Order existing(State st, State.Vendor v, String field, String value) {
        State.Order o = order(st, v, field, value);
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    static State.Channel channel(State st, long vendorId, String payType) {
        for (State.Channel c : st.channels) {
            if (c.vendorId == vendorId && c.payType.equals(payType)) {
                return c;
            }
        }
        return null;
    }

    static State.Stage plan(State st, long vendorId, String fqId) {
        for (State.Stage f : st.stages) {
            if (f.vendorId == vendorId && f.fqId.equals(fqId)) {
                return f;
            }
        }
        return null;
    }

    static State.SuperCode superCodeOf(State st, int storeId) {
        for (State.SuperCode c : st.superCodes) {
            if (c.storeId == storeId) {
                return c;
            }
        }
        return null;
    }

    /** Pay codes: 10-15 WeChat, 25-30 Alipay, 62 UnionPay; 16 to 24 digits. */
    static String payTypeOf(String authCode) {
        if (authCode == null || !authCode.matches("\\d{16,24}")) {
            return null;
        }
        int head = Integer.parseInt(authCode.substring(0, 2));
        return head >= 10 && head <= 15 ? "wx" : head >= 25 && head <= 30 ? "alipay" : head == 62 ? "ysf" : null;
    }

    static String channelName(String payType) {
        return "wx".equals(payType) ? "微信" : "ysf".equals(payType) ? "云闪付" : "支付宝";
    }

    /** A positive whole number of fen. */
    static int fen(String amount) {
        try {
            int fen = Integer.parseInt(amount == null ? "" : amount.trim());
            if (fen > 0) {
                return fen;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the error below
        }
        throw fail("请输入正确的金额");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
