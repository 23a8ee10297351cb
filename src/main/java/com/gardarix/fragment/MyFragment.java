package com.gardarix.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.ActivitySignUpListActivity;
import com.gardarix.app.CertificateActivity;
import com.gardarix.app.InterShopActivity;
import com.gardarix.app.MessageActivity;
import com.gardarix.app.MineChengGuoActivity;
import com.gardarix.app.MineDownLoadedActivity;
import com.gardarix.app.MyCollectActivity;
import com.gardarix.app.MyCourseActivity;
import com.gardarix.app.MyGradeActivity;
import com.gardarix.app.MyInterActivity;
import com.gardarix.app.PersonalInformationActivity;
import com.gardarix.app.R;
import com.gardarix.app.RequiredActivity;
import com.gardarix.app.SettingActivity;
import com.gardarix.app.SignUpLibraryActivity;
import com.gardarix.app.StaticActivity;
import com.gardarix.app.StudyRecordActivity;
import com.gardarix.app.StudyStatisticsActivity;
import com.gardarix.base.BaseFragment;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.ExamActivity;
import com.gardarix.exam.QAActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;
import com.gardarix.train.TrainActivity;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The "mine" tab (FragmentController position 3). A header shows the user's avatar, name and
 * department, first from what log-in saved and then from Address.MY_MESSAGE each time the tab is
 * shown; below it one entry opens each personal screen. Views and clicks are bound by
 * MyFragment_ViewBinding.
 */
public class MyFragment extends BaseFragment {

    ImageView myHead;
    TextView myName;
    TextView myGroup;

    @Override
    protected int initContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // All tabs resume with MainActivity; only the visible one refreshes.
        if (!isHidden()) {
            refreshUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // FragmentController shows an added tab again by un-hiding it.
        if (!hidden) {
            refreshUser();
        }
    }

    /**
     * Shows the saved user at once, then asks the server for the current one.
     */
    private void refreshUser() {
        showUser(DemoApplication.getInstance().iSharedPreferences.getString("avatar"),
                DemoApplication.getInstance().iSharedPreferences.getString("realname"),
                DemoApplication.getInstance().iSharedPreferences.getString("nickname"),
                DemoApplication.getInstance().iSharedPreferences.getString("GroupName"));
        getUserMessage();
    }

    /**
     * Fills the header. The real name is shown, or the nickname when there is none; an empty
     * department shows "暂无部门", the value logout saves.
     */
    private void showUser(String avatar, String realname, String nickname, String groupName) {
        if (myName == null) {
            return;
        }
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtil.loadCircleHeadImage(getActivity(), Address.IMAGE_NET + avatar, myHead);
        }
        myName.setText(TextUtils.isEmpty(realname) ? nickname : realname);
        myGroup.setText(TextUtils.isEmpty(groupName) ? "暂无部门" : groupName);
    }

    /**
     * Posts the signed form to MY_MESSAGE and shows the returned user. Errors and unsuccessful
     * answers leave the header as it is.
     */
    private void getUserMessage() {
        try {
            Map<String, String> map = SignUtil.getInstance().addSign(new HashMap<String, String>());
            OkHttpUtils.post().params(map).url(Address.MY_MESSAGE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // The answer may arrive after the tab was detached.
                        if (!isAdded() || !response.isSuccess() || response.getEntity() == null) {
                            return;
                        }
                        EntityPublic user = response.getEntity().getUser();
                        if (user != null) {
                            showUser(user.getAvatar(), user.getRealname(), user.getNickname(), user.getGroupName());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Bound to every entry; each opens the screen it is named after.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.personal_information:
                intent.setClass(getActivity(), PersonalInformationActivity.class);
                break;
            case R.id.my_course:
                intent.setClass(getActivity(), MyCourseActivity.class);
                break;
            case R.id.my_task:
                intent.setClass(getActivity(), TrainActivity.class);
                break;
            case R.id.sign_up_list:
                intent.setClass(getActivity(), ActivitySignUpListActivity.class);
                break;
            // My sign-ups and the two libraries are the three tabs of one screen.
            case R.id.my_sign_up:
            case R.id.annual_plan:
            case R.id.train_system:
                intent.setClass(getActivity(), SignUpLibraryActivity.class);
                intent.putExtra("position", view.getId() == R.id.my_sign_up ? 0 : view.getId() == R.id.annual_plan ? 1 : 2);
                break;
            case R.id.my_required:
                intent.setClass(getActivity(), RequiredActivity.class);
                break;
            case R.id.my_collect:
                intent.setClass(getActivity(), MyCollectActivity.class);
                break;
            case R.id.study_record:
                intent.setClass(getActivity(), StudyRecordActivity.class);
                break;
            case R.id.my_download:
                intent.setClass(getActivity(), MineDownLoadedActivity.class);
                break;
            case R.id.my_grade:
                intent.setClass(getActivity(), MyGradeActivity.class);
                break;
            case R.id.my_inter:
                intent.setClass(getActivity(), MyInterActivity.class);
                break;
            case R.id.my_certificate:
                intent.setClass(getActivity(), CertificateActivity.class);
                break;
            case R.id.my_chengguo:
                intent.setClass(getActivity(), MineChengGuoActivity.class);
                break;
            case R.id.inter_shop:
                intent.setClass(getActivity(), InterShopActivity.class);
                break;
            case R.id.study_statistics:
                intent.setClass(getActivity(), StudyStatisticsActivity.class);
                break;
            case R.id.online_statistics:
                intent.setClass(getActivity(), StaticActivity.class);
                break;
            case R.id.my_message:
                intent.setClass(getActivity(), MessageActivity.class);
                break;
            case R.id.my_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                break;
            case R.id.my_exam:
                intent.setClass(getActivity(), ExamActivity.class);
                break;
            case R.id.my_question:
                intent.setClass(getActivity(), QAActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
