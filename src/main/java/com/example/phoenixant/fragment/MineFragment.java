/*
 * Shows the logged-in user's account screen. init binds the views once and fills the phone and
 * role from the stored login. onResume refreshes the password hint and phone, then asks the server
 * whether the user is a guest. onClick routes taps to logout, phone change, password setup or
 * change, about and help. Phone and password changes run inside a HomeFragment.vendorStatus
 * callback, and the phone change first requests a code for the current phone through getAuthCode.
 */
package com.example.phoenixant.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.phoenixant.BuildConfig;
import com.example.phoenixant.R;
import com.example.phoenixant.activity.AboutUsActivity;
import com.example.phoenixant.activity.CommonWebViewActivity;
import com.example.phoenixant.activity.LoginActivity;
import com.example.phoenixant.activity.SetupPwdActivity;
import com.example.phoenixant.activity.UpdatePhoneVerifyActivity;
import com.example.phoenixant.activity.UpdatePwdActivity;
import com.example.phoenixant.base.BaseFragment;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.FragmentMineBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.GuestRequest;
import com.example.phoenixant.model.GuestResponse;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.SharedPreferencesUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.disposables.Disposable;

public class MineFragment extends BaseFragment {

    /**
     * View binding set in getContentView; init uses it only for llHelp and finds the other views
     * by id.
     */
    private FragmentMineBinding binding;

    private TextView tvPhone;
    private TextView tvRole;
    private TextView tvUserPhone;
    private TextView tvLogout;
    private TextView tvUserName;
    private TextView tvVersion;
    private Switch switchVoice;
    private TextView tvRoleName;
    private TextView tvUpdatePhone;
    private TextView tvUpdatePwd;
    private TextView tvPwdDesc;
    private TextView tvPassageStatus;
    private LinearLayout llAboutUs;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Looks up and fills the views once. Later, onResume writes to tvPwdDesc, tvUpdatePwd and
     * tvUserPhone, and checkGuest writes to tvUserName, so these fields must be assigned here
     * before either runs.
     */
    @Override
    protected void init() {
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        // Reads the stored login without null checks, so this screen expects a user to be logged
        // in.
        tvPhone.setText(UserUtils.getLoginInfo().getUserInfo().getPhone());
        tvRole = (TextView) findViewById(R.id.tv_role);
        tvRole.setText(UserUtils.getLoginInfo().getUserInfo().getDutyName());
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        tvUserPhone.setText(UserUtils.getLoginInfo().getUserInfo().getPhone());
        // Left empty here; checkGuest fills it from the server reply on each resume.
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
        switchVoice = (Switch) findViewById(R.id.switch_voice);
        // Default "yes" means voice is on when nothing has been stored; any other stored value
        // leaves the switch off.
        String setting = (String) SharedPreferencesUtils.get(getActivity(), "voice", "yes");
        switchVoice.setChecked(TextUtils.equals(setting, "yes"));
        // Attached after setChecked so restoring the saved state does not write it back; each
        // later toggle stores "yes" or "no".
        switchVoice.setOnCheckedChangeListener((buttonView, isChecked) ->
                SharedPreferencesUtils.put(getActivity(), "voice", isChecked ? "yes" : "no"));
        tvRoleName = (TextView) findViewById(R.id.tv_role_name);
        tvRoleName.setText(UserUtils.getLoginInfo().getUserInfo().getDutyName());
        tvUpdatePhone = (TextView) findViewById(R.id.tv_update_phone);
        tvUpdatePhone.setOnClickListener(this);
        tvUpdatePwd = (TextView) findViewById(R.id.tv_update_pwd);
        tvUpdatePwd.setOnClickListener(this);
        tvPwdDesc = (TextView) findViewById(R.id.tv_pwd_desc);
        llAboutUs = (LinearLayout) findViewById(R.id.ll_about_us);
        llAboutUs.setOnClickListener(this);
        binding.llHelp.setOnClickListener(this);
        tvPassageStatus = (TextView) findViewById(R.id.tv_passage_status);
    }

