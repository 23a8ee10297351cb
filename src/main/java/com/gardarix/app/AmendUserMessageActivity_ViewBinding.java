/*
 * Butter Knife binding for AmendUserMessageActivity. The constructor looks up each required view
 * by id, assigns it to the activity's field, and wires the back and save views to target.onClick
 * through a debouncing listener. unbind clears those fields and listeners, and it can succeed only
 * once.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AmendUserMessageActivity_ViewBinding<T extends AmendUserMessageActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the back view's click listener.
     */
    private View view2131230785;
    /**
     * Kept so unbind can detach the save view's click listener.
     */
    private View view2131231368;

    public AmendUserMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws if no view with this id exists. The description string names the field and method
        // for that error.
        View view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = (LinearLayout) Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        this.view2131230785 = view;
        // The debouncing listener stops rapid repeat taps from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.messageLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
        target.title_text = (TextView) Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.save_message, "field 'save_message' and method 'onClick'");
        target.save_message = (TextView) Utils.castView(view1, R.id.save_message, "field 'save_message'", TextView.class);
        this.view2131231368 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.changeEditText = Utils.findRequiredViewAsType(source, R.id.chenage_EditText, "field 'changeEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        AmendUserMessageActivity target = this.target;
        // target is nulled at the end of this method, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.backLayout = null;
            target.messageLayout = null;
            target.title_text = null;
            target.save_message = null;
            target.changeEditText = null;
            // The listeners are removed before the references are dropped, so the views no longer
            // call into the activity.
            this.view2131230785.setOnClickListener(null);
            this.view2131230785 = null;
            this.view2131231368.setOnClickListener(null);
            this.view2131231368 = null;
            this.target = null;
        }
    }
}
