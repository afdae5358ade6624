/*
 * Provides the home page view, plus a static check on the logged-in vendor's business status that
 * runs before the caller's action is allowed to proceed. getContentView inflates
 * FragmentHomeBinding for the fragment's container. vendorStatus can be called from any activity.
 * It reads the vendor id from the stored login info, requests the status through the shared
 * Retrofit service and shows a loading dialog while the request runs. It then either runs the
 * caller's callback or shows a dialog saying the vendor has stopped business, with an optional
 * button leading to a complaint web page.
 */
package com.example.phoenixant.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.phoenixant.activity.CommonWebViewActivity;
import com.example.phoenixant.base.BaseFragment;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.FragmentHomeBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.VendorStatusRequest;
import com.example.phoenixant.model.VendorStatusResponse;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.MyDialog;

import io.reactivex.disposables.Disposable;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Assigned only in getContentView, so it is null before that call.
     */
    private FragmentHomeBinding binding;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the root detached: the container only supplies layout params, and
        // the returned root is what the fragment hands back for attaching.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
    }

    /**
     * 商户正常或暂停营业时执行 callback;停止营业时弹出提示(可去申诉),不执行
     */
    public static void vendorStatus(Activity activity, VendorFengtingCallback callback) {
        // Requires a logged-in user, because getLoginInfo and getVendorinfo are dereferenced
        // without checks. The same id is reused in the complaint URL below.
        String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        RxRetrofit.getInstance()
                .getService()
                .getVendorStatus(new VendorStatusRequest(vendorId))
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<VendorStatusResponse>>(activity) {
                    // Loading dialog shared by this observer's callbacks. It is created when the
                    // subscription starts and closed on a response or an error.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(activity, "");
                    }

                    @Override
                    public void onNext(BaseResponse<VendorStatusResponse> response) {
                        super.onNext(response);
                        // Closed before branching so the loading dialog does not stay up under the
                        // callback's work or the stopped-business dialog.
                        CommonGrayDialog.closeDialog(dialog);
                        VendorStatusResponse status = response.getData();
                        // Normal and paused vendors both pass, so only STATUS_BROKEN blocks the
                        // action. Any other status value runs nothing and shows nothing.
                        if (status.getStatus() == VendorStatusResponse.STATUS_NORMAL
                                || status.getStatus() == VendorStatusResponse.STATUS_PAUSE) {
                            callback.callback();
                        } else if (status.getStatus() == VendorStatusResponse.STATUS_BROKEN) {//停止营业
                            // The second button label depends on the apply status.
                            // APPLY_STATUS_SHOW offers an appeal, APPLY_STATUS_APPLYED reports
                            // that one was already submitted, and any other value keeps the
                            // initial label.
                            String secondButtonContent = "";
                            if (status.getApplyStatus() == VendorStatusResponse.APPLY_STATUS_SHOW) {
                                secondButtonContent = "去申诉";
                            } else if (status.getApplyStatus() == VendorStatusResponse.APPLY_STATUS_APPLYED) {
                                secondButtonContent = "已提交申诉";
                            }
                            // The sixth argument is false exactly when an appeal was already
                            // submitted. For example, apply status APPLYED gives false and SHOW
                            // gives true.
                            MyDialog myDialog = new MyDialog(activity, "商户已停止营业", status.getShutdownRemark(),
                                    secondButtonContent, "关闭", status.getApplyStatus() != VendorStatusResponse.APPLY_STATUS_APPLYED, true);
                            myDialog.setListener(new MyDialog.OnButtonClickListener() {
                                @Override
                                public void onSubmit() {
                                    myDialog.dismiss();
                                    // Dismisses the dialog first, then opens CommonWebViewActivity
                                    // with a type extra and a URL formatted from the vendor id
                                    // read above and the current user's id.
                                    activity.startActivity(new Intent(activity, CommonWebViewActivity.class)
                                            .putExtra("type", 63993)
                                            .putExtra("url", String.format("https://www.vendor.example/complain/#/?vendorId=%s&loginUserId=%s",
                                                    vendorId, UserUtils.getLoginInfo().getUserInfo().getUserId())));
                                }

                                @Override
                                public void onCancel() {
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.show();
                        }
                    }

                    @Override
                    public void onError(BaseException e) {
                        // Only the loading dialog is closed here. The caller's callback is not run
                        // when the request fails.
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    /**
     * Implemented by callers of vendorStatus; callback() is invoked only for a normal or paused
     * status.
     */
    public interface VendorFengtingCallback {
        void callback();
    }
}