    /**
     * Re-reads login info on every resume so the password hint, phone and user name show changes
     * made while another screen was open.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A stored password of "0" counts as not set: the hint says no password is set and the
        // button reads set; otherwise the button reads change.
        if (TextUtils.equals(UserUtils.getLoginInfo().getUserInfo().getPassword(), "0")) {
            tvPwdDesc.setText("您还没有设置密码");
            tvUpdatePwd.setText("设置");
        } else {
            tvUpdatePwd.setText("修改");
            // passwordUpdateStatus "1" shows the hint that the password has gone 120 days
            // unchanged; any other value clears a hint left by an earlier resume.
            if (TextUtils.equals(UserUtils.getLoginInfo().getUserInfo().getPasswordUpdateStatus(), "1")) {
                tvPwdDesc.setText("您已经120天没有改过密码");
            } else {
                tvPwdDesc.setText("");
            }
        }
        tvUserPhone.setText(UserUtils.getLoginInfo().getUserInfo().getPhone());
        checkGuest();
        passage();
    }

    private void passage() {
    }

    /**
     * Sends a newly built GuestRequest on each resume and shows either the guest label or the
     * returned userName; with no onError override here, failures go to BaseObserver.
     */
    private void checkGuest() {
        GuestRequest request = new GuestRequest();
        RxRetrofit.getInstance().getService().isGuest(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<GuestResponse>>(getActivity()) {
                    @Override
                    public void onNext(BaseResponse<GuestResponse> response) {
                        super.onNext(response);
                        // "1" is the left argument, and TextUtils.equals returns false for a null
                        // guestFlag, so a null flag falls to the userName branch.
                        if (TextUtils.equals("1", response.getData().getGuestFlag())) {
                            tvUserName.setText("游客");
                        } else {
                            tvUserName.setText(response.getData().getUserName());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_logout:
                // Logout happens only after confirming; the cancel button closes the dialog with
                // no other action.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定退出登录吗")
                        .setNegativeButton("取消", (dialogInterface, i) -> {
                        })
                        .setPositiveButton("确定", (dialogInterface, i) -> {
                            // Login is cleared before LoginActivity starts; NEW_TASK with
                            // CLEAR_TASK removes the old task's activities so back cannot return
                            // to this logged-in screen, and finish ends the host.
                            UserUtils.clearLoginInfo();
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            getActivity().finish();
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_update_phone:
                // The change goes through HomeFragment.vendorStatus, and only its callback asks
                // for a code sent to the current phone with the old-phone auth type and the vendor
                // id.
                HomeFragment.vendorStatus(getActivity(), new HomeFragment.VendorFengtingCallback() {
                    @Override
                    public void callback() {
                        AuthCodeRequest request = new AuthCodeRequest(UserUtils.getLoginInfo().getUserInfo().getPhone(),
                                UserUtils.getLoginInfo().getVendorinfo().getId(), AuthCodeRequest.AUTH_TYPE_OLD_PHONE);
                        getAuthCode(request);
                    }
                });
                break;
            case R.id.tv_update_pwd:
                HomeFragment.vendorStatus(getActivity(), new HomeFragment.VendorFengtingCallback() {
                    @Override
                    public void callback() {
                        // Same "0" test as onResume: no password yet opens setup, otherwise the
                        // change screen.
                        if (TextUtils.equals(UserUtils.getLoginInfo().getUserInfo().getPassword(), "0")) {
                            startActivity(new Intent(getActivity(), SetupPwdActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
                        }
                    }
                });
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(getActivity(), CommonWebViewActivity.class)
                        .putExtra("type", CommonWebViewActivity.TYPE_HELP));
                break;
        }
    }

    /**
     * Checks the phone locally first: a bad number shows a toast and sends nothing. Otherwise a
     * loading dialog covers the request, and UpdatePhoneVerifyActivity opens only after a
     * successful reply.
     */
    protected void getAuthCode(AuthCodeRequest request) {
        if (!RegularExpressionUtil.isPhone(request.getPhone())) {
            ToastUtils.showLong("请输入正确的手机号码");
            return;
        }
        RxRetrofit.getInstance().getService().getAuthCode(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(getActivity()) {
                    // Held by this observer so onNext and onError can close the dialog opened in
                    // onSubscribe.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Opened in onSubscribe, which RxJava calls before the request emits, so
                        // the dialog spans the whole call.
                        dialog = CommonGrayDialog.createLoadingDialog(getActivity(), "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        startActivity(new Intent(getActivity(), UpdatePhoneVerifyActivity.class));
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        // On failure the dialog closes and no screen opens; reporting the error is
                        // left to super.onError.
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }
}
