/*
 * Each clickable view is looked up once as a plain View, cast to its field type when the fragment
 * has a field for it, kept in a private field of this binding and given a debouncing listener that
 * forwards the view itself to onViewClicked; views with no click are bound by typed lookup alone.
 * There are twenty-two listeners, three of them on views the fragment holds no field for. unbind()
 * nulls the thirty-nine fragment fields, then removes each listener through the kept views and
 * finally clears target.
 */
package com.gardarix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds the home page's views into HomeFragment fields and routes the clicks of every id its
 * onViewClicked switch names (ranking tabs, section entries, search bar, scan, messages, continue
 * learning, news and notice) to onViewClicked. Fields the fragment never reads (the sign-up and zhuanti views, rank)
 * are not bound. unbind() undoes this and may run only once.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind() can remove their listeners.
   */
  private View viewGoOnClickLinear;

  /**
   * Each of these fields pairs with one id whose listener the constructor sets, and all are
   * non-null once the constructor returns, so unbind() can call setOnClickListener on them without
   * checks.
   */
  private View viewTrainJihua;

  private View viewZhuantiSignUp;

  private View viewGrydRelat;

  private View viewRlateBmpj;

  private View viewRelatBmdb;

  private View viewOpenCourse;

  private View viewMoreRenwen;

  private View viewAllCourse;

  private View viewGoOn;

  private View viewCancelGoOn;

  private View viewEditText;

  private View viewMoreZhuantiSignUp;

  private View viewMoreOpenClass;

  private View viewMoreGradeRank;

  private View viewMoreInfor;

  private View viewMoreHotClass;

  private View viewImgSaoCode;

  private View viewHomeMessage;

  /**
   * This one and the next two hold views that have no field on the fragment, so they are the only
   * references kept to more_hot_course, more_news and company_notice.
   */
  private View viewMoreHotCourse;

  private View viewMoreNews;

  private View viewCompanyNotice;

  /**
   * Lookups run top to bottom; the first missing or mistyped id throws, and any fields and
   * listeners set before it stay in place.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable id, so each kept view must be copied into its field before the
    // next lookup overwrites this variable.
    View view;
    // Uses findRequiredView without a type, so mine_course_view may be any kind of View.
    target.mineCourseView = Utils.findRequiredView(source, R.id.mine_course_view, "field 'mineCourseView'");
    // banner must be an XBanner; findRequiredViewAsType throws otherwise.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // refreshLayout is typed as SmartRefreshLayout, so the layout must use that class under
    // R.id.refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description string names both the field and the method; it only appears in the exception
    // message if go_on_click_linear is missing.
    view = Utils.findRequiredView(source, R.id.go_on_click_linear, "field 'goOnClickLinear' and method 'onViewClicked'");
    target.goOnClickLinear = Utils.castView(view, R.id.go_on_click_linear, "field 'goOnClickLinear'", LinearLayout.class);
    // Kept here because target.goOnClickLinear is nulled before unbind() removes the listeners.
    viewGoOnClickLinear = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked gets a different view from each of the
        // twenty-two listeners and must tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    // These two counts and the recycler views below are bound without listeners.
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    target.signUpMessageCount = Utils.findRequiredViewAsType(source, R.id.sign_up_message_count, "field 'signUpMessageCount'", TextView.class);
    // Five lists are bound by the numbered ids recyclerview0 to recyclerview4, each a
    // RecyclerView.
    target.recyclerview0 = Utils.findRequiredViewAsType(source, R.id.recyclerview0, "field 'recyclerview0'", RecyclerView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.recyclerview3 = Utils.findRequiredViewAsType(source, R.id.recyclerview3, "field 'recyclerview3'", RecyclerView.class);
    target.recyclerview4 = Utils.findRequiredViewAsType(source, R.id.recyclerview4, "field 'recyclerview4'", RecyclerView.class);
    // train_jihua is cast to LinearLayout; a view of another type under this id makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.train_jihua, "field 'trainJihua' and method 'onViewClicked'");
    target.trainJihua = Utils.castView(view, R.id.train_jihua, "field 'trainJihua'", LinearLayout.class);
    viewTrainJihua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zhuanti_sign_up follows the same pattern: a LinearLayout field plus a listener routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.zhuanti_sign_up, "field 'zhuantiSignUp' and method 'onViewClicked'");
    target.zhuantiSignUp = Utils.castView(view, R.id.zhuanti_sign_up, "field 'zhuantiSignUp'", LinearLayout.class);
    viewZhuantiSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rankRecycler only receives the view; nothing in this binding attaches an adapter or listener
    // to it.
    target.rankRecycler = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'rankRecycler'", RecyclerView.class);
    // gryd_relat, rlate_bmpj and relat_bmdb form three parallel groups: a clickable RelativeLayout
    // followed by its TextView and ImageView, which are stored without listeners.
    view = Utils.findRequiredView(source, R.id.gryd_relat, "field 'grydRelat' and method 'onViewClicked'");
    target.grydRelat = Utils.castView(view, R.id.gryd_relat, "field 'grydRelat'", RelativeLayout.class);
    viewGrydRelat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textGryd = Utils.findRequiredViewAsType(source, R.id.text_gryd, "field 'textGryd'", TextView.class);
    target.imgGryd = Utils.findRequiredViewAsType(source, R.id.img_gryd, "field 'imgGryd'", ImageView.class);
    // Second group of the three, built the same way as gryd_relat.
    view = Utils.findRequiredView(source, R.id.rlate_bmpj, "field 'rlateBmpj' and method 'onViewClicked'");
    target.rlateBmpj = Utils.castView(view, R.id.rlate_bmpj, "field 'rlateBmpj'", RelativeLayout.class);
    viewRlateBmpj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textBmpj = Utils.findRequiredViewAsType(source, R.id.text_bmpj, "field 'textBmpj'", TextView.class);
    target.imgBmpj = Utils.findRequiredViewAsType(source, R.id.img_bmpj, "field 'imgBmpj'", ImageView.class);
    // Third group of the three, again a clickable RelativeLayout with its own text and image
    // views.
    view = Utils.findRequiredView(source, R.id.relat_bmdb, "field 'relatBmdb' and method 'onViewClicked'");
    target.relatBmdb = Utils.castView(view, R.id.relat_bmdb, "field 'relatBmdb'", RelativeLayout.class);
    viewRelatBmdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textBmdb = Utils.findRequiredViewAsType(source, R.id.text_bmdb, "field 'textBmdb'", TextView.class);
    target.imgBmdb = Utils.findRequiredViewAsType(source, R.id.img_bmdb, "field 'imgBmdb'", ImageView.class);
    // open_course and all_course below are both LinearLayouts that send their own view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.open_course, "field 'openCourse' and method 'onViewClicked'");
    target.openCourse = Utils.castView(view, R.id.open_course, "field 'openCourse'", LinearLayout.class);
    viewOpenCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // more_renwen is a clickable TextView; the more_ ids that get a field further down are
    // TextViews too, while more_hot_course and more_news get no field and no cast.
    view = Utils.findRequiredView(source, R.id.more_renwen, "field 'moreRenwen' and method 'onViewClicked'");
    target.moreRenwen = Utils.castView(view, R.id.more_renwen, "field 'moreRenwen'", TextView.class);
    viewMoreRenwen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_course, "field 'allCourse' and method 'onViewClicked'");
    target.allCourse = Utils.castView(view, R.id.all_course, "field 'allCourse'", LinearLayout.class);
    viewAllCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its text only; no listener is set on stuied_course.
    target.stuiedCourse = Utils.findRequiredViewAsType(source, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    // go_on is a TextView and cancel_go_on a LinearLayout; both send their own view to
    // onViewClicked, which can only tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onViewClicked'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
    viewGoOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onViewClicked'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    viewCancelGoOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edit_text is cast to LinearLayout, so the layout must hold a LinearLayout under this id; an
    // EditText there would make castView throw.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onViewClicked'");
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", LinearLayout.class);
    viewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // more_zhuanti_sign_up and the four more_ ids after it are all clickable TextViews routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.more_zhuanti_sign_up, "field 'moreZhuantiSignUp' and method 'onViewClicked'");
    target.moreZhuantiSignUp = Utils.castView(view, R.id.more_zhuanti_sign_up, "field 'moreZhuantiSignUp'", TextView.class);
    viewMoreZhuantiSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_open_class, "field 'moreOpenClass' and method 'onViewClicked'");
    target.moreOpenClass = Utils.castView(view, R.id.more_open_class, "field 'moreOpenClass'", TextView.class);
    viewMoreOpenClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_grade_rank, "field 'moreGradeRank' and method 'onViewClicked'");
    target.moreGradeRank = Utils.castView(view, R.id.more_grade_rank, "field 'moreGradeRank'", TextView.class);
    viewMoreGradeRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_infor, "field 'moreInfor' and method 'onViewClicked'");
    target.moreInfor = Utils.castView(view, R.id.more_infor, "field 'moreInfor'", TextView.class);
    viewMoreInfor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_hot_class, "field 'moreHotClass' and method 'onViewClicked'");
    target.moreHotClass = Utils.castView(view, R.id.more_hot_class, "field 'moreHotClass'", TextView.class);
    viewMoreHotClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_sao_code is cast to LinearLayout, not ImageView, so the clickable area is a layout.
    view = Utils.findRequiredView(source, R.id.img_sao_code, "field 'imgSaoCode' and method 'onViewClicked'");
    target.imgSaoCode = Utils.castView(view, R.id.img_sao_code, "field 'imgSaoCode'", LinearLayout.class);
    viewImgSaoCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // home_message is a RelativeLayout; messageCount, bound earlier, is a separate TextView with
    // no listener.
    view = Utils.findRequiredView(source, R.id.home_message, "field 'homeMessage' and method 'onViewClicked'");
    target.homeMessage = Utils.castView(view, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    viewHomeMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts are stored without listeners.
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    target.mineCourseLinear = Utils.findRequiredViewAsType(source, R.id.mine_course_linear, "field 'mineCourseLinear'", LinearLayout.class);
    // The description names only the method, since the fragment has no field for more_hot_course;
    // the view is never cast, so any View type works.
    view = Utils.findRequiredView(source, R.id.more_hot_course, "method 'onViewClicked'");
    viewMoreHotCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_news, "method 'onViewClicked'");
    viewMoreNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the twenty-two listeners; company_notice, like more_news above, is kept only in
    // viewCompanyNotice.
    view = Utils.findRequiredView(source, R.id.company_notice, "method 'onViewClicked'");
    viewCompanyNotice = view;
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
    // Reads the field into a local so the check and the nulling below work on one reference.
    T target = this.target;
    // A second unbind() call fails here because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields go first, so target keeps no reference into the view tree; the listeners are removed
    // afterwards through this binding's own view fields, since the fragment's fields are null by
    // then.
    target.mineCourseView = null;
    target.banner = null;
    target.refreshLayout = null;
    target.goOnClickLinear = null;
    target.messageCount = null;
    target.signUpMessageCount = null;
    target.recyclerview0 = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.recyclerview3 = null;
    target.recyclerview4 = null;
    target.trainJihua = null;
    target.zhuantiSignUp = null;
    target.rankRecycler = null;
    target.grydRelat = null;
    target.textGryd = null;
    target.imgGryd = null;
    target.rlateBmpj = null;
    target.textBmpj = null;
    target.imgBmpj = null;
    target.relatBmdb = null;
    target.textBmdb = null;
    target.imgBmdb = null;
    target.openCourse = null;
    target.moreRenwen = null;
    target.allCourse = null;
    target.stuiedCourse = null;
    target.goOn = null;
    target.cancelGoOn = null;
    target.editText = null;
    target.moreZhuantiSignUp = null;
    target.moreOpenClass = null;
    target.moreGradeRank = null;
    target.moreInfor = null;
    target.moreHotClass = null;
    target.imgSaoCode = null;
    target.homeMessage = null;
    target.goOnLinear = null;
    target.mineCourseLinear = null;

    // Removing the listeners stops the views from holding the target after unbinding.
    viewGoOnClickLinear.setOnClickListener(null);
    // Each kept view is nulled right after its listener is removed, so this binding also drops its
    // references.
    viewGoOnClickLinear = null;
    viewTrainJihua.setOnClickListener(null);
    viewTrainJihua = null;
    viewZhuantiSignUp.setOnClickListener(null);
    viewZhuantiSignUp = null;
    viewGrydRelat.setOnClickListener(null);
    viewGrydRelat = null;
    viewRlateBmpj.setOnClickListener(null);
    viewRlateBmpj = null;
    viewRelatBmdb.setOnClickListener(null);
    viewRelatBmdb = null;
    viewOpenCourse.setOnClickListener(null);
    viewOpenCourse = null;
    viewMoreRenwen.setOnClickListener(null);
    viewMoreRenwen = null;
    viewAllCourse.setOnClickListener(null);
    viewAllCourse = null;
    viewGoOn.setOnClickListener(null);
    viewGoOn = null;
    viewCancelGoOn.setOnClickListener(null);
    viewCancelGoOn = null;
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewMoreZhuantiSignUp.setOnClickListener(null);
    viewMoreZhuantiSignUp = null;
    viewMoreOpenClass.setOnClickListener(null);
    viewMoreOpenClass = null;
    viewMoreGradeRank.setOnClickListener(null);
    viewMoreGradeRank = null;
    viewMoreInfor.setOnClickListener(null);
    viewMoreInfor = null;
    viewMoreHotClass.setOnClickListener(null);
    viewMoreHotClass = null;
    viewImgSaoCode.setOnClickListener(null);
    viewImgSaoCode = null;
    viewHomeMessage.setOnClickListener(null);
    viewHomeMessage = null;
    // The three views without a fragment field are cleared the same way as the others, using the
    // kept references only.
    viewMoreHotCourse.setOnClickListener(null);
    viewMoreHotCourse = null;
    viewMoreNews.setOnClickListener(null);
    viewMoreNews = null;
    viewCompanyNotice.setOnClickListener(null);
    viewCompanyNotice = null;

    // Cleared last, after every listener is gone, so this binding holds nothing from the fragment.
    this.target = null;
  }
}
