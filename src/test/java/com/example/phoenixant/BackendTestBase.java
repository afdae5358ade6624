package com.example.phoenixant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.LoginRequest;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.util.GsonUtil;
import com.example.phoenixant.util.SharedPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Starts the stub backend on 127.0.0.1:8060 (the port the app's update URLs name) for each test
 * class and points RxRetrofit at it; requests run on Rx io threads, so tests wait on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static StubServer server;
    private static ByteArrayOutputStream console;
    private static final Map<String, Integer> smsSeen = new HashMap<>();

    @BeforeClass
    public static void startStub() {
        // STUB_PORT lets parallel runs on one machine use other ports; the update checks need 8060
        int port = Integer.parseInt(System.getenv().getOrDefault("STUB_PORT", "8060"));
        System.setProperty("phoenixant.host", "http://127.0.0.1:" + port);
        console = new ByteArrayOutputStream();
        smsSeen.clear();
        server = StubServer.start(port, new PrintStream(console, true));
    }

    @AfterClass
    public static void stopStub() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for an SMS code the stub prints for this phone and code type after the last one awaited. */
    protected static String awaitSmsCode(String phone, String authType) {
        Pattern line = Pattern.compile("SMS " + phone + " authType=" + authType + " code=(\\d{4})");
        String key = phone + "/" + authType;
        String[] code = new String[1];
        waitUntil(() -> {
            Matcher m = line.matcher(consoleText());
            int count = 0;
            while (m.find()) {
                count++;
                code[0] = m.group(1);
            }
            if (count <= smsSeen.getOrDefault(key, 0)) {
                return false;
            }
            smsSeen.put(key, count);
            return true;
        });
        return code[0];
    }

    protected static String consoleText() {
        return new String(console.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The first view of this type under root; for a TextView type, one showing exactly this text unless it is null. */
    protected static <V extends View> V findView(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = findView(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a TextView under root shows exactly this text. */
    protected static boolean hasText(View root, String text) {
        return findView(root, TextView.class, text) != null;
    }

    /** Logs in on the stub with password 123456 and stores the login as LoginActivity does. */
    protected static LoginResponse loginAs(String phone) {
        return storeLogin(new LoginRequest(phone, "123456", LoginRequest.LOGIN_TYPE_PWD));
    }

    /** Logs in on the stub with an SMS code it sends and stores the login. */
    protected static LoginResponse loginWithCode(String phone) {
        RxRetrofit.getInstance().getService().getAuthCode(new AuthCodeRequest(phone, "0", AuthCodeRequest.AUTH_TYPE_LOGIN)).blockingFirst();
        return storeLogin(new LoginRequest(phone, awaitSmsCode(phone, AuthCodeRequest.AUTH_TYPE_LOGIN), LoginRequest.LOGIN_TYPE_AUTH_CODE));
    }

    private static LoginResponse storeLogin(LoginRequest request) {
        LoginResponse login = RxRetrofit.getInstance().getService().login(request).blockingFirst().getData();
        if (!login.getStoreInfo().isEmpty()) {
            login.setUserAtStore(login.getStoreInfo().get(0));
        }
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USER_LOGIN_INFO", GsonUtil.getInstance().toJson(login));
        return login;
    }
}
