/*
 * Connects a MyFragment to its inflated layout. The constructor writes the three header views into
 * the fragment's fields and attaches a click listener to each of twenty-two entry views. Every
 * listener forwards to the fragment's onViewClicked, whose switch picks the screen by view id.
 * Each entry view is also kept in a field of this binding, so unbind() can detach its listener as
 * well as clear the header fields.
 */
package com.gardarix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * Binds the header views of fragment_my into MyFragment fields and routes the click of every
 * entry (the ids its onViewClicked switch names) to onViewClicked. unbind() undoes this and may
 * run only once.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(). The guard in unbind() depends on this field being
   * cleared last.
   */
  protected T target;

  /**
   * The clicked views are kept so unbind() can remove their listeners.
   */
  private View viewPersonalInformation;

  /**
   * Like viewPersonalInformation, each of these is set once in the constructor and stays non-null
   * until unbind(). unbind() calls setOnClickListener on them without a null check, which works
   * because findRequiredView throws rather than returning null.
   */
  private View viewMyCourse;

  private View viewMyTask;

  private View viewMyRequired;

  private View viewMyCollect;

  private View viewStudyRecord;

  private View viewMyDownload;

  private View viewMyGrade;

  private View viewMyInter;

  private View viewMyCertificate;

  private View viewMyChengguo;

  private View viewInterShop;

  private View viewStudyStatistics;

  private View viewOnlineStatistics;

  private View viewMyMessage;

  private View viewMySetting;

  private View viewMyExam;

  private View viewMyQuestion;

  private View viewSignUpList;

  private View viewMySignUp;

  private View viewAnnualPlan;

  private View viewTrainSystem;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every entry: it holds the view just found until that view is stored
    // in its field and given a listener.
    View view;
    // These three ids must exist with exactly these widget types; otherwise IllegalStateException
    // is thrown here, naming the field.
    target.myHead = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'myHead'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myGroup = Utils.findRequiredViewAsType(source, R.id.my_group, "field 'myGroup'", TextView.class);
    // The description names the bound method, not a field, so a missing entry id is reported as a
    // failed method binding.
    view = Utils.findRequiredView(source, R.id.personal_information, "method 'onViewClicked'");
    viewPersonalInformation = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's debounce flag is static, shared by all DebouncingOnClickListener instances
      // and re-enabled on the next posted frame. Two different entries tapped within one frame
      // therefore deliver only the first click.
      @Override
      public void doClick(View p0) {
        // The listener calls the captured constructor argument, not this.target, so nulling the
        // field alone would not release the fragment. onViewClicked chooses the activity from
        // p0.getId(), and an id absent from its switch falls to default and starts nothing.
        target.onViewClicked(p0);
      }
    });
    // Each following entry repeats the same three steps: find the view, store it in its field, and
    // attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_course, "method 'onViewClicked'");
    viewMyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task, "method 'onViewClicked'");
    viewMyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_required, "method 'onViewClicked'");
    viewMyRequired = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onViewClicked'");
    viewMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_record, "method 'onViewClicked'");
    viewStudyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download, "method 'onViewClicked'");
    viewMyDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_grade, "method 'onViewClicked'");
    viewMyGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_inter, "method 'onViewClicked'");
    viewMyInter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_certificate, "method 'onViewClicked'");
    viewMyCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_chengguo, "method 'onViewClicked'");
    viewMyChengguo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inter_shop, "method 'onViewClicked'");
    viewInterShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_statistics, "method 'onViewClicked'");
    viewStudyStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_statistics, "method 'onViewClicked'");
    viewOnlineStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "method 'onViewClicked'");
    viewMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting, "method 'onViewClicked'");
    viewMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exam, "method 'onViewClicked'");
    viewMyExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_question, "method 'onViewClicked'");
    viewMyQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding order has no effect on behaviour, since each listener forwards only its own view.
    view = Utils.findRequiredView(source, R.id.sign_up_list, "method 'onViewClicked'");
    viewSignUpList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_sign_up, annual_plan and train_system reach one case in onViewClicked, which passes
    // position 0, 1 or 2 to SignUpLibraryActivity. For example, tapping annual_plan starts it with
    // position 1.
    view = Utils.findRequiredView(source, R.id.my_sign_up, "method 'onViewClicked'");
    viewMySignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.annual_plan, "method 'onViewClicked'");
    viewAnnualPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_system, "method 'onViewClicked'");
    viewTrainSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the three header fields live on the fragment. The entry views are held by this binding,
    // so the rest of unbind() works on its own fields.
    target.myHead = null;
    target.myName = null;
    target.myGroup = null;

    // Removing the listeners stops the views from holding the target after unbinding.
    viewPersonalInformation.setOnClickListener(null);
    // Each field is dropped after its listener is removed, so this binding no longer references
    // the view.
    viewPersonalInformation = null;
    viewMyCourse.setOnClickListener(null);
    viewMyCourse = null;
    viewMyTask.setOnClickListener(null);
    viewMyTask = null;
    viewMyRequired.setOnClickListener(null);
    viewMyRequired = null;
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
    viewStudyRecord.setOnClickListener(null);
    viewStudyRecord = null;
    viewMyDownload.setOnClickListener(null);
    viewMyDownload = null;
    viewMyGrade.setOnClickListener(null);
    viewMyGrade = null;
    viewMyInter.setOnClickListener(null);
    viewMyInter = null;
    viewMyCertificate.setOnClickListener(null);
    viewMyCertificate = null;
    viewMyChengguo.setOnClickListener(null);
    viewMyChengguo = null;
    viewInterShop.setOnClickListener(null);
    viewInterShop = null;
    viewStudyStatistics.setOnClickListener(null);
    viewStudyStatistics = null;
    viewOnlineStatistics.setOnClickListener(null);
    viewOnlineStatistics = null;
    viewMyMessage.setOnClickListener(null);
    viewMyMessage = null;
    viewMySetting.setOnClickListener(null);
    viewMySetting = null;
    viewMyExam.setOnClickListener(null);
    viewMyExam = null;
    viewMyQuestion.setOnClickListener(null);
    viewMyQuestion = null;
    // Like the others, these are dereferenced without a check, relying on the guard above to stop
    // a second pass after they were nulled.
    viewSignUpList.setOnClickListener(null);
    viewSignUpList = null;
    viewMySignUp.setOnClickListener(null);
    viewMySignUp = null;
    viewAnnualPlan.setOnClickListener(null);
    viewAnnualPlan = null;
    viewTrainSystem.setOnClickListener(null);
    viewTrainSystem = null;

    // Set only after every listener and field is cleared. From here on, any further unbind() stops
    // at the guard.
    this.target = null;
  }
}
