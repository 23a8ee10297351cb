/*
 * Wires PersonalInformationActivity to its layout in the ButterKnife style. The constructor looks
 * up each required view in source, casts it into the matching field of target and, for clickable
 * rows, attaches a DebouncingOnClickListener that forwards to target.onClick or changeUserHead.
 * Views that carry a listener are also kept in private fields, so that unbind can detach them.
 * unbind reverses the constructor: it nulls the target's fields, removes each listener and drops
 * target, so any later call fails.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds a view that has a click listener, so unbind can remove it.
   */
  private View view2131231241;

  private View view2131231406;

  private View view2131230785;

  private View view2131230839;

  private View view2131230805;

  private View view2131230803;

  private View view2131230838;

  private View view2131231563;

  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string is
    // what appears in that error.
    view = Utils.findRequiredView(source, R.id.personal_image, "field 'userHeadImage' and method 'changeUserHead'");
    target.userHeadImage = Utils.castView(view, R.id.personal_image, "field 'userHeadImage'", ImageView.class);
    view2131231241 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The head image calls changeUserHead directly rather than going through onClick, and
        // changeUserHead has its own null check on user.
        target.changeUserHead();
      }
    });
    // Views without a handler are only looked up and cast into their fields.
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.nickNameLayout, "field 'nickNameLayout'", LinearLayout.class);
    // Row listeners pass the clicked view, and onClick picks its action from that view's id.
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClick'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", LinearLayout.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myPosition = Utils.findRequiredViewAsType(source, R.id.my_position, "field 'myPosition'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.bindingPhoneText = Utils.findRequiredViewAsType(source, R.id.binding_phone_text, "field 'bindingPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_phone_layout, "field 'bindingPhoneLayout' and method 'onClick'");
    target.bindingPhoneLayout = Utils.castView(view, R.id.binding_phone_layout, "field 'bindingPhoneLayout'", LinearLayout.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bindingEmailText = Utils.findRequiredViewAsType(source, R.id.binding_email_text, "field 'bindingEmailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_email_layout, "field 'bindingEmailLayout' and method 'onClick'");
    target.bindingEmailLayout = Utils.castView(view, R.id.binding_email_layout, "field 'bindingEmailLayout'", LinearLayout.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row's onClick case is the one that calls changeUserHead, so the head image and this row
    // open the same dialog.
    view = Utils.findRequiredView(source, R.id.change_my_photo, "field 'changeMyPhoto' and method 'onClick'");
    target.changeMyPhoto = Utils.castView(view, R.id.change_my_photo, "field 'changeMyPhoto'", LinearLayout.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout has no field in the target, only a click handler; onClick opens the real-name
    // editor for it.
    view = Utils.findRequiredView(source, R.id.user_name_layout, "method 'onClick'");
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first; afterwards the views that have listeners are detached.
    target.userHeadImage = null;
    target.userNickname = null;
    target.userName = null;
    target.userSex = null;
    target.nickNameLayout = null;
    target.sexLayout = null;
    target.backLayout = null;
    target.changePassword = null;
    target.myPosition = null;
    target.titleText = null;
    target.bindingPhoneText = null;
    target.bindingPhoneLayout = null;
    target.bindingEmailText = null;
    target.bindingEmailLayout = null;
    target.changeMyPhoto = null;

    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;

    // Dropped last, so the state check at the top of unbind catches a repeated call.
    this.target = null;
  }
}
