/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with ButterKnife
 * and then call initData. Each view creation also adds a hidden progress bar to the activity's
 * content root; showLoading and hideLoading toggle it and onDestroyView removes it. Two helpers
 * show or hide child fragments inside a transaction the caller owns.
 */
package com.rennevan.supertreasure.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;


public abstract class BaseFragment extends Fragment {

    protected View mView;
    private Unbinder unbinder;
    private Dialog mLoadingDialog;
    protected Context mContext;
    private ProgressBar mProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as context for the progress bar and for subclasses.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The bar is created before initData, so a subclass can call showLoading from there.
        createProgressBar();
        initData();
        return mView;
    }

    protected abstract int initLayout();

    protected abstract void initData();

    protected void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        // Only added fragments are hidden; a fragment not yet added is skipped.
        if (fragment.isAdded()) {
            transaction.hide(fragment);
        }
    }

    protected static void showFragment(FragmentTransaction transaction, int id, Fragment fragment, String fragmentTag) {
        // An added fragment is shown again; otherwise it is added to container id under the tag.
        // Either way the caller must commit the transaction.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(id, fragment, fragmentTag);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife view references. The view is gone, but the fragment instance may
        // live on. Its progress bar leaves the activity root too; a new view makes a new one.
        unbinder.unbind();
        if (mProgressBar != null && mProgressBar.getParent() != null) {
            ((ViewGroup) mProgressBar.getParent()).removeView(mProgressBar);
        }
    }


    protected void createProgressBar() {
        // The bar is centered over the whole activity content, not just this fragment; getActivity
        // must be non-null, which holds during onCreateView.
        FrameLayout rootContainer = getActivity().findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProgressBar = new ProgressBar(mContext);
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setVisibility(View.GONE);
        rootContainer.addView(mProgressBar);
    }

    protected void showLoading() {
        // The visibility checks make repeated show or hide calls no-ops.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.GONE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }


    protected void hideLoading() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
