/*
 * Shows a web page in an embedded WebView with JavaScript enabled. It loads either the "url" extra
 * or, when the "type" extra equals TYPE_HELP, the help route under BuildConfig.WEB_HOST. Both the
 * back icon and system back step through the WebView history first, and close the page only when
 * there is no history left.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebViewClient;

import com.example.phoenixant.BuildConfig;
import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.databinding.ActivityCommonWebViewBinding;
import com.example.phoenixant.util.UIUtil;

/**
 * 网页:打开 url;type 为 TYPE_HELP 时打开帮助中心
 */
public class CommonWebViewActivity extends BaseActivity {
    /**
     * Compared with the "type" extra; any other value, including the default 0, keeps the "url"
     * extra.
     */
    public static final int TYPE_HELP = 62451;

    private ActivityCommonWebViewBinding binding;

    @Override
    protected View getContentView() {
        binding = ActivityCommonWebViewBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        binding.ivBack.setOnClickListener(this);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("url");
        // For the help type, the "url" extra is ignored entirely.
        if (intent.getIntExtra("type", 0) == TYPE_HELP) {
            url = BuildConfig.WEB_HOST + "/#/help";
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Routed through onBackPressed so the icon behaves exactly like system back.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
