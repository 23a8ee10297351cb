/*
 * Shows a course list filtered by subject, course type and sort order, with pull-to-refresh and
 * paging. The fields subjectId, orderId, playType and currentPage hold the query that
 * getCourseList sends. Every filter change closes its panel, resets to page 1, clears courseList
 * and fetches again. Top-level subjects come from a separate request, with a "全部课程" entry of id 0
 * put first. The subject, order and type drop-down panels share one cover image, and the show/hide
 * helpers keep at most one panel open. Returning from the course detail screen reloads both lists.
 */
package com.gardarix.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardarix.adapter.CourseListAdapter;
import com.gardarix.adapter.CourseOneSubjectAdapter;
import com.gardarix.adapter.CourseTwoSubjectAdapter;
import com.gardarix.app.R;
import com.gardarix.app.SearchActivity;
import com.gardarix.base.BaseFragment;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.PublicListEntity;
import com.gardarix.entity.PublicListEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

/**
 * 课程列表
 */
public class AudioListFragment extends BaseFragment {

    @BindView(R.id.titleText)                   TextView titleText;
    @BindView(R.id.backLayout)                  LinearLayout backLayout;
    @BindView(R.id.rightImage)                  ImageView rightImage;

    @BindView(R.id.subject_title_layout)        LinearLayout subjectTitleLayout;
    @BindView(R.id.subject_title_text)          TextView subjectTitleText;
    @BindView(R.id.subject_title_image)         ImageView subjectTitleImage;

    @BindView(R.id.subjectNameText)             TextView subjectNameText;
    /**
     * 0 is the default, and choosing the "全部课程" entry that getOneSubject puts first sets it back
     * to 0. It is sent as subjectId.
     */
    private int subjectId = 0;
    private String subjectName;
    /**
     * The cover is shown by every show helper and hidden by every hide helper. A tap on it closes
     * whichever panels are open.
     */
    @BindView(R.id.courseCoverImage)            ImageView courseCoverImage;

    @BindView(R.id.subject_layout)              LinearLayout subject_layout;
    @BindView(R.id.oneSubjectListView)          RecyclerView oneSubjectListView;
    @BindView(R.id.twoSubjectListView)          ListView twoSubjectListView;

    @BindView(R.id.CourseTypeLayout)            LinearLayout CourseTypeLayout;
    @BindView(R.id.CourseTypeText)              TextView CourseTypeText;
    @BindView(R.id.CourseTypeImage)             ImageView CourseTypeImage;

    @BindView(R.id.order_title_layout)          LinearLayout orderTitleLayout;
    @BindView(R.id.orderTitleText)              TextView orderTitleText;
    @BindView(R.id.orderTitleImage)             ImageView orderTitleImage;

    @BindView(R.id.courseTypeSort)              LinearLayout courseTypeSort;
    @BindView(R.id.courseRadio)                 RadioGroup courseRadio;
    @BindView(R.id.all_radio)                   RadioButton allRadio;
    @BindView(R.id.mp3_radio)                   RadioButton mp3Radio;
    @BindView(R.id.image_radio)                 RadioButton imageRadio;
    @BindView(R.id.video_radio)                 RadioButton videoRadio;
    @BindView(R.id.pdf_radio)                   RadioButton PDFRadio;

    @BindView(R.id.orderLayout)                 LinearLayout orderLayout;
    @BindView(R.id.radioGroup)                  RadioGroup radioGroup;
    @BindView(R.id.radio1)                      RadioButton radioButton1;
    @BindView(R.id.radio2)                      RadioButton radioButton2;
    @BindView(R.id.radio3)                      RadioButton radioButton3;

    @BindView(R.id.courseNum)                   TextView courseNum;
    @BindView(R.id.courseListView)              RecyclerView courseListView;
    @BindView(R.id.null_text)                   TextView nullText;
    private CourseListAdapter courseListAdapter;
    /**
     * The course list adapter is built on this list. It is cleared whenever the query or page
     * resets, and each response appends to it.
     */
    private List<EntityPublic> courseList = new ArrayList<>();

    @BindView(R.id.refreshLayout)               SmartRefreshLayout refreshLayout;
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    /**
     * Its first entry is always the "全部课程" item added by getOneSubject. Because getOneSubject
     * appends, the list is cleared before the calls in onRefresh and onActivityResult.
     */
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    private List<EntityPublic> twoSubjectList = new ArrayList<>();

