/*
 * Base for fragments. onCreateView gets the root from getContentView and calls init immediately,
 * before the view is returned to the framework. For that reason, subclasses look up views through
 * findViewById here, which searches the saved root.
 */
package com.example.phoenixant.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getContentView(inflater, container);
        init();
        return rootView;
    }

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void init();

    protected View findViewById(int id) {
        // rootView is null until onCreateView has run.
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
