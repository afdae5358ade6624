/*
 * Adds all the given fragments to one container at construction, then shows only the fragment at
 * index 0. showFragment switches tabs by showing the chosen fragment and hiding every other one in
 * a single transaction. The list is kept by reference, and its indices are the tab positions.
 */
package com.example.phoenixant.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 底部导航的页面切换:全部加入容器,只显示选中的一个
 */
public class FragmentController {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;

    public FragmentController(FragmentActivity activity, int containerId, List<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerId, fragment);
        }
        transaction.commit();
        // This is a separate transaction committed after the add, so its show and hide steps apply
        // after the fragments are added.
        showFragment(0);
    }

    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An index outside the list hides every fragment.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }
}
