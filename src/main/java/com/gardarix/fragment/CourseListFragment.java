/*
 * Shows a paged, filterable list of non-live courses, with three drop-down filter panels (subject,
 * sort order, play type) and pull-to-refresh and load-more. initComponent binds adapters to the
 * fragment's own lists, initData starts the subject and course requests, and addListener wires
 * clicks to state changes. Every filter change resets currentPage to 1, clears courseList and
 * calls getCourseList. That method posts subjectId, orderId, playType and the page to the course
 * endpoint and appends the results. A sequence counter drops responses from superseded requests,
 * and the three panels share one cover image that closes them when tapped.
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
import butterknife.OnClick;
import okhttp3.Call;

/**
 * Passes itself as the refresh, load-more and second-level subject item listener, so those
 * callbacks are handled through this instance.
 */
public class CourseListFragment extends BaseFragment {
	@BindView(R.id.radio1)
	RadioButton radioButton1;
	@BindView(R.id.radio2)
	RadioButton radioButton2;
	@BindView(R.id.radio3)
	RadioButton radioButton3;
	@BindView(R.id.video_radio)
	RadioButton videoRadio;
	@BindView(R.id.all_radio)
	RadioButton allRadio;
	@BindView(R.id.image_radio)
	RadioButton imageRadio;
	@BindView(R.id.mp3_radio)
	RadioButton mp3Radio;
	@BindView(R.id.pdf_radio)
	RadioButton PDFRadio;
	@BindView(R.id.course_type)
	TextView CourseTypeText;
	@BindView(R.id.course_type_image)
	ImageView CourseTypeImage;
	@BindView(R.id.course_type_layout)
	LinearLayout CourseTypeLayout;
	@BindView(R.id.radio_group)
	RadioGroup radioGroup;
	@BindView(R.id.order_title_layout)
	LinearLayout orderTitleLayout;
	@BindView(R.id.order_title)
	TextView orderTitleText;
	@BindView(R.id.order_title_image)
	ImageView orderTitleImage;
	@BindView(R.id.course_radio)
	RadioGroup courseRadio;
	@BindView(R.id.course_number)
	TextView courseNum;
	@BindView(R.id.course_type_sort)
	LinearLayout courseTypeSort;
	@BindView(R.id.subject_title_layout)
	LinearLayout subjectTitleLayout;
	@BindView(R.id.subject_title)
	TextView subjectTitleText;
	@BindView(R.id.subject_title_image)
	ImageView subjectTitleImage;
	@BindView(R.id.subject_layout)
	LinearLayout subject_layout;
	@BindView(R.id.order_layout)
	LinearLayout orderLayout;
	@BindView(R.id.backLayout)
	LinearLayout backLayout;
	@BindView(R.id.course_listView)
	RecyclerView courseListView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.title_text)
	TextView titleText;
	@BindView(R.id.right_image)
	ImageView rightImage;
	@BindView(R.id.cover_image)
	ImageView courseCoverImage;
	@BindView(R.id.one_subject_listView)
	RecyclerView oneSubjectListView;
	@BindView(R.id.two_subject_listView)
	ListView twoSubjectListView;
	@BindView(R.id.subject_name)
	TextView subjectNameText;
	@BindView(R.id.null_text)
	TextView nullText;


	/**
	 * 0 selects every subject, matching the synthetic "全部课程" entry that getOneSubject adds with id
	 * 0; sent as the subjectId parameter.
	 */
	private int subjectId = 0;      // 课程模块id
	private String subjectName;      // 课程模块名称
	private List<EntityPublic> courseList = new ArrayList<>();
	private List<EntityPublic> oneSubjectList = new ArrayList<>();
	private List<EntityPublic> twoSubjectList = new ArrayList<>();
	private CourseListAdapter courseListAdapter;             // 课程
	private CourseOneSubjectAdapter courseOneSubjectAdapter;
	private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
	/**
	 * Sent as "order"; 3 belongs to radio1, 1 to radio2 and 2 to radio3, and each sort handler
	 * compares against these values to skip a redundant reload.
	 */
	private int orderId = 3;     		 // 排序方式
	/**
	 * One of "VIDEO", "GRAPHIC", "AUDIO", "PDF", or an empty string for the all-types option; the
	 * initial "VIDEO" matches the "视频课" title.
	 */
	private String playType = "VIDEO";     			 // 课程类型
	/**
	 * One-based page sent as page.currentPage; set to 1 by refresh and filter changes, raised by
	 * load-more and lowered again when a request fails.
	 */
	private int currentPage = 1; 		 // 当前请求页数
	/**
	 * Raised once per course request; each callback keeps its own copy and does nothing if a newer
	 * request has started. Example: page 2 is pending with seq 2, the user switches type, seq
	 * becomes 3, and the late page-2 reply is ignored.
	 */
	private int courseRequestSeq = 0;

	@Override
	protected int initContentView() {
		return R.layout.activity_course_list;
	}

	@Override
	protected void initComponent() {
		// 头部
		backLayout.setVisibility(View.GONE);
		titleText.setText("视频课");
		rightImage.setImageResource(R.drawable.community_home_search);
		rightImage.setVisibility(View.GONE);

		// 课程列表
		courseList = new ArrayList<>();
		courseListAdapter =  new CourseListAdapter(courseList, getActivity());
		LinearLayoutManager courseLinearLayoutManager = new LinearLayoutManager(getActivity());
		courseLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		courseListView.setLayoutManager(courseLinearLayoutManager);
		courseListView.setNestedScrollingEnabled(false);
		// 为列表添加分割线
		courseListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider,0));
		courseListView.setAdapter(courseListAdapter);

		// 一级课程模块列表
		courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, getActivity());
		LinearLayoutManager oneSubjectLinearLayoutManager = new LinearLayoutManager(getActivity());
		oneSubjectLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		oneSubjectListView.setLayoutManager(oneSubjectLinearLayoutManager);
		oneSubjectListView.setNestedScrollingEnabled(false);
		oneSubjectListView.setAdapter(courseOneSubjectAdapter);

		// 二级课程模块列表
		twoSubjectList = new ArrayList<>();
		courseTwoSubjectAdapter = new CourseTwoSubjectAdapter(getActivity(),twoSubjectList);
		twoSubjectListView.setAdapter(courseTwoSubjectAdapter);

		subjectName = "课程模块";
		subjectTitleText.setText("课程模块");
		subjectNameText.setText(subjectName);
		// 初始
		courseNum.setText(0+"门课程");
	}

	@Override
	protected void initData() {
		courseList.clear();
		// Only the course callbacks call cancelLoading, so the indicator stays up until that
		// request finishes, whatever happens to the subject request.
		showLoading(getActivity());
		getOneSubject();
		// Both requests run at once, and nothing depends on which one answers first.
		getCourseList();
	}

	@Override
	protected void addListener() {
		courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClickListener(EntityPublic entity) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CourseDetailsActivity.class);
				intent.putExtra("courseId", entity.getId());
				intent.putExtra("type","noRight");
				startActivity(intent);
			}
		});


		courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
			@Override
			public void onSubjectItem(String subjectName, int subjectId) {
				// 课程模块名称和id
				CourseListFragment.this.subjectName = subjectName;
				CourseListFragment.this.subjectId = subjectId;

				// The "全部课程" entry resets the header to its default label instead of showing the
				// entry's name.
				if (subjectName.equals("全部课程")){
					subjectTitleText.setText("课程模块");
				}else {
					subjectTitleText.setText(subjectName);
				}
				subjectNameText.setText(subjectName);
				hideSubjectLayout();
				// Starts a refresh that goes through onRefresh, which reloads page 1 using the
				// subjectId just stored.
				refreshLayout.autoRefresh();
			}
		});

		twoSubjectListView.setOnItemClickListener(this);

		// 刷新加载
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadmoreListener(this);

		courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				try {
					hideCourseTypeLayout();
					// Each case returns early when its type is already active, so tapping the
					// current option only closes the panel, which was hidden just above, without
					// fetching again.
					switch (checkedId) {
						case R.id.video_radio:
							if (playType.equals("VIDEO")){
								return;
							}
							CourseTypeText.setText("视频");
							playType = "VIDEO";
							break;

						case R.id.all_radio:
							if (playType.equals("")){
								return;
							}
							CourseTypeText.setText("课程模块");
							playType =  "";
							break;

						case R.id.image_radio:
							if (playType.equals("GRAPHIC")){
								return;
							}
							CourseTypeText.setText("图文");
							playType = "GRAPHIC";
							break;

						case R.id.mp3_radio:
							if (playType.equals("AUDIO")){
								return;
							}
							CourseTypeText.setText("音频");
							playType = "AUDIO";
							break;

						case R.id.pdf_radio:
							if (playType.equals("PDF")){
								return;
							}
							CourseTypeText.setText("PDF");
							playType =  "PDF";
							break;
					}

					// A new filter has to start over at page 1 with an empty list; otherwise the
					// new results would be appended after the old filter's rows.
					currentPage = 1;
					courseList.clear();
					getCourseList();
				} catch (Exception e) {

				}
			}
		});

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				try {
					hideOrderLayout();

					switch (checkedId) {
						case R.id.radio1:
							if (orderId == 3){
								return;
							}
							orderTitleText.setText("课程排序");
							orderId = 3;
							break;

						case R.id.radio2:
							if (orderId == 1){
								return;
							}
							orderTitleText.setText("热门");
							orderId = 1;
							break;

						case R.id.radio3:
							if (orderId == 2){
								return;
							}
							orderTitleText.setText("最新");
							orderId = 2;
							break;
					}

					currentPage = 1;
					courseList.clear();
					getCourseList();
				} catch (Exception e) {

				}
			}
		});

		// The cover image works as a shade behind the open panel, and tapping it closes any panel
		// that is visible.
		courseCoverImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (subject_layout.getVisibility() == View.VISIBLE){
					hideSubjectLayout();
				}
				if (orderLayout.getVisibility() == View.VISIBLE){
					hideOrderLayout();
				}
				if (courseTypeSort.getVisibility() == View.VISIBLE){
							hideCourseTypeLayout();
				}
			}
		});
	}

	/** 请求课程列表 */
	private void getCourseList() {
		try {
			Map<String,String> params = new HashMap<>();
			// The signed map is taken from addSign first, and the request fields are added to it
			// afterwards.
			params = SignUtil.getInstance().addSign(params);
			params.put("sellType","NOLIVE");
			params.put("subjectId", String.valueOf(subjectId));
			params.put("order", String.valueOf(orderId));
			params.put("playType", playType);
			params.put("page.currentPage", String.valueOf(currentPage));

			ILog.i(Address.COURSE_LIST + "?" + params + "--------------- 课程");
			// Captured before the request goes out, so the response callbacks can check whether
			// this is still the latest request.
			final int requestSeq = ++courseRequestSeq;
			OkHttpUtils.post().params(params).url(Address.COURSE_LIST).build().execute(new PublicEntityCallback() {
				@Override
				public void onResponse(PublicEntity response, int id) {
					if (requestSeq != courseRequestSeq) {
						return;
					}
					try {
						cancelLoading();
						if (response.isSuccess()) {
							refreshLayout.finishRefresh(true);
							refreshLayout.finishLoadmore(true);
							PageEntity page = response.getEntity().getPage();
							// Example: totalPageSize 3 at currentPage 3 turns load-more off; at
							// currentPage 2 it stays on.
							if (currentPage>=page.getTotalPageSize()){
								refreshLayout.setLoadmoreFinished(true);
							}else {
								refreshLayout.setLoadmoreFinished(false);
							}
							// 存在课程
							if (response.getEntity().getCourseList() != null && response.getEntity().getCourseList().size() != 0){
								courseListView.setVisibility(View.VISIBLE);
								nullText.setVisibility(View.GONE);
								// Appends instead of replacing, because every page-1 caller clears
								// courseList first.
								courseList.addAll(response.getEntity().getCourseList());
								courseListAdapter.notifyDataSetChanged();
								// The count shows the server's total result size, not the number
								// of rows loaded so far.
								courseNum.setText(page.getTotalResultSize()+"门课程");
							}else {
								courseListView.setVisibility(View.GONE);
								nullText.setVisibility(View.VISIBLE);
								courseNum.setText(0+"门课程");
							}
						}else {
							refreshLayout.finishRefresh(false);
							refreshLayout.finishLoadmore(false);
							courseListView.setVisibility(View.GONE);
							nullText.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {

					}
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					if (requestSeq != courseRequestSeq) {
						return;
					}
					cancelLoading();
					refreshLayout.finishRefresh(false);
					refreshLayout.finishLoadmore(false);
					// Takes back the increment made by onLoadmore so the next load-more asks for
					// the same page again. Example: page 3 fails, currentPage goes back to 2, and
					// the next load-more requests page 3. Page 1 is never lowered.
					if (currentPage > 1) {
						currentPage--;
					}

				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Requests top-level subjects with parentId 0, then puts the synthetic "全部课程" entry with id 0
	 * ahead of the server list. The list is only appended to, so callers clear it first (onRefresh
	 * does), or the entries would appear twice.
	 */
	private void  getOneSubject(){
		try{
			Map<String,String> params = new HashMap<>();
			params = SignUtil.getInstance().addSign(params);
			params.put("parentId","0");
			OkHttpUtils.post().params(params).url(Address.COURSE_SUBJECT_LIST).build().execute(new PublicListEntityCallback() {
				@Override
				public void onResponse(PublicListEntity response, int id) {
					try{
						if (response.isSuccess()){
							EntityPublic ep = new EntityPublic();
							ep.setSubjectId(0);
							ep.setSubjectName("全部课程");
							oneSubjectList.add(ep);
							oneSubjectList.addAll(response.getEntity());
							courseOneSubjectAdapter.notifyDataSetChanged();
						}else {
							IToast.makeText(getActivity(),response.getMessage());
						}
					}catch (Exception e){

					}
				}

				@Override
				public void onAfter(int id) {

				}

				// A failed request leaves the subject list as it was and shows no message.
				@Override
				public void onError(Call call, Exception e, int id) {

				}
			});

		}catch (Exception e){

		}
	}

	/** 显示或隐藏课程模块列表，并隐藏其他弹出列表 */
	@OnClick(R.id.subject_title_layout)
	public void selectSubject() {
		try {
			if (subject_layout.getVisibility() == View.VISIBLE){
				hideSubjectLayout();
				return;
			}else {
				if (orderLayout.getVisibility() == View.VISIBLE){
					hideOrderLayout();
				}else if (courseTypeSort.getVisibility() == View.VISIBLE){
					hideCourseTypeLayout();
				}
			}
			showSubjectLayout();
		} catch (Exception e) {

		}
	}


	/**
	 * One handler serves both the sort header and the type header and tells them apart by view id;
	 * each branch toggles its own panel and closes one other open panel first.
	 */
	@OnClick({R.id.order_title_layout, R.id.course_type_layout})
	public void selectOrder(View view) {
		if (view.getId() == R.id.order_title_layout){
			// 显示或隐藏排序列表，并隐藏其他弹出列表
			if (orderLayout.getVisibility() == View.VISIBLE){
				hideOrderLayout();
				return;
			}else {
				if (subject_layout.getVisibility() == View.VISIBLE){
					hideSubjectLayout();
				}else if (courseTypeSort.getVisibility() == View.VISIBLE){
					hideCourseTypeLayout();
				}
			}
			showOrderLayout();
		}else if (view.getId() == R.id.course_type_layout){
			if (courseTypeSort.getVisibility() == View.VISIBLE){
				hideCourseTypeLayout();
				return;
			}else if (subject_layout.getVisibility() == View.VISIBLE){
				hideSubjectLayout();
			}else if (orderLayout.getVisibility() == View.VISIBLE){
				hideOrderLayout();
			}
			showCourseTypeLayout();
		}

	}

	/**
	 * Opening a panel follows the same steps for all three: play the push_out_show animation, show
	 * the panel and the shared cover, then highlight the header with the main color and an up
	 * arrow.
	 */
	public void showSubjectLayout() {
		try {
			Animation tipAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
			subject_layout.setAnimation(tipAnim);
			subject_layout.setVisibility(View.VISIBLE);
			courseCoverImage.setVisibility(View.VISIBLE);
			subjectTitleText.setTextColor(getResources().getColor(R.color.color_main));
			subjectTitleImage.setImageResource(R.drawable.course_up);
		} catch (Exception e) {

		}
	}

	public void showCourseTypeLayout(){
		try {
			Animation tipAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
			courseTypeSort.setAnimation(tipAnim);
			courseTypeSort.setVisibility(View.VISIBLE);
			courseCoverImage.setVisibility(View.VISIBLE);
			CourseTypeText.setTextColor(getResources().getColor(R.color.color_main));
			CourseTypeImage.setImageResource(R.drawable.course_up);
		} catch (Exception e) {

		}
	}

	/**
	 * Closing reverses the opening steps with slide_in_close, the gray header color and a down
	 * arrow. It hides the shared cover too, which is why the open-handlers close the other panel
	 * before showing their own.
	 */
	public void hideSubjectLayout() {
		try {
			Animation tipAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
			subject_layout.setAnimation(tipAnim);
			subject_layout.setVisibility(View.GONE);
			courseCoverImage.setVisibility(View.GONE);
			subjectTitleText.setTextColor(getResources().getColor(R.color.color_33));
			subjectTitleImage.setImageResource(R.drawable.course_down);
		} catch (Exception e) {

		}
	}

	public void showOrderLayout() {
		try {
			Animation tipAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
			orderLayout.setAnimation(tipAnim);
			orderLayout.setVisibility(View.VISIBLE);
			courseCoverImage.setVisibility(View.VISIBLE);
			orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
			orderTitleImage.setImageResource(R.drawable.course_up);
		} catch (Exception e) {

		}
	}

	public void hideOrderLayout() {
		try {
			Animation tipAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
			orderLayout.setAnimation(tipAnim);
			orderLayout.setVisibility(View.GONE);
			courseCoverImage.setVisibility(View.GONE);
			orderTitleText.setTextColor(getResources().getColor(R.color.color_33));
			orderTitleImage.setImageResource(R.drawable.course_down);
		} catch (Exception e) {

		}
	}

	public void hideCourseTypeLayout() {
		try {
			Animation tipAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
			courseTypeSort.setAnimation(tipAnim);
			courseTypeSort.setVisibility(View.GONE);
			courseCoverImage.setVisibility(View.GONE);
			CourseTypeText.setTextColor(getResources().getColor(R.color.color_33));
			CourseTypeImage.setImageResource(R.drawable.course_down);
		} catch (Exception e) {

		}
	}


	/** 进入搜索 */
	@OnClick(R.id.right_image)
	public void search() {
		// Opens the search screen, reached by tapping the header's right image.
		openActivity(SearchActivity.class);
	}


	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// After a 2000 ms delay, resets to page 1 and clears and reloads both the courses and the
		// subjects. The refresh indicator is stopped later by the course callback.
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
		// After a 2000 ms delay, moves to the next page and appends it. The parameter's name hides
		// the field of the same name, but both refer to the refresh layout.
		refreshLayout.getLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				currentPage++;
				getCourseList();
			}
		}, 2000);
	}
}
