// Stand-in for the vendor's API server, written from the app's calls: app update area. The check
// answers the raw UpdateAppInfo JSON (not wrapped) from State.update; the download is a small file
// of bytes made here, not a real APK.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

public final class UpdateApi {
    public static final String APK_PATH = "/download/fengyi.apk";

    private UpdateApi() {
    }

    public static void register(StubServer s) {
        s.raw("/appUpdate/checkNew", ex -> {
            Map<String, String> q = StubServer.query(ex);
            if (!q.containsKey("os") || !q.containsKey("type")) {
                StubServer.send(ex, 400, "text/plain; charset=utf-8", "os and type are required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            s.console().println("GET /appUpdate/checkNew os=" + q.get("os") + " type=" + q.get("type")
                    + " ver=" + q.get("ver") + " -> vercode " + s.state().update.vercode);
            StubServer.send(ex, 200, "application/json; charset=utf-8",
                    StubServer.GSON.toJson(s.state().update).getBytes(StandardCharsets.UTF_8));
        });
        s.raw(APK_PATH, ex -> {
            s.console().println("GET " + APK_PATH);
            StubServer.send(ex, 200, "application/vnd.android.package-archive", fileBytes(APK_PATH));
        });
    }

    /** 4 KB of bytes that depend only on the path, so a test can compare what it downloaded. */
    public static byte[] fileBytes(String path) {
        byte[] bytes = new byte[4096];
        new Random(path.hashCode()).nextBytes(bytes);
        return bytes;
    }
}
