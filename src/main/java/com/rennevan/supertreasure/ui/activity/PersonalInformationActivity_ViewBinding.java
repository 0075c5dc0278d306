/*
 * ButterKnife binding for the personal information screen. The constructor finds each annotated
 * view by id under a root view and stores it in the activity's field. For the five clickable views
 * it installs a debouncing listener that forwards to `viewClick`, and keeps each view so `unbind`
 * can detach it. The change-name row is bound only for its click and has no field. `unbind` nulls
 * the fields and listeners and throws if called a second time.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. `unbind` sets it to null so that a second call is detected.
   */
  private PersonalInformationActivity target;

  /**
   * This field and the next four keep the clickable views, so their listeners can be removed even
   * where no activity field holds the view.
   */
  private View view7f080119;

  private View view7f0801d8;

  private View view7f0801df;

  private View view7f0801dc;

  private View view7f0801db;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Looks ids up under the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is missing, using the field and method names in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080119 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, and then calls `viewClick` with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBindEmail = Utils.findRequiredViewAsType(source, R.id.tv_bind_email, "field 'tvBindEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_email, "field 'rlBindEmail' and method 'viewClick'");
    target.rlBindEmail = Utils.castView(view, R.id.rl_bind_email, "field 'rlBindEmail'", RelativeLayout.class);
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvFillInformation = Utils.findRequiredViewAsType(source, R.id.tv_fill_information, "field 'tvFillInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fill_information, "field 'rlFillInformation' and method 'viewClick'");
    target.rlFillInformation = Utils.castView(view, R.id.rl_fill_information, "field 'rlFillInformation'", RelativeLayout.class);
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTextRight = Utils.findRequiredViewAsType(source, R.id.tv_text_right, "field 'tvTextRight'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvBindEmailTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_email_tips, "field 'tvBindEmailTips'", TextView.class);
    // Binding follows the annotation's id, not the field name, so `tvUsername` receives the view
    // with id `tv_change_name_name`.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_change_name_name, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'layoutChangePwd' and method 'viewClick'");
    target.layoutChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'layoutChangePwd'", RelativeLayout.class);
    view7f0801dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The change-name row has no field in the activity. This reference is only kept so `unbind`
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_change_name, "method 'viewClick'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Fails if the bindings were already cleared, instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBindEmail = null;
    target.rlBindEmail = null;
    target.tvFillInformation = null;
    target.rlFillInformation = null;
    target.tvTextRight = null;
    target.ivArrow = null;
    target.tvBindEmailTips = null;
    target.tvUsername = null;
    target.layoutChangePwd = null;

    // Removes the forwarding listeners, which capture the activity, from all five kept views.
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
  }
}
