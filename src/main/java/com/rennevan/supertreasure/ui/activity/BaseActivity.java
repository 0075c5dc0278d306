/*
 * Gives screens a fixed start-up order. onCreate creates a SwipeBackLayout and asks the subclass
 * for a layout id. If the id is non-zero, it sets the content, binds views with ButterKnife,
 * attaches swipe-back and only then calls initData. mPause tracks onResume and onPause for
 * subclasses. Helpers hide or show fragments within a transaction the caller commits, hide the
 * soft keyboard, and hand a downloaded apk to the system installer.
 */
package com.rennevan.supertreasure.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;

import butterknife.ButterKnife;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Screens that give their layout through initLayout() and fill it in initData().
 */
public abstract class BaseActivity extends BaseParentActivity {

    /**
     * True from onPause until the next onResume. It starts false, before the first pause.
     */
    protected boolean mPause;
    private SwipeBackLayout mSwipeBackLayout;

    protected abstract int initLayout();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
        int layoutId = initLayout();
        // A zero id skips setContentView, binding, swipe-back and initData, so the subclass gets
        // no initData call at all.
        if (layoutId != 0) {
            setContentView(layoutId);
            // Bound before initData, which uses the bound views.
            ButterKnife.bind(this);
            mSwipeBackLayout.attachToActivity(this);
            initData(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPause = true;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /**
     * Only queues work on the given transaction. The caller must still commit it.
     */
    protected void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        // Hiding a fragment that was never added is skipped.
        if (fragment.isAdded()) {
            transaction.hide(fragment);
        }
    }

    /**
     * The fragment is added at most once, under fragmentTag in container id. Later calls only show
     * it.
     */
    protected static void showFragment(FragmentTransaction transaction, int id, Fragment fragment, String fragmentTag) {
        // An added fragment is only shown; adding it again would throw.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(id, fragment, fragmentTag);
        }
    }

    public void hiddenInputMethod(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet, which the null check
        // covers.
        View view = activity.getWindow().peekDecorView();
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Installs a downloaded apk; from Android O on, it first asks for the unknown-sources grant.
     */
    public void checkIsAndroidO(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            // Opens this package's unknown-sources settings page and returns without installing.
            // The install happens only if the method is called again once the grant is given.
            startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the installer in its own task. GRANT_READ_URI_PERMISSION lets it read
        // the content URI from the FileProvider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException if the file lies outside the paths declared for that provider.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
