/*
 * Starts the system package installer for an APK file, choosing the URI scheme by platform level.
 */
package com.example.phoenixant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class HttpUtils {
    /**
     * Must equal the authority declared for the FileProvider, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.example.phoenixant.fileprovider";

    /**
     * 打开系统安装界面安装 apk
     */
    public static void install(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        } else {
            // 7.0 以下的安装器只认 file://
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is needed when the
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
