/*
 * Shows a course's chapters and their child points in an expandable list, tracks which entry is
 * selected, and tells the host CourseDetailsActivity what to play. initData fills kpointList from
 * the "entity" argument, preselects the last point the user played, expands every group and starts
 * a progress request. A group or child click moves the selection, then either opens
 * CourseExamActivity for a "QUESTION" entry or passes the point's id, name, type and positions to
 * the activity and asks it to load it. The two lists are shared with the adapter and changed in
 * place, so each change needs notifyDataSetChanged.
 */
package com.gardarix.course.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gardarix.adapter.CatalogueExpandableAdapter;
import com.gardarix.app.CourseExamActivity;
import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityCourse;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CourseDirectoryFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    ExpandableListView expandableListView;
    private TextView tv_footer;
    public CatalogueExpandableAdapter catalogueExpandableAdapter;
    /**
     * The same list object the adapter gets in initComponent; getZhangProgress clears and refills
     * it in place, so the adapter sees new progress without being rebuilt.
     */
    private List<EntityCourse> kpointProgressList;
    private EntityPublic entityPublic;
    private List<EntityCourse> kpointList;
    /**
     * lastId holds the id of the point most recently sent to the activity; each click passes the
     * old value to uodateLastCoruse and only then overwrites it.
     */
    private int courseId, lastId;
    private String name;
    private CourseDetailsActivity courseDetailsActivity;
    /**
     * zhangpos is the selected group index and jiepos the child index, with -1 meaning the group
     * itself is selected.
     */
    private int zhangpos,jiepos,sign;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its what value, resets the highlight to child 0 of group 0 and
            // redraws.
            catalogueExpandableAdapter.setSelectChildPosition(0);
            catalogueExpandableAdapter.setSelectGroupPosition(0);
            catalogueExpandableAdapter.notifyDataSetChanged();
        }

    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CourseDetailsActivity; any other context makes this cast throw
        // ClassCastException.
        courseDetailsActivity = (CourseDetailsActivity) context;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_directory;
    }

    @Override
    protected void initComponent() {
        kpointList = new ArrayList<>();
        kpointProgressList = new ArrayList<>();
        // The adapter keeps these exact list instances, so the later addAll and clear calls show
        // up in it.
        catalogueExpandableAdapter = new CatalogueExpandableAdapter(getActivity(),kpointList ,kpointProgressList);
        expandableListView.setAdapter(catalogueExpandableAdapter);
    }

    @Override
    protected void initData() {
        // When there is no "entity" argument the method returns early, so the list stays empty and
        // nothing is selected.
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        if (entityPublic == null) {
            return;
        }
        kpointList.addAll(entityPublic.getCourseKpoints());
        courseId = entityPublic.getCourse().getId();
        // courseId must already be set here because the progress request sends it.
        getZhangProgress();
        // Searches for the point with lastId, comparing a group's own id when it has no children
        // and otherwise each child's id. For example, if lastId matches child 2 of group 1, the
        // selection and the activity get 1 and 2. The loop does not break, so the last match wins.
        if (entityPublic.getLastKpoint() != null) {
            lastId = entityPublic.getLastKpoint().getId();
            name = entityPublic.getLastKpoint().getName();
            for (int i = 0; i < entityPublic.getCourseKpoints().size(); i++) {
                if (entityPublic.getCourseKpoints().get(i).getChildKpoints().size() == 0) {
                    if (entityPublic.getCourseKpoints().get(i).getId() == lastId) {
                        // Only the group position is set in this branch; the adapter keeps
                        // whatever child position it already had.
                        catalogueExpandableAdapter.setSelectGroupPosition(i);
                        courseDetailsActivity.setZhangPos(i);
                        courseDetailsActivity.setJiePos(-1);
                        zhangpos=i;
                        jiepos=-1;
                        catalogueExpandableAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int j = 0; j < entityPublic.getCourseKpoints().get(i).getChildKpoints().size(); j++) {
                        if (entityPublic.getCourseKpoints().get(i).getChildKpoints().get(j).getId() == lastId) {
                            catalogueExpandableAdapter.setSelectGroupPosition(i);
                            catalogueExpandableAdapter.setSelectChildPosition(j);
                            zhangpos=i;
                            jiepos=j;
                            courseDetailsActivity.setZhangPos(i);
                            courseDetailsActivity.setJiePos(j);
                            catalogueExpandableAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
        // Every group is expanded so all child points are visible without tapping.
        for (int i = 0; i < catalogueExpandableAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    /**
     * Sets the selection from outside the list; jie -1 selects the group itself. The indices must
     * fit entityPublic's lists, and entityPublic must be set, or this throws. The entry is marked
     * as played with setUserPlayTime(1).
     */
    public void zhangJie(int zhang,int jie){
        zhangpos=zhang;
        jiepos=jie;
        catalogueExpandableAdapter.setSelectGroupPosition(zhang);
        catalogueExpandableAdapter.setSelectChildPosition(jie);
        courseDetailsActivity.setZhangPos(zhang);
        courseDetailsActivity.setJiePos(jie);
        if(jie==-1){
            entityPublic.getCourseKpoints().get(zhang).setUserPlayTime(1);
        }else {
            entityPublic.getCourseKpoints().get(zhang).getChildKpoints().get(jie).setUserPlayTime(1);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();

    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            EntityCourse entityCourse = kpointList.get(groupPosition);
            if (entityCourse.getType() == 0) {
                catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
                catalogueExpandableAdapter.setSelectChildPosition(-1);
                getZhangProgress();
                catalogueExpandableAdapter.notifyDataSetChanged();
                zhangpos=groupPosition;
                jiepos=-1;
                // A QUESTION group opens the exam with entityPublic's exam point, not the clicked
                // group, and the activity's positions are not updated.
                if (entityCourse.getCourseType().equals("QUESTION")){
                    Intent intent = new Intent(getActivity(),CourseExamActivity.class);
                    intent.putExtra("kpointId",entityPublic.getExamKpoint().getId());
                    intent.putExtra("courseId",entityPublic.getExamKpoint().getCourseId());
                    intent.putExtra("courseName",entityPublic.getExamKpoint().getName());
                    startActivity(intent);
                }else {
                    courseDetailsActivity.setKpointId(entityCourse.getId());
                    courseDetailsActivity.setKpointName(entityCourse.getName());
                    courseDetailsActivity.setFileType(entityCourse.getCourseType());
                    courseDetailsActivity.setZhangPos(groupPosition);
                    courseDetailsActivity.setJiePos(-1);
                    courseDetailsActivity.uodateLastCoruse(lastId);
                    courseDetailsActivity.getVidByKpiont();
                    lastId = entityCourse.getId();
                    name = entityCourse.getName();
                    // Marks the group as played so the adapter can draw it that way.
                    entityPublic.getCourseKpoints().get(groupPosition).setUserPlayTime(1);
                    catalogueExpandableAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            zhangpos=groupPosition;
            jiepos=childPosition;
            EntityCourse entityCourse = kpointList.get(groupPosition).getChildKpoints().get(childPosition);
            catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
            catalogueExpandableAdapter.setSelectChildPosition(childPosition);
            getZhangProgress();
            catalogueExpandableAdapter.notifyDataSetChanged();
            if (entityCourse.getCourseType().equals("QUESTION")){
                Intent intent = new Intent(getActivity(),CourseExamActivity.class);
                intent.putExtra("kpointId",entityCourse.getId());
                intent.putExtra("courseId",entityCourse.getCourseId());
                intent.putExtra("courseName",entityCourse.getName());
                startActivity(intent);
            }else {
                courseDetailsActivity.setKpointId(entityCourse.getId());
                courseDetailsActivity.setFileType(entityCourse.getCourseType());
                courseDetailsActivity.setKpointName(entityCourse.getName());
                courseDetailsActivity.setZhangPos(groupPosition);
                courseDetailsActivity.setJiePos(childPosition);
                courseDetailsActivity.uodateLastCoruse(lastId);
                courseDetailsActivity.getVidByKpiont();
                lastId = entityCourse.getId();
                name = entityCourse.getName();
                // entityCourse is the object held in the shared list, so setting the play time
                // here shows up in the adapter.
                entityCourse.setUserPlayTime(1);
                catalogueExpandableAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * The list is cleared at once, so progress disappears until a response arrives. courseId is
     * added to the map after addSign has returned it.
     */
    private void getZhangProgress() {
        kpointProgressList.clear();
        try {
            Map<String, String> params = new HashMap<String, String>();
            Map<String, String> s_params = SignUtil.getInstance().addSign(params);
            s_params.put("courseId", String.valueOf(courseId));
            ILog.i(Address.COURSE_ZHANG + "?" + s_params+"--------------- 章节进度");
            OkHttpUtils.post().params(s_params).url(Address.COURSE_ZHANG)
                    .build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int i) {
                    // On a network error the progress list stays empty.
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity response, int i) {
                    try {
                        if (response.isSuccess()) {
                            // The list is cleared again so that a response replaces its contents
                            // rather than adding to them when requests overlap.
                            kpointProgressList.clear();
                            kpointProgressList.addAll(response.getEntity().getKpointList());
                            catalogueExpandableAdapter.notifyDataSetChanged();
                        } else {
                            // A response the server marks as failed shows its message in a toast.
                            IToast.makeText(getActivity(), response.getMessage());
                        }
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * This redraw shows the cleared list right away; the callback redraws again when new progress
     * arrives.
     */
    public void updateZhangProgress() {
        getZhangProgress();
        catalogueExpandableAdapter.notifyDataSetChanged();
    }


}
