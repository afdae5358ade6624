/*
 * Hosts the main screen, where a bottom radio group switches between two fragments through a
 * FragmentController. The fragments sit in a list whose order fixes the indices the radio handler
 * passes to showFragment. A static flag is raised in onResume and cleared in onDestroy for code
 * outside this class to read.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.FragmentController;
import com.example.phoenixant.databinding.ActivityHomeBinding;
import com.example.phoenixant.fragment.HomeFragment;
import com.example.phoenixant.fragment.MineFragment;
import com.example.phoenixant.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

    /**
     * Volatile, so a write is visible to other threads. It stays true while the activity is paused
     * or stopped and turns false only once it is destroyed.
     */
    public static volatile boolean isStarted;

    private ActivityHomeBinding binding;
    private RadioGroup rgBottomNav;

    List<Fragment> fragmentList = new ArrayList<>();
    private FragmentController fragmentController;

    @Override
    protected void onResume() {
        super.onResume();
        isStarted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStarted = false;
    }

    @Override
    protected View getContentView() {
        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBarWithFullScreen(this);
    }

    @Override
    protected void init(Intent intent) {
        rgBottomNav = findViewById(R.id.rg_bottom_nav);
        rgBottomNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two nav buttons are ignored.
                switch (checkedId){
                    case R.id.rb_nav_home:
                        fragmentController.showFragment(0);
                        break;
                    case R.id.rb_nav_mine:
                        fragmentController.showFragment(1);
                        break;
                }
            }
        });
        // List order defines the indices: HomeFragment is 0, matching rb_nav_home, and
        // MineFragment is 1, matching rb_nav_mine.
        fragmentList.add(new HomeFragment());
        fragmentList.add(new MineFragment());
        fragmentController = new FragmentController(this, R.id.container, fragmentList);
    }

}
