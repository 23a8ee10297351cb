/*
 * Shows one teacher's profile above a paged list of that teacher's courses. initComponent reads
 * the teacherId and isStar extras and sets up the list over allcourse_list. initData sends two
 * separate requests: one for the course page currentPage and one for the teacher's profile.
 * Refresh resets the page and clears the list, and load-more moves to the next page. Both gestures
 * then call initData, so the profile is requested again each time. A failed course request moves
 * the page number back. Tapping a course opens CourseDetailsActivity with that course's id.
 */
package com.gardarix.app;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.CourseListAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeacherDetailActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    ImageView teacherImage;
    TextView teacherName;
    TextView teacherLevel;
    TextView introd;
    TextView textView;
    TextView teacherCourseNum;
    RecyclerView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the "teacherId" extra; if the extra is absent it stays null, and String.valueOf
     * then sends the text "null".
     */
    private String teacherId;
    private int currentPage = 1;
    /**
     * Shared with courseListAdapter; the cast to ArrayList in initComponent holds because the list
     * is created as an ArrayList there.
     */
    List<EntityPublic> allcourse_list;
    CourseListAdapter courseListAdapter;
    /**
     * From the "isStar" extra, default 0; 0 shows the senior lecturer label and any other value
     * shows the chief lecturer label.
     */
    private int isStar;

    @Override
    protected int initContentView() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initComponent() {
        // Must run first, since teacherId and isStar are read from the intent here and used by the
        // later requests.
        getIntentMessage();
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("讲师详情");
        allcourse_list = new ArrayList<EntityPublic>();
        // addListener sets the item click listener on this adapter, so it relies on the adapter
        // being created here.
        courseListAdapter = new CourseListAdapter((ArrayList<EntityPublic>) allcourse_list, TeacherDetailActivity.this);
        LinearLayoutManager lm = new LinearLayoutManager(TeacherDetailActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(lm);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(TeacherDetailActivity.this, 1, R.drawable.group_divider, 0));
        listView.setAdapter(courseListAdapter);
    }

    public void getIntentMessage() {
        teacherId = getIntent().getStringExtra("teacherId");
        isStar = getIntent().getIntExtra("isStar", 0);
    }

    @Override
    protected void initData() {
        getCourseList();
        // The two requests are sent one after the other without waiting, and their responses may
        // arrive in either order.
        getIntrod();
    }

    public void getCourseList() {
        try {
            showLoading(TeacherDetailActivity.this);
            Map params = SignUtil.getInstance().addSign(new HashMap<String, String>());
            params.put("teacherId", String.valueOf(teacherId));
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(params).url(Address.TEACHER_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    cancelLoading();
                    // A network error counts as a failed page, so the page number goes back as
                    // well.
                    onCourseListFailed();
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        cancelLoading();
                        if (publicEntity.isSuccess()) {

                            refreshLayout.finishRefresh(true);//传入false表示刷新失败
                            refreshLayout.finishLoadmore(true);//传入false表示加载失败
                            PageEntity page = publicEntity.getEntity().getPage();
                            // Example: with currentPage 2 and 2 total pages, load-more is turned
                            // off; with 2 of 5 it stays on.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }

                            // Shows the total number of courses across all pages, not just those
                            // on this page.
                            teacherCourseNum.setText(publicEntity.getEntity().getPage().getTotalResultSize() + "");
                            // Rows are appended, so pages add up until onRefresh clears the list.
                            // An exception here is caught below and the indicators are left
                            // running.
                            allcourse_list.addAll(publicEntity.getEntity().getCourseList());
                            courseListAdapter.notifyDataSetChanged();

                        } else {
                            // A reply that is not a success rolls the page back and shows the
                            // server's message as a toast.
                            onCourseListFailed();
                            IToast.makeText(TeacherDetailActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }

                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Ends both indicators as failed and undoes the increment from onLoadmore, so the next
     * load-more asks for the same page again. Example: page 3 fails, currentPage returns to 2, and
     * the next load-more asks for 3. It never goes below 1.
     */
    private void onCourseListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (currentPage > 1) {
            currentPage--;
        }
    }

    /**
     * Loads the profile header without a loading indicator; network errors are ignored and the
     * header keeps whatever it showed before.
     */
    public void getIntrod() {
        try {
            Map params = SignUtil.getInstance().addSign(new HashMap<String, String>());
            params.put("teacherId", String.valueOf(teacherId));
            OkHttpUtils.post().params(params).url(Address.TEACHER_INFO).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        if (publicEntity.isSuccess()) {
                            if (isStar == 0) {
                                teacherLevel.setText("高级讲师");
                            } else {
                                teacherLevel.setText("首席讲师");
                            }
                            String text = publicEntity.getEntity().getTeacher().getCareer();
                            // Career text is rendered as HTML; null is turned into an empty string
                            // so that Html.fromHtml gets a value.
                            textView.setText(Html.fromHtml(text == null ? "" : text));
                            // The picture path from the server is relative and gets the
                            // Address.IMAGE_NET prefix.
                            GlideUtil.loadCircleHeadImage(TeacherDetailActivity.this, Address.IMAGE_NET + publicEntity.getEntity().getTeacher().getPicPath(), teacherImage);
                            Log.i("2222", "onResponse: " + publicEntity.getEntity().getTeacher().getPicPath() + "   " + publicEntity.getEntity().getTeacher().getEducation() + "   " + publicEntity.getEntity().getTeacher().getCareer());
                            teacherName.setText(publicEntity.getEntity().getTeacher().getName());
                            introd.setText(publicEntity.getEntity().getTeacher().getEducation());
                        } else {
                            IToast.makeText(TeacherDetailActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("TeacherDetailActivity", "onResponse", e);
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    protected void addListener() {
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(EntityPublic entityPublic) {
                Intent intent = new Intent(TeacherDetailActivity.this, CourseDetailsActivity.class);
                // Only the course id is passed; CourseDetailsActivity reads it under the key
                // "courseId".
                intent.putExtra("courseId", entityPublic.getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms the page resets to 1 and the list is cleared before initData refetches
        // both the courses and the profile.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                allcourse_list.clear();
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // initData is reused here, so each load-more also sends the teacher profile
                // request again.
                currentPage++;
                initData();
            }
        }, 2000);
    }

    /**
     * Called by the view binding with the clicked view; the id switch matches only back_layout.
     */
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

        }
    }
}