    /**
     * Sent as "order". radio1 maps to 3 (the default), radio2 to 1 and radio3 to 2.
     */
    private int orderId = 3;
    /**
     * Starts as "AUDIO" and becomes "" when the all-types radio is chosen. The type radio handler
     * compares against it to skip selections that change nothing.
     */
    private String playType = "AUDIO";
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_audio_list;
    }

    @Override
    protected void initComponent() {
        // Back and search buttons in the title bar are hidden for this screen.
        backLayout.setVisibility(View.GONE);
        titleText.setText("音频课");
        rightImage.setImageResource(R.drawable.community_home_search);
        rightImage.setVisibility(View.GONE);

        // courseList is replaced here before the adapter is built, so the adapter receives this
        // instance. Later code only clears and appends to it.
        courseList = new ArrayList<>();
        courseListAdapter = new CourseListAdapter((ArrayList<EntityPublic>) courseList, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        courseListView.setLayoutManager(linearLayoutManager);
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider, 0));
        courseListView.setAdapter(courseListAdapter);

        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayout.VERTICAL);
        oneSubjectListView.setLayoutManager(manager);
        oneSubjectListView.setNestedScrollingEnabled(false);
        oneSubjectListView.setAdapter(courseOneSubjectAdapter);

        twoSubjectList = new ArrayList<>();
        courseTwoSubjectAdapter = new CourseTwoSubjectAdapter(getActivity(), twoSubjectList);
        twoSubjectListView.setAdapter(courseTwoSubjectAdapter);

        subjectName = "课程模块";
        subjectTitleText.setText("课程模块");
        subjectNameText.setText(subjectName);
        // Placeholder count until the first successful course response sets the real total.
        courseNum.setText("0门课程");
    }

    @Override
    protected void initData() {
        // Cleared so the first page is not added after leftover items.
        courseList.clear();
        showLoading(getActivity());
        // The two requests run at the same time and fill separate lists, so the order in which
        // they finish does not matter. Only getCourseList's callbacks dismiss the loading dialog.
        getOneSubject();
        getCourseList();
    }

    /**
     * 获取课程列表
     */
    private void getCourseList() {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            Map<String, String> params = SignUtil.getInstance().addSign(paramsMap);// 添加签名参数
            // sellType is fixed. The other four fields come from the current filter, order and
            // page state.
            params.put("sellType", "NOLIVE");
            params.put("subjectId", String.valueOf(subjectId));
            params.put("order", String.valueOf(orderId));
            params.put("playType", playType);
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.COURSE_LIST + "?" + params + "--------------- 课程");
            OkHttpUtils.post()//
                    .params(params)//
                    .url(Address.COURSE_LIST)//
                    .build()//
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    // Same rule as the annual plan list. For example, page 2 of 2
                                    // disables load-more.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A missing or empty course list shows the empty text and
                                    // "0门课程", whatever courseList already holds.
                                    if (response.getEntity().getCourseList() == null || response.getEntity().getCourseList().size() == 0) {
                                        courseListView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                        courseNum.setText("0门课程");
                                    } else {
                                        courseListView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        courseList.addAll(response.getEntity().getCourseList());
                                        // The adapter is notified only here, after new courses are
                                        // appended. The empty branch only changes visibility.
                                        courseListAdapter.notifyDataSetChanged();
                                        // The count comes from the server total, not from the list
                                        // size. A totalResultSize of 23 shows "23门课程" even while
                                        // only page 1 is loaded.
                                        courseNum.setText(page.getTotalResultSize() + "门课程");
                                    }
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    // A failed response hides the list in favour of the empty
                                    // text, but courseList keeps its items.
                                    courseListView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // After a network error the adapter is redrawn from the items already
                            // in courseList.
                            courseListAdapter.notifyDataSetChanged();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 获取一级科目
     */
    private void getOneSubject() {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            Map<String, String> params = SignUtil.getInstance().addSign(paramsMap);// 添加签名参数
            // parentId "0" is the only request field besides the signature.
            params.put("parentId", "0");
            OkHttpUtils.post()//
                    .params(params)//
                    .url(Address.COURSE_SUBJECT_LIST)//
                    .build()//
                    .execute(new PublicListEntityCallback() {

                        @Override
                        public void onResponse(PublicListEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // Synthetic entry with id 0, the same value as the subjectId
                                    // default, so choosing it removes the subject filter. It is
                                    // added before the server items so it appears at the top.
                                    EntityPublic entity = new EntityPublic();
                                    entity.setSubjectId(0);
                                    entity.setSubjectName("全部课程");
                                    oneSubjectList.add(entity);
                                    // The server subjects are appended after the synthetic entry.
                                    // A second call without clearing would repeat both.
                                    oneSubjectList.addAll(response.getEntity());
                                    courseOneSubjectAdapter.notifyDataSetChanged();
                                } else {
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // 课程点击事件
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(EntityPublic entity) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entity.getId());
                intent.putExtra("type", "noRight");
                // Request code 1. onActivityResult reloads both lists whatever the request or
                // result code.
                startActivityForResult(intent, 1);
            }
        });
        // 一级科目点击事件
        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                // Stores the chosen subject, closes the panel, then calls autoRefresh. That runs
                // onRefresh, which after its delay resets to page 1 and reloads both lists with
                // the new subjectId.
                subjectName = name;
                subjectId = id;
                // The "全部课程" entry puts the panel title back to the default "课程模块". Any other
                // subject shows its own name.
                if (name.equals("全部课程")) {
                    subjectTitleText.setText("课程模块");
                } else {
                    subjectTitleText.setText(name);
                }
                subjectNameText.setText(name);

                hideSubjectLayout();
                refreshLayout.autoRefresh();
            }
        });
        twoSubjectListView.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // 选择课程类型事件
        courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // The panel closes before the switch, so it also closes when the same type is
                    // chosen again and the handler returns early.
                    hideCourseTypeLayout();
                    switch (checkedId) {
                        case R.id.all_radio:
                            // Choosing the current type returns here and skips the reset and
                            // reload below, so no duplicate request is made.
                            if (playType.equals("")) {
                                return;
                            } else {
                                CourseTypeText.setText("课程模块");
                                // "" is sent as playType for the all-types choice.
                                playType = "";
                            }
                            break;

                        case R.id.mp3_radio:
                            if (playType.equals("AUDIO")) {
                                return;
                            } else {
                                CourseTypeText.setText("音频");
                                playType = "AUDIO";
                            }
                            break;

                        case R.id.image_radio:
                            if (playType.equals("GRAPHIC")) {
                                return;
                            } else {
                                CourseTypeText.setText("图文");
                                playType = "GRAPHIC";
                            }
                            break;

                        case R.id.video_radio:
                            if (playType.equals("VIDEO")) {
                                return;
                            } else {
                                CourseTypeText.setText("视频");
                                playType = "VIDEO";
                            }
                            break;

                        case R.id.pdf_radio:
                            if (playType.equals("PDF")) {
                                return;
                            } else {
                                CourseTypeText.setText("PDF");
                                playType = "PDF";
                            }
                            break;

                        // Any other id falls through to the reload with playType unchanged.
                        default:
                            break;
                    }
                    // Resetting the page and clearing before the fetch makes the new filter start
                    // again from page 1 instead of appending to old results.
                    currentPage = 1;
                    courseList.clear();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });


        // 选择课程排序方式事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                try {
                    // Same pattern as the type handler: close the panel, return if orderId already
                    // matches, otherwise reset and reload.
                    hideOrderLayout();
                    switch (i) {
                        case R.id.radio1:
                            // Choosing the active order returns before the reset, so nothing is
                            // fetched.
                            if (orderId == 3) {
                                return;
                            } else {
                                orderTitleText.setText("课程排序");
                                orderId = 3;
                            }
                            break;

                        case R.id.radio2:
                            if (orderId == 1) {
                                return;
                            } else {
                                orderTitleText.setText("热门");
                                orderId = 1;
                            }
                            break;

                        case R.id.radio3:
                            if (orderId == 2) {
                                return;
                            } else {
                                orderTitleText.setText("最新");
                                orderId = 2;
                            }
                            break;

                        default:
                            break;
                    }
                    // A changed order starts again from page 1 with an empty list.
                    currentPage = 1;
                    courseList.clear();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });

        // 点击科目蒙层事件
        courseCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each open panel is closed separately, and each hide helper also hides the cover.
                if (subject_layout.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    //隐藏课程排序布局
                    hideOrderLayout();
                }
                if (courseTypeSort.getVisibility() == View.VISIBLE) {
                    //隐藏课程类型布局
                    hideCourseTypeLayout();
                }
            }
        });
    }

    /**
     * 选择一级科目事件
     */
    public void selectSubject() {
        try {
            // The subject panel toggles. When it opens, any other open panel is closed first, so
            // at most one is shown. Because panels open only through this rule, at most one of the
            // others can be open, hence the else-if.
            if (subject_layout.getVisibility() == View.VISIBLE) {
                // 隐藏科目布局
                hideSubjectLayout();
            } else {
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    // 隐藏排序布局
                    hideOrderLayout();
                } else if (courseTypeSort.getVisibility() == View.VISIBLE) {
                    //隐藏课程类型布局
                    hideCourseTypeLayout();
                }
                // 显示科目布局
                showSubjectLayout();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 选择课程排序事件
     */
    public void selectOrder(View view) {
        // Clicks from order_title_layout and course_type_layout are handled. Both follow the same
        // one-panel-at-a-time rule as selectSubject.
        if (view.getId() == R.id.order_title_layout) {
            // 选择课程排序方式
            if (orderLayout.getVisibility() == View.VISIBLE) {
                // 隐藏排序布局
                hideOrderLayout();
            } else {
                // When another panel is closed first, its hide helper hides the cover.
                // showOrderLayout below shows it again.
                if (subject_layout.getVisibility() == View.VISIBLE) {
                    // 隐藏科目布局
                    hideSubjectLayout();
                } else if (courseTypeSort.getVisibility() == View.VISIBLE) {
                    //隐藏课程类型布局
                    hideCourseTypeLayout();
                }
                // 显示排序布局
                showOrderLayout();
            }
        } else if (view.getId() == R.id.course_type_layout) {
            // Same toggle rule for the course type panel: close it if open, otherwise close the
            // other open panel and then show this one.
            if (courseTypeSort.getVisibility() == View.VISIBLE) {
                hideCourseTypeLayout();
            } else {
                if (subject_layout.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                } else if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }
                showCourseTypeLayout();
            }
        }
    }

    /**
     * 显示科目布局
     */
    public void showSubjectLayout() {
        try {
            // The animation is attached before the visibility change, so the panel animates in.
            // The hide helpers use slide_in_close the same way.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
            subject_layout.setAnimation(animation);
            subject_layout.setVisibility(View.VISIBLE);
            // The cover appears with the panel so a tap outside it can close the panel.
            courseCoverImage.setVisibility(View.VISIBLE);
            // The title turns color_main with an up arrow while open. Each hide helper restores
            // color_33 and the down arrow.
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_main));
            subjectTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    /**
     * 显示课程类型布局
     */
    public void showCourseTypeLayout() {
        try {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
            courseTypeSort.setAnimation(animation);
            courseTypeSort.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            CourseTypeText.setTextColor(getResources().getColor(R.color.color_main));
            CourseTypeImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏科目布局
     */
    public void hideSubjectLayout() {
        try {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
            subject_layout.setAnimation(animation);
            subject_layout.setVisibility(View.GONE);
            // Every hide helper hides the shared cover, even if another panel is about to open.
            // The show call that follows makes it visible again.
            courseCoverImage.setVisibility(View.GONE);
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_33));
            subjectTitleImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }

    /**
     * 显示课程排序布局
     */
    public void showOrderLayout() {
        try {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
            orderTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏课程排序布局
     */
    public void hideOrderLayout() {
        try {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_33));
            orderTitleImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏课程类型布局
     */
    public void hideCourseTypeLayout() {
        try {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
            courseTypeSort.setAnimation(animation);
            courseTypeSort.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            CourseTypeText.setTextColor(getResources().getColor(R.color.color_33));
            CourseTypeImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }

    /**
     * 点击查找按钮
     */
    public void search() {
        // Opens the search screen. It reads no filter state.
        openActivity(SearchActivity.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay, resets to page 1 and clears both lists before reloading them.
        // oneSubjectList must be cleared because getOneSubject appends and adds another "全部课程"
        // entry.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                courseList.clear();
                oneSubjectList.clear();
                getCourseList();
                getOneSubject();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the course list is paged. The subject list is not fetched again on
                // load-more.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whenever a started activity returns, whatever the codes. It resets paging and
        // clears both lists so they reload without duplicates. The loading dialog is dismissed by
        // getCourseList's callback.
        currentPage = 1;
        courseList.clear();
        oneSubjectList.clear();
        showLoading(getActivity());
        getOneSubject();
        getCourseList();
    }

}
