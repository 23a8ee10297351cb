/*
 * Fills two course cards from the course list carried in the "entity" argument, using the entries
 * at index 2 and 3, and opens the course details screen when a card is tapped. initComponent reads
 * the argument into entityPublic, and initData and both click listeners then read that field
 * without further null checks. Each card has its own list-size check, so with exactly three
 * courses only the first card is filled and taps on the second do nothing.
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

import butterknife.BindView;

public class HotCourseFragment1 extends BaseFragment {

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

    @BindView(R.id.item1)
    LinearLayout item1;

    @BindView(R.id.img1)
    ImageView img1;

    @BindView(R.id.title1)
    TextView title1;

    @BindView(R.id.courseType1)
    TextView courseType1;

    @BindView(R.id.teacher1)
    TextView teacher1;

    @BindView(R.id.count1)
    TextView count1;

    @BindView(R.id.seeCount1)
    TextView seeCount1;

    /**
     * Deserialized from the "entity" argument; its getCourseList supplies both cards.
     */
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
        // Only the image, title and online-time text of this card are set, all from index 2, so
        // any list with three or more courses fills it.
        if(entityPublic.getCourseList().size()>=3){
            GlideUtil.loadRoundedImage(getActivity(), Address.IMAGE_NET + entityPublic.getCourseList().get(2).getLogo(), img);
            title.setText(entityPublic.getCourseList().get(2).getName());
            seeCount.setText("上线时间："+entityPublic.getCourseList().get(2).getAddTime());
        }

        // Needs a fourth entry; for a list of size 3 this block is skipped and the second card
        // keeps whatever the layout defines.
        if(entityPublic.getCourseList().size()>=4){
            GlideUtil.loadRoundedImage(getActivity(), Address.IMAGE_NET + entityPublic.getCourseList().get(3).getLogo(), img1);
            title1.setText(entityPublic.getCourseList().get(3).getName());
            seeCount1.setText("上线时间："+entityPublic.getCourseList().get(3).getAddTime());
        }

    }

    @Override
    protected void addListener() {

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same threshold as the fill check in initData, so a tap never reaches
                // get(2) on a card that was never filled.
                if(entityPublic.getCourseList().size()<3){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getCourseList().get(2).getId());
                // Both cards send the same "noRight" type extra alongside the course id.
                intent.putExtra("type", "noRight");
                startActivity(intent);

            }
        });

        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the size-4 guard in initData for the second card, so get(3) is only
                // reached when a fourth course exists.
                if(entityPublic.getCourseList().size()<4){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getCourseList().get(3).getId());
                intent.putExtra("type", "noRight");
                startActivity(intent);

            }
        });

    }


}
