package com.gardarix.course.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.TeacherListAdapter;
import com.gardarix.app.R;
import com.gardarix.app.TeacherDetailActivity;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.EntityPublic;
import com.gardarix.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class CourseIntroduceFragment extends BaseVisibleFragment {

    Button course_buy_btn;
    WebView courseWebView;
    NoScrollListView teacherListView;
    LinearLayout buy_layout;
    TextView courseTitle, teacher;
    View view;
    private int courseId;
    private EntityPublic entityPublic;
    private List<EntityPublic> teacherList;
    private TeacherListAdapter teacherListAdapter;


    @Override
    protected int initContentView() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    protected void initComponent() {
        teacherList = new ArrayList<>();
        teacherListAdapter = new TeacherListAdapter(getActivity(), teacherList);
        teacherListView.setAdapter(teacherListAdapter);

    }

    @Override
    protected void initData() {
        try {
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            if (entityPublic == null) {
                return;
            }
            courseTitle.setText(entityPublic.getCourse().getName());
            courseId = entityPublic.getCourse().getId();
            teacherList.addAll(entityPublic.getTeacherList());
            // An empty teacher list hides both the "teacher" label and the divider view.
            if (teacherList.size() == 0) {
                teacher.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                teacher.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
            teacherListAdapter.notifyDataSetChanged();
            // A null base URL means the description is rendered as standalone UTF-8 HTML.
            courseWebView.loadDataWithBaseURL(null, entityPublic.getCourse().getContext(), "text/html", "utf-8", null);
            mHasLoadedOnce = true;
        } catch (Exception ex) {

        }
    }

    @Override
    protected void addListener() {
        teacherListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TeacherDetailActivity.class);
            // The id is sent as a String because of the + "" concatenation. The position indexes
            // entityPublic's teacher list, which holds the same entries as the adapter's list.
            intent.putExtra("teacherId", entityPublic.getTeacherList().get(position).getId() + "");
            intent.putExtra("isStar", entityPublic.getTeacherList().get(position).getIsStar());
            startActivity(intent);
        } catch (Exception ex) {
        }
    }
}
