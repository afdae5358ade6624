/*
 * Runs CaptureActivity through each flow it is started for and checks the outcome in started
 * intents, results, toasts and stub server state. Before each test, login() signs in and grants
 * the camera permission. from() builds the start intent, and scan() starts the activity and fires
 * surfaceCreated on the fake holder. show() then encodes a QR code into a preview frame and hands
 * it to the shadow camera. Bind flows continue on the confirm screen through startedBy and
 * confirmBind. RxJavaPlugins is reset after each test because one test installs a TestScheduler.
 */
package com.example.phoenixant.base.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.activity.AssembleQrcodeActivity;
import com.example.phoenixant.activity.ConfirmFaceActivity;
import com.example.phoenixant.activity.ConfirmIntelligentBoxActivity;
import com.example.phoenixant.activity.ConfirmQrCodeActivity;
import com.example.phoenixant.activity.ConfirmYintuBoxActivity;
import com.example.phoenixant.activity.PassageActivity;
import com.example.phoenixant.activity.PayResultActivity;
import com.example.phoenixant.model.CreateQrcodeResponse;
import com.example.phoenixant.model.OrderDetailResponse;
import com.example.phoenixant.widget.CustomDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.PayApi;
import stubserver.State;

/**
 * Each FROM flow of the scanner: a QR code of chosen text is fed as a camera preview frame through
 * ShadowCamera, decoded by the app's own zxing classes and handled by CaptureActivity.
 */
public class CaptureActivityTest extends BackendTestBase {
    /**
     * The bind flow accepts only text starting with this and uses the part after key=. So
     * CODE_PREFIX plus K4001 yields K4001, while another address with the same key is refused.
     */
    private static final String CODE_PREFIX = "https://api.paycenter.example:8866/h5/vendor/materialcode/bindorpay.do?key=";

