/*
 * Connects MainActivity's bottom menu to its layout. The constructor looks up the eight icon and
 * label views into the activity's fields and attaches a click listener to each of the four tab
 * containers, all of which call onViewClicked. unbind undoes this, clearing the fields and
 * removing the listeners; it may be called only once. Clicks go through DebouncingOnClickListener,
 * so rapid repeat taps are ignored.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private MainActivity target;

    /**
     * The tab containers are kept only so that unbind can remove their listeners.
     */
    private View viewMy;
    private View viewHome;
    private View viewCommodity;
    private View viewEarnCoins;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches for the views under the window's decor view, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // field description is used in the error message.
        target.mainButIvHome = Utils.findRequiredViewAsType(source, R.id.main_but_iv_home, "field 'mainButIvHome'", ImageView.class);
        target.mainButTvHome = Utils.findRequiredViewAsType(source, R.id.main_but_tv_home, "field 'mainButTvHome'", TextView.class);
        target.mainButIvCommodity = Utils.findRequiredViewAsType(source, R.id.main_but_iv_commodity, "field 'mainButIvCommodity'", ImageView.class);
        target.mainButTvCommodity = Utils.findRequiredViewAsType(source, R.id.main_but_tv_commodity, "field 'mainButTvCommodity'", TextView.class);
        target.mainButIvEarnCoins = Utils.findRequiredViewAsType(source, R.id.main_but_iv_earn_coins, "field 'mainButIvEarnCoins'", ImageView.class);
        target.mainButTvEarnCoins = Utils.findRequiredViewAsType(source, R.id.main_but_tv_earn_coins, "field 'mainButTvEarnCoins'", TextView.class);
        target.mainButIvMy = Utils.findRequiredViewAsType(source, R.id.main_but_iv_my, "field 'mainButIvMy'", ImageView.class);
        target.mainButTvMy = Utils.findRequiredViewAsType(source, R.id.main_but_tv_my, "field 'mainButTvMy'", TextView.class);

        // The four containers are bound the same way; each forwards its click, with the clicked
        // view, to onViewClicked, which tells the tabs apart by view id.
        view = Utils.findRequiredView(source, R.id.main_but_layout_home, "method 'onViewClicked'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.main_but_layout_commodity, "method 'onViewClicked'");
        viewCommodity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.main_but_layout_earn_coins, "method 'onViewClicked'");
        viewEarnCoins = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.main_but_layout_my, "method 'onViewClicked'");
        viewMy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mainButIvHome = null;
        target.mainButTvHome = null;
        target.mainButIvCommodity = null;
        target.mainButTvCommodity = null;
        target.mainButIvEarnCoins = null;
        target.mainButTvEarnCoins = null;
        target.mainButIvMy = null;
        target.mainButTvMy = null;

        // The listeners are removed through the stored container references, since the activity
        // keeps no fields for those views.
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewCommodity.setOnClickListener(null);
        viewCommodity = null;
        viewEarnCoins.setOnClickListener(null);
        viewEarnCoins = null;
        viewMy.setOnClickListener(null);
        viewMy = null;
    }
}
