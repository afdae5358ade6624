/*
 * Shows the app's about screen and routes its clicks to the app market listing, two web pages, or
 * an in-app update check. checkUpdate fetches remote version info off the main thread and compares
 * its version code with BuildConfig.VERSION_CODE; if the remote one is newer it shows an update
 * dialog whose download button calls downloadApp. downloadApp fetches the APK into the external
 * cache with FileDownloader, checks that its package name and signatures match the installed app,
 * and then turns the button into an install button. On Android 8.0 and later without install
 * permission, the APK is kept in the file field while the user visits the settings page, and
 * onActivityResult resumes the install from that field.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.phoenixant.BuildConfig;
import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.NetworkErrorException;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityAboutUsBinding;
import com.example.phoenixant.model.UpdateAppInfo;
import com.example.phoenixant.util.ErrorMessageFactory;
import com.example.phoenixant.util.HttpUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.google.gson.JsonParseException;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashSet;

import retrofit2.HttpException;

public class AboutUsActivity extends BaseActivity {

    /**
     * Request code that ties the settings page opened in downloadApp to the check in
     * onActivityResult.
     */
    private final static int REQUEST_REQUEST_INSTALL = 245;
    private ActivityAboutUsBinding binding;
    /**
     * APK waiting for install permission; it is set only on the Android 8.0+ path when permission
     * is missing, and stays null otherwise.
     */
    private File file;

    @Override
    protected View getContentView() {
        // The binding is assigned here, and init and onClick read its views, so they rely on this
        // having run first.
        binding = ActivityAboutUsBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从"安装未知应用"设置页返回,已允许则继续安装
        if (requestCode == REQUEST_REQUEST_INSTALL && file != null && getPackageManager().canRequestPackageInstalls()) {
            // Installs only if this result comes from the unknown-sources settings page, an APK is
            // pending, and permission has now been granted; if the user declined, nothing happens
            // and the install button can be tapped again.
            HttpUtils.install(file, this);
        }
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        binding.ivBack.setOnClickListener(this);
        // The screen shows VERSION_NAME, but the update check compares VERSION_CODE.
        binding.tvVersion.setText(BuildConfig.VERSION_NAME);
        binding.rlComment.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.rlUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_comment:
                try {
                    // If no app handles the market scheme, startActivity throws, and the catch
                    // below shows a toast instead of crashing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.rl_update:
                checkUpdate();
                break;
            case R.id.tv_privacy:
                // Both legal pages open in CommonWebViewActivity, with the page address passed in
                // the "url" extra.
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("url", "https://www.shop-backend.example/fengyi/#/privacy"));
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("url", "https://www.shop-backend.example/fengyi/#/merchantCA"));
                break;
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        // The query parameters are fixed, so every call sends the same request; the decision to
        // update depends only on the version code the server returns.
        String url = "http://upload.shop-backend.example:8060/appUpdate/checkNew?os=android&type=fengyi&ver=1.0&tag=normal";
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // onNext can build dialogs and touch views.
        RxRetrofit.getInstance().getService().getRemoteVersion(url)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateAppInfo>(AboutUsActivity.this) {
                    // Loading dialog for this one request: it is created in onSubscribe and closed
                    // in both onNext and onError.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(AboutUsActivity.this, "");
                    }

                    @Override
                    public void onNext(UpdateAppInfo updateInfo) {
                        super.onNext(updateInfo);
                        CommonGrayDialog.closeDialog(dialog);
                        // The remote version code is a string parsed as an int; with VERSION_CODE
                        // 3, a vercode of "4" shows the update dialog and "3" shows the
                        // already-latest toast.
                        if (Integer.parseInt(updateInfo.getVercode()) > BuildConfig.VERSION_CODE) {
                            AlertDialog updateDialog = new AlertDialog.Builder(AboutUsActivity.this).create();
                            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                            View contentView = LayoutInflater.from(AboutUsActivity.this).inflate(R.layout.dialog_app_update, null);
                            TextView tvContent = contentView.findViewById(R.id.tv_content);
                            ProgressBar pbDownload = contentView.findViewById(R.id.pb_download);
                            TextView btnDownload = contentView.findViewById(R.id.tv_download);
                            TextView btnCancel = contentView.findViewById(R.id.tv_cancel);
                            //根据自己的服务器响应来进行对显示的版本信息进行处理
                            String[] versionList = updateInfo.getRemark().split("##");
                            StringBuilder versionContent = new StringBuilder();

                            // Each "##"-separated note is trimmed, has all spaces removed, and is
                            // joined to the others with newlines; for example, "fix a ## add b"
                            // becomes "fixa\naddb".
                            for (int i = 0; i < versionList.length; i++) {
                                versionContent.append(versionList[i].trim().replaceAll(" ", ""));
                                if (i != versionList.length - 1) {
                                    versionContent.append("\n");
                                }
                            }
                            tvContent.setText(versionContent.toString());
                            // The listener captures the URL and the dialog's own views so that
                            // downloadApp can report progress and switch buttons inside this
                            // dialog.
                            btnDownload.setOnClickListener(v -> downloadApp(updateInfo.getUrl(), btnCancel, btnDownload, pbDownload));
                            // Back and outside taps cannot close the dialog; only the cancel
                            // button can, and it is shown only when beforce is "0", otherwise the
                            // user has no way to skip.
                            updateDialog.setCancelable(false);
                            updateDialog.setCanceledOnTouchOutside(false);
                            if (TextUtils.equals(updateInfo.getBeforce(), "0")) {
                                btnCancel.setVisibility(View.VISIBLE);
                                btnCancel.setOnClickListener((v) -> {
                                    updateDialog.dismiss();
                                });
                            } else {
                                btnCancel.setVisibility(View.GONE);
                            }
                            // setContentView comes after show() because AlertDialog installs its
                            // own layout when first shown, which would replace a view set earlier.
                            updateDialog.show();
                            updateDialog.setContentView(contentView);
                        } else {
                            ToastUtils.showLong("当前已是最新版本");
                        }
                    }

                    @Override
                    public void onError(BaseException ex) {
                        super.onError(ex);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    /**
     * Returns true only when the archive can be parsed, has signatures, has this app's package
     * name, and its signature set equals the installed app's set, compared as sets so order and
     * repeats are ignored; any failed lookup returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The file name is fixed, so each download replaces the previous APK in the cache's apk
     * folder.
     */
    public void downloadApp(String url, TextView btnCancel, TextView btnDownload, ProgressBar pbDownload) {
        String fileName = "fengyi";
        File apkFile = new File(getExternalCacheDir() + File.separator + "apk", fileName + ".apk");
        // Creates the parent folder when the file is absent, and deletes any earlier download so
        // the downloader writes a fresh file.
        if (!apkFile.exists()) {
            apkFile.getParentFile().mkdirs();
        }
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // Setup must run before getImpl so the downloader is bound to a context.
        FileDownloader.setup(this);
        FileDownloader.getImpl().create(url)
                .setPath(apkFile.getPath())
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        // Both buttons are disabled while downloading, so the dialog cannot be
                        // cancelled and a second download cannot start mid-transfer.
                        btnDownload.setEnabled(false);
                        btnCancel.setEnabled(false);
                        btnDownload.setText("正在下载");
                        pbDownload.setProgress(0);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        pbDownload.setVisibility(View.VISIBLE);
                        // The progress is computed as a percentage; for example, 512 of 2048 bytes
                        // gives 0.25 * 100 = 25.
                        pbDownload.setProgress((int) (((soFarBytes * 1.0) / (totalBytes)) * 100));

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // The package is verified before install is offered; on a mismatch the
                        // file is deleted and the button reverts to a retry that reruns the whole
                        // download.
                        if (!isSignedLikeThisApp(apkFile)) {
                            apkFile.delete();
                            ToastUtils.showLong("安装包校验失败");
                            btnDownload.setEnabled(true);
                            btnCancel.setEnabled(true);
                            btnDownload.setText(R.string.redownload);
                            btnDownload.setOnClickListener(v -> {
                                downloadApp(url, btnCancel, btnDownload, pbDownload);
                            });
                            return;
                        }
                        pbDownload.setProgress(100);
                        btnDownload.setText("安装");
                        btnDownload.setEnabled(true);
                        btnCancel.setEnabled(true);
                        // The download button is repurposed to install, and each tap rechecks the
                        // permission, so granting it later in settings is picked up.
                        btnDownload.setOnClickListener(view -> {
                            //Android 8.0及以上需要“安装未知应用”权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (getPackageManager().canRequestPackageInstalls()) {
                                    HttpUtils.install(apkFile, AboutUsActivity.this);
                                } else {
                                    // The APK is kept here so onActivityResult can install it once
                                    // the user returns from settings.
                                    file = apkFile;
                                    new AlertDialog.Builder(AboutUsActivity.this)
                                            .setMessage("需要允许安装来自此来源的应用,请去设置中开启此权限")
                                            .setPositiveButton("去设置", (dialogInterface, i) -> {
                                                Uri packageUri = Uri.parse("package:" + getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                                startActivityForResult(intent, REQUEST_REQUEST_INSTALL);
                                            })
                                            .create()
                                            .show();
                                }
                            } else {
                                HttpUtils.install(apkFile, AboutUsActivity.this);
                            }
                        });

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        // Maps the failure type to a code string that ErrorMessageFactory turns
                        // into a toast; ConnectException is tested before SocketException because
                        // it is a subclass and would otherwise get the generic socket code.
                        BaseException wrapException = new BaseException();
                        if (e instanceof HttpException) {
                            wrapException.setCode(String.valueOf(((HttpException) e).code()));
                        } else if (e instanceof JsonParseException) {
                            wrapException.setCode("6666");
                        } else if (e instanceof ConnectException) {
                            wrapException.setCode("4444");
                        } else if (e instanceof SocketTimeoutException) {
                            wrapException.setCode("5555");
                        } else if (e instanceof SocketException) {
                            wrapException.setCode("2222");
                        } else if (e instanceof NetworkErrorException) {
                            wrapException.setCode("3333");
                        } else {
                            wrapException.setCode("9999");
                        }
                        ToastUtils.showLong(ErrorMessageFactory.create(wrapException.getCode()));
                        // Re-enables both buttons and points the download button at a fresh
                        // downloadApp call with the same URL and views.
                        btnDownload.setEnabled(true);
                        btnCancel.setEnabled(true);
                        btnDownload.setText(R.string.redownload);
                        btnDownload.setOnClickListener(v -> {
                            downloadApp(url, btnCancel, btnDownload, pbDownload);
                        });
                    }
                })
                .start();
    }
}
