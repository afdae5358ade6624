/*
 * Drives the about screen's version line, its two policy links and the update flow through
 * BackendTestBase's backend, with the download served by FileDownloader. Each test sets the update
 * record's vercode before the activity is built, because the check runs when the update row is
 * clicked, or when LoginActivity opens. Downloads move forward only when runDownloadUntil starts
 * the requested service by hand and advances the main looper. acceptDownloadAsSameApp decides
 * whether the finished file passes the package check. installAfterGrantingPermission walks the
 * permission detour and returns the installer intent.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class AboutUsActivityTest extends BackendTestBase {

    /**
     * Clicks the update row and returns the dialog's download button once that dialog has
     * appeared.
     */
    private TextView openUpdateDialog(AboutUsActivity activity) {
        activity.findViewById(R.id.rl_update).performClick();
        // The check asks for tv_download, not just any dialog, so a dialog without the update
        // layout does not count as a match.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_download) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_download);
    }

    /**
     * Robolectric records startService but does not run the service, so the service FileDownloader asks
     * for is started here; its callbacks reach the main looper after a short delay, so looper time passes.
     */
    private static void runDownloadUntil(BooleanSupplier done) {
        waitUntil(() -> {
            // Each call pops one recorded start, so every request that FileDownloader queues is
            // created and started exactly once.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                assertEquals(FileDownloadService.SharedMainProcessService.class.getName(), service.getComponent().getClassName());
                // startCommand with flags 0 and startId 1 stands in for the system delivering the
                // start request.
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            // Advancing 50 ms of looper time lets delayed callbacks run; idle() alone would only
            // run work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Makes the package manager take the download as this app signed with the same key (Robolectric parses no signatures). */
    private static void acceptDownloadAsSameApp(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Signature[] key = {new Signature("0a0b0c")};
        // Both the installed package and the archive must carry the same Signature array for the
        // app's same-key comparison to succeed.
        shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.signatures = key;
        // The archive info is keyed by file path, so it matches only if the download lands at
        // externalCacheDir/apk/fengyi.apk.
        shadowOf(pm).setPackageArchiveInfo(new File(activity.getExternalCacheDir(), "apk/fengyi.apk").getPath(), archive);
    }

    /** Install button -> "去设置" -> settings returns with the permission now granted -> installer opens. */
    private static Intent installAfterGrantingPermission(Activity activity, TextView download) {
        // Refusing the install permission first makes the install button show the settings prompt
        // instead of opening the installer.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        download.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click so that the settings intent is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Nothing else may start yet: the installer must wait until the activity comes back from
        // settings.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // The result code is RESULT_CANCELED, so the install resumes only because the permission
        // is checked again after the result arrives.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void versionLinksAndUpToDateCheck() {
        // With vercode "3" the check ends in the up-to-date toast below, not in a dialog.
        server.state().update.vercode = "3";
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.2.1", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        activity.findViewById(R.id.tv_protocol).performClick();
        // Only the url extra is checked for the protocol link; the privacy link below also checks
        // the target activity.
        assertEquals("https://www.shop-backend.example/fengyi/#/merchantCA", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://www.shop-backend.example/fengyi/#/privacy", privacy.getStringExtra("url"));

        activity.findViewById(R.id.rl_update).performClick();
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void updateDownloadReachesPackageCheck() {
        // Vercode "4" makes the check offer an update, which opens the download dialog.
        server.state().update.vercode = "4";
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView download = openUpdateDialog(activity);
        assertEquals("1.修复已知问题\n2.优化收款体验",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        download.performClick();

        // Without acceptDownloadAsSameApp, the downloaded file fails the package check and shows
        // the verification-failed toast.
        runDownloadUntil(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.redownload), download.getText().toString());
        // The console log proves the file really came from the backend's download path.
        assertTrue(consoleText().contains("GET /download/fengyi.apk"));
    }

    @Test
    public void installResumesWhenPermissionScreenReturnsGranted() {
        server.state().update.vercode = "4";
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Must run before the download finishes so that the package check sees the matching
        // signatures.
        acceptDownloadAsSameApp(about);
        TextView download = openUpdateDialog(about);
        download.performClick();
        runDownloadUntil(() -> "安装".equals(download.getText().toString()));
        // Cancel being enabled shows that the finished download releases the dialog's cancel
        // button.
        assertTrue(download.getRootView().findViewById(R.id.tv_cancel).isEnabled());
        Intent install = installAfterGrantingPermission(about, download);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // LoginActivity checks for an update itself when it opens
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same vercode "4" record makes LoginActivity show its own update dialog, which is
        // then driven through the same download and install steps.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_download) != null);
        TextView loginDownload = ShadowDialog.getLatestDialog().findViewById(R.id.tv_download);
        loginDownload.performClick();
        runDownloadUntil(() -> "安装".equals(loginDownload.getText().toString()));
        assertTrue(loginDownload.getRootView().findViewById(R.id.tv_cancel).isEnabled());
        assertEquals("application/vnd.android.package-archive", installAfterGrantingPermission(login, loginDownload).getType());
    }
}
