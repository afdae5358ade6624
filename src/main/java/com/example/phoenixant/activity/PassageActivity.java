package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.View;

import com.example.phoenixant.base.BaseActivity;

/**
 * Placeholder so that its callers compile; issue 6 writes this screen.
 */
public class PassageActivity extends BaseActivity {
    @Override
    protected View getContentView() {
        return new View(this);
    }

    @Override
    protected void init(Intent intent) {
    }
}