    @Before
    public void login() {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Extras come as key, value pairs: from("UNBIND_FACE_DEVICE", "FACE_DEVICE_CODE", "FACE1002")
     * adds one string extra. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Intent from(String from, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("FROM", from);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Opens the scanner, lets its surface appear, and shows the camera a QR code of text. */
    private static CaptureActivity scan(Intent intent, String text) throws Exception {
        return scan(Robolectric.buildActivity(CaptureActivity.class, intent).setup(), text);
    }

    private static CaptureActivity scan(ActivityController<CaptureActivity> started, String text) throws Exception {
        CaptureActivity activity = started.get();
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Iterates over a copy so that a callback which adds or removes holder callbacks does not
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        show(activity, text);
        return activity;
    }

    /** Hands the camera's preview callback a frame holding a QR code of text. */
    private static void show(CaptureActivity activity, String text) throws Exception {
        // an NV21 landscape frame; the QR code is placed in the portrait crop rect, turned back
        Point size = activity.getCameraManager().getCameraResolution();
        Rect crop = activity.getCropRect();
        // The code is square, so its side is the shorter edge of the crop rect and fits inside it.
        int side = Math.min(crop.width(), crop.height());
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds a full-size luma plane of width × height bytes followed by interleaved chroma
        // at half that size, hence 3/2. For a 1920 × 1080 preview that is 3,110,400 bytes.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        // Chroma 128 means no colour. The luma plane is then set to 255, giving a white frame on
        // which dark modules are drawn as 0.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, size.x * size.y, (byte) 255);
        for (int i = 0; i < qr.getWidth(); i++) {
            for (int j = 0; j < qr.getHeight(); j++) {
                if (qr.get(i, j)) {
                    int col = crop.left + i;
                    int row = crop.top + j;
                    // Maps portrait point (col, row) to landscape x = row, y = size.y - 1 - col.
                    // With a 1920 × 1080 preview, col 0 row 0 lands at 0 + 1079 × 1920 =
                    // 2,071,680, the first pixel of the last line.
                    frame[row + (size.y - 1 - col) * size.x] = 0;
                }
            }
        }
        // Reads the manager's camera field by reflection, so the frame goes to the shadow of the
        // camera the app opened.
        Camera camera = ReflectionHelpers.getField(activity.getCameraManager(), "camera");
        shadowOf(camera).invokePreviewCallback(frame);
        camera.setOneShotPreviewCallback(null); // a one-shot callback is used up, as on a device
    }

    private static Intent startedBy(Activity activity, Class<?> screen) {
        // Waits for the scanner to finish before reading the next started activity; a different
        // screen fails the class-name check.
        waitUntil(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Picks the plan on the confirm screen that the scanner opened, and binds. */
    private static void confirmBind(Class<? extends Activity> screen, Intent started, String plan) {
        Activity confirm = Robolectric.buildActivity(screen, started).setup().get();
        confirm.findViewById(R.id.tv_stage).performClick();
        // The plan list arrives from the server asynchronously, so the test waits for a dialog
        // showing the plan before clicking it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), plan));
        findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, plan).performClick();
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitUntil(confirm::isFinishing);
        // showedToast looks at every toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("绑定成功"));
    }

    private static State.Device device(String kind, String sn) {
        return server.state().devices.stream().filter(d -> d.kind.equals(kind) && d.sn.equals(sn)).findFirst().get();
    }

    /**
     * A bound device carries vendor 1000000002, store 101 and the plan id that was picked; the
     * unbind tests instead expect vendorId 0.
     */
    private static void assertBound(State.Device device, String fqId) {
        assertEquals(1000000002L, device.vendorId);
        assertEquals(101, device.storeId);
        assertEquals(fqId, device.fqId);
    }

    @Test
    public void defaultScanReturnsTextAsResult() throws Exception {
        // A start intent without FROM takes the plain path: the decoded text is returned under the
        // key result, with result code CAMERA_SCAN.
        CaptureActivity activity = scan(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class), "扫码内容-42");

        waitUntil(activity::isFinishing);
        assertEquals(CaptureActivity.CAMERA_SCAN, shadowOf(activity).getResultCode());
        assertEquals("扫码内容-42", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
    @Test
    public void freeFaceDeviceIsBoundToStoreAndPlanThenReportedBound() throws Exception {
        Intent started = startedBy(scan(from("FROM_BIND_FACE_DEVICE"), "FACE1001"), ConfirmFaceActivity.class);
        assertEquals("FACE1001", started.getStringExtra("FACE_DEVICE_CODE"));
        Activity confirm = Robolectric.buildActivity(ConfirmFaceActivity.class, started).setup().get();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Confirming with no plan chosen only shows a toast. This screen is then closed, and
        // confirmBind opens a fresh one from the same intent.
        assertTrue(ShadowToast.showedToast("请选择分期方案"));
        confirm.finish();

        confirmBind(ConfirmFaceActivity.class, started, "6期分期");
        assertBound(device("face", "FACE1001"), "6");

        // Scanning the serial again after binding is refused with a toast, and the scanner stays
        // open.
        CaptureActivity again = scan(from("FROM_BIND_FACE_DEVICE"), "FACE1001");
        waitUntil(() -> ShadowToast.showedToast("该设备已被绑定"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void freeIntelligentBoxIsBound() throws Exception {
        Intent started = startedBy(scan(from("FROM_BIND_BOX"), "BOX2001"), ConfirmIntelligentBoxActivity.class);
        assertEquals("BOX2001", started.getStringExtra("BOX_SN"));
        confirmBind(ConfirmIntelligentBoxActivity.class, started, "3期免息");
        assertBound(device("box", "BOX2001"), "3");
    }

    @Test
    public void freeYintuBoxIsBound() throws Exception {
        Intent started = startedBy(scan(from("FROM_BIND_YINTU_BOX"), "YT3001"), ConfirmYintuBoxActivity.class);
        assertEquals("YT3001", started.getStringExtra("BOX_SN"));
        confirmBind(ConfirmYintuBoxActivity.class, started, "6期分期");
        assertBound(device("yintu", "YT3001"), "6");
    }

    @Test
    public void superQrcodeKeyIsValidatedAndBound() throws Exception {
        // Only the key, without CODE_PREFIX, reaches the confirm screen.
        Intent started = startedBy(scan(from("BIND_SUPER_QRCODE"), CODE_PREFIX + "K4001"), ConfirmQrCodeActivity.class);
        assertEquals("K4001", started.getStringExtra("SUPER_QRCODE_KEY"));
        confirmBind(ConfirmQrCodeActivity.class, started, "3期免息");
        assertBound(device("code", "K4001"), "3");
    }

    @Test
    public void faceDeviceIsUnboundWhenScannedAfterAMismatch() throws Exception {
        CaptureActivity activity = scan(from("UNBIND_FACE_DEVICE", "FACE_DEVICE_CODE", "FACE1002"), "FACE1001");
        waitUntil(() -> ShadowToast.showedToast("扫码的机器sn码和此sn码不匹配"));
        // scanning resumes (the camera is asked for a frame again) 2 s after the mismatch
        Camera camera = ReflectionHelpers.getField(activity.getCameraManager(), "camera");
        waitUntil(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null);
        show(activity, "FACE1002");
        waitUntil(activity::isFinishing);
        assertEquals(0, device("face", "FACE1002").vendorId);
    }

    @Test
    public void retryTimerEndingWhilePausedLeavesScanningToTheResume() throws Exception {
        TestScheduler clock = new TestScheduler();
        // With a TestScheduler as the computation scheduler, the two-second retry runs only when
        // the clock is moved. This lets the test end the timer while the activity is paused.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class,
                from("FROM_UNBIND_BOX", "BOX_SN", "BOX2002")).setup();
        scan(controller, "BOX2001");
        waitUntil(() -> ShadowToast.showedToast("扫描的机器sn码和此sn码不匹配"));
        // The timer ends inside the pause; after resume the shadow camera must again hold a
        // preview callback.
        controller.pause();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        controller.resume();
        Camera camera = ReflectionHelpers.getField(controller.get().getCameraManager(), "camera");
        assertNotNull(ReflectionHelpers.getField(shadowOf(camera), "previewCallback"));
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void scannedBoxMatchingTheSerialIsUnbound() throws Exception {
        CaptureActivity activity = scan(from("FROM_UNBIND_BOX", "BOX_SN", "BOX2002"), "BOX2002");
        waitUntil(activity::isFinishing);
        assertEquals(0, device("box", "BOX2002").vendorId);
    }

    @Test
    public void scannedYintuBoxMatchingTheSerialIsUnbound() throws Exception {
        CaptureActivity activity = scan(from("FROM_UNBIND_YINTU_BOX", "BOX_SN", "YT3002"), "YT3002");
        waitUntil(activity::isFinishing);
        assertEquals(0, device("yintu", "YT3002").vendorId);
    }

    @Test
    public void wrongCodesAreRejectedWithTheirToasts() throws Exception {
        // Three separate scanners cover three rejections: a serial mismatch in the unbind flow, a
        // code without CODE_PREFIX, and a well-formed code whose key the server does not know.
        CaptureActivity box = scan(from("FROM_UNBIND_YINTU_BOX", "BOX_SN", "YT3002"), "YT3001");
        waitUntil(() -> ShadowToast.showedToast("扫描的机器sn码和此sn码不匹配"));
        CaptureActivity other = scan(from("BIND_SUPER_QRCODE"), "https://www.example.com/?key=K4001");
        waitUntil(() -> ShadowToast.showedToast("请扫描正确的收款码牌"));
        CaptureActivity unknown = scan(from("BIND_SUPER_QRCODE"), CODE_PREFIX + "K9999");
        waitUntil(() -> ShadowToast.showedToast("无效的收款码牌"));

        assertFalse(box.isFinishing() || other.isFinishing() || unknown.isFinishing());
    }

    private static Intent assembleCollection() {
        // The amount and remark here are what the collection flow sends with the scanned pay code.
        return from("FROM_ASSEMBLE_COLLECTION", "INTENT_ASSEMBLE_AMOUNT", "8.80", "INTENT_ASSEMBLE_COMMENT", "午餐");
    }

    @Test
    public void scannedPayCodeIsPolledUntilPaidThenPayResult() throws Exception {
        // Orders are counted first, so the order this scan creates is the one at that index.
        int orders = server.state().orders.size();
        CaptureActivity activity = scan(assembleCollection(), "280000000000000001");
        waitUntil(() -> server.state().orders.size() > orders);
        State.Order order = server.state().orders.get(orders);
        // The amount string 8.80 becomes 880, the amount in hundredths: 8.80 × 100.
        assertEquals(880, order.amount);
        assertEquals("午餐", order.remark);

        PayApi.pay(server.state(), order.outTradeNo, null, 0);
        // startedBy succeeds only once the scanner sees the order paid and opens the result screen
        // with the order detail.
        OrderDetailResponse detail = startedBy(activity, PayResultActivity.class).getParcelableExtra("ORDER_DETAIL");
        assertEquals(880, detail.getAmount());
        assertEquals("支付宝", detail.getPayTypeName());
    }

    @Test
    public void stoppedChannelOffersPassage() throws Exception {
        CaptureActivity activity = scan(assembleCollection(), "6200000000000000001");
        // This code brings up a CustomDialog instead of an order; its submit button leads to
        // PassageActivity.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        startedBy(activity, PassageActivity.class);
    }

    @Test
    public void customerScansMeOpensCollectionCode() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, assembleCollection()).setup().get();
        activity.findViewById(R.id.btn_customer_scan_me).performClick();
        // peekNextStartedActivity polls without consuming the intent, which getNextStartedActivity
        // then takes.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssembleQrcodeActivity.class.getName(), started.getComponent().getClassName());
        // No scan happens here: the button opens the collection code screen with a code created
        // for 880 and the amount string as given.
        assertEquals(880, ((CreateQrcodeResponse) started.getParcelableExtra("ASSEMBLE_QRCODE")).getAmount());
        assertEquals("8.80", started.getStringExtra("INTENT_ASSEMBLE_AMOUNT"));
    }
}
