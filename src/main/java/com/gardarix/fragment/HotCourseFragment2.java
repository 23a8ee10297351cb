/*
 * Shows one hot course, the entry at index 2 of the host course list from the "entity" argument,
 * as a single card with image, title, subject, teachers, lesson count and play count. Tapping the
 * card opens the course details screen for that same entry. Neither initData nor the click handler
 * checks the list size, so the list must hold at least three entries or get(2) throws
 * IndexOutOfBoundsException.
 */
package com.gardarix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class HotCourseFragment2 extends BaseFragment {

    @BindView(R.id.item)
    LinearLayout item;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.courseType)
    TextView courseType;

    @BindView(R.id.teacher)
    TextView teacher;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.seeCount)
    TextView seeCount;

    private List<EntityPublic> courseList = new ArrayList<>();

    private EntityPublic entityPublic;

    @Override
    protected int initContentView() {
        return R.layout.fragment_hot_course;
    }

    @Override
    protected void initComponent() {
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        if (entityPublic == null) {
            return;
        }
    }

    @Override
    protected void initData() {
        // The image URL is built from getUrl on the host course entry, appended to the image base
        // address.
        GlideUtil.loadRoundedImage(getActivity(), Address.IMAGE_NET + entityPublic.getHostCourseList().get(2).getUrl(), img);
        title.setText(entityPublic.getHostCourseList().get(2).getName());
        courseType.setText(entityPublic.getHostCourseList().get(2).getSubjectName());
        String str = "";
        // Each teacher name is followed by two spaces, so teachers A and B produce "A  B  " with a
        // trailing gap; an empty teacher list leaves the text empty.
        for (int i = 0; i < entityPublic.getHostCourseList().get(2).getTeacherName().size(); i++) {
            str = str + entityPublic.getHostCourseList().get(2).getTeacherName().get(i).getName() + "  ";
        }
        teacher.setText(str);
        count.setText(entityPublic.getHostCourseList().get(2).getKpointNum() + "课时");
        seeCount.setText("" + entityPublic.getHostCourseList().get(2).getPlaycount());
    }

    @Override
    protected void addListener() {

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                // Reads the same index 2 entry that initData displayed, so the opened course
                // matches the card.
                intent.putExtra("courseId", entityPublic.getHostCourseList().get(2).getId());
                intent.putExtra("type", "noRight");
                startActivity(intent);

            }
        });

    }


}
