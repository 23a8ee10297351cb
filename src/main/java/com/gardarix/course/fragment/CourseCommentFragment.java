/*
 * Shows a course's comments with pull-to-refresh and page-by-page loading, and lets the user post,
 * edit or delete comments through POST requests. initData reads the token and the course entity,
 * resets paging to page 1 and calls getCommentList. getCommentList fetches one page and appends it
 * to commentList, the same list the inner adapter draws from. The one edit text serves both adding
 * and editing: inputfrom and editId, set from a row's slide menu or long-press popup, decide
 * whether the send action calls addComment or editComment. A successful add or edit, and any
 * server response to a delete, clears the list and reloads from page 1.
 */
package com.gardarix.course.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.app.wxapi.MD5;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.PopupList;
import com.gardarix.utils.ShareDialog;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.TListView;
import com.gardarix.utils.TSlidLayout;
import com.gardarix.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CourseCommentFragment extends BaseVisibleFragment {
    /**
     * These view fields are assigned by CourseCommentFragment_ViewBinding and set back to null
     * when it unbinds, so they are usable only between the two.
     */
    TListView listView;
    EditText editText;
    ImageView shareImage;
    ImageView collectImage;
    TextView commentNum;
    TextView nullText;
    SmartRefreshLayout refreshLayout;
    private EntityPublic entityPublic;
    /**
     * Same instance the adapter holds as mList, so clearing or appending here changes the rows
     * once notifyDataSetChanged is called.
     */
    private List<EntityPublic> commentList = new ArrayList<>();
    private CourseCommentAdapter commentAdapter;
    private String token = "";
    private CourseDetailsActivity courseDetailsActivity;
    /**
     * Counts from 1; onLoadmore raises it before a request, and a failed request lowers it again
     * so the next load-more asks for the same page.
     */
    private int currentPage = 1;//当前页数
    private int courseId;
    private boolean isChange;
    private boolean isPlay;
    /**
     * Filled in initComponent with edit at index 0 and delete at index 1; onPopupListClick relies
     * on this order.
     */
    private List<String> popupMenuItemList = new ArrayList<>();
    @Override
    protected int initContentView() {
        return R.layout.fragment_course_comment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is not CourseDetailsActivity the field stays null and isPlay is computed
        // as false.
        if (context instanceof CourseDetailsActivity) {
            courseDetailsActivity = (CourseDetailsActivity) context;
        }
    }

    @Override
    protected void initComponent() {
        popupMenuItemList.add(getString(R.string.edit));
        popupMenuItemList.add(getString(R.string.delect));
        // The adapter gets the list itself, not a copy, so later changes to commentList reach it.
        commentAdapter = new CourseCommentAdapter(commentList, getActivity());
        listView.setAdapter(commentAdapter);
        listView.setEmptyView(nullText);
        // Kept for hiding the soft keyboard after a comment is added or edited.
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment drops extra pages and shows page 1
        // again.
        initData();
    }

    @Override
    protected void initData() {
        try {
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            // Without an entity no request is made and the list keeps whatever it held.
            if (entityPublic == null) {
                return;
            }
            courseId = entityPublic.getCourse().getId();
            isChange = entityPublic.getCourse().isChange();
            isPlay = courseDetailsActivity != null && courseDetailsActivity.isIsplay();

            editText.setHint("写评论...");
            editText.setEnabled(true);
            // Page 1 is requested with an empty list, so the response fills it from the start.
            currentPage = 1;
            commentList.clear();
            getCommentList();
        } catch (Exception e) {

        }
    }

    //获取评论列表
    private void getCommentList() {
        try {
            // Signing: SignUtil adds its parameters first, then timestamp and sign are put into
            // the map, replacing any same-named keys it added.
            Map<String, String> params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            // Seconds since the epoch; for example 12345678 ms becomes "12345".
            long time = System.currentTimeMillis() / 1000;
            String timestamp = String.valueOf(time);
            params.put("timestamp", timestamp);
            // The signature is the MD5 of the timestamp string followed by a fixed suffix.
            String str = timestamp + "SIGN_KEY_PLACEHOLDER";
            String sign = MD5.getMD5(str);
            params.put("sign", sign);
            params.put("courseId", String.valueOf(courseId));
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.COURSE_ASSESS_LIST + "?" + params + "--------------- 课程详情");
            OkHttpUtils.post().params(params).url(Address.COURSE_ASSESS_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Undoes the increment from onLoadmore; page 1 is never lowered, so a failed
                    // refresh retries page 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Both indicators are finished because the request may have come from either a
                    // refresh or a load-more.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    IToast.makeText(getActivity(), "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = response.getEntity().getPage();
                            // For example, with totalPageSize 3, loading page 3 disables
                            // load-more, while page 2 leaves it enabled.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // Shows the server's total comment count, not the number of rows
                            // loaded so far.
                            commentNum.setText(MessageFormat.format("{0}", page.getTotalResultSize()));
                            // A null list adds nothing, so rows from earlier pages stay on screen.
                            if (response.getEntity().getAssessList() == null) {
                                listView.setEmptyView(nullText);
                            } else {
                                // Appends rather than replaces; every caller that starts at page 1
                                // clears the list first.
                                commentList.addAll(response.getEntity().getAssessList());

                                commentAdapter.notifyDataSetChanged();
                            }
                            // Sets the flag inherited from BaseVisibleFragment once any page has
                            // loaded.
                            mHasLoadedOnce = true;
                        } else {
                            // A reply that is not a success is handled like a network error: the
                            // page number is rolled back and the server message is shown.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            IToast.makeText(getActivity(), response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is EditorInfo.IME_ACTION_SEND, so only the keyboard's send action submits.
                if (actionId == 4) {
                    try {
                        if (!TextUtils.isEmpty(editText.getText().toString())) {
                                // inputfrom 0 posts a new comment; any other value saves the edit
                                // of comment editId.
                                if (inputfrom==0){
                                    addComment(editText.getText().toString());
                                }else {
                                    // editComment reads the text from editText itself, so only the
                                    // id is passed.
                                    editComment(editId);
                                }
                        } else {
                            IToast.makeText(getActivity(), "请输入内容");
                        }
                        // The action counts as handled even when the text was empty.
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Posts the text as a new comment on courseId, signed like getCommentList; on success it
     * clears the input, hides the keyboard and reloads from page 1 so the new comment appears.
     */
    private void addComment(String s) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            long time = System.currentTimeMillis() / 1000;
            String timestamp = String.valueOf(time);
            params.put("timestamp", timestamp);
            String str = timestamp + "SIGN_KEY_PLACEHOLDER";
            String sign = MD5.getMD5(str);
            params.put("sign", sign);

            params.put("courseAssess.content", s);
            params.put("courseAssess.courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(params).url(Address.COURSE_ASSESS_ADD).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // The input is cleared only on success, so a rejected comment stays
                            // for another try.
                            editText.setText("");
                            if (mInputMethodManager.isActive()) {
                                mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                            currentPage = 1;
                            commentList.clear();
                            getCommentList();
                            IToast.makeText(getActivity(), "评论发表成功");
                        } else {
                            IToast.makeText(getActivity(), response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before clearing and reloading, so the refresh indicator stays visible at
        // least that long.
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                //刷新 当前页数设置为1
                currentPage = 1;
                commentList.clear();
                // Notifies right away so the list shows empty while page 1 loads.
                commentAdapter.notifyDataSetChanged();
                //请求 获取 列表数据
                getCommentList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //上拉 不清空
        //当前页数 增加 1
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Raised before the request; getCommentList lowers it again if the request fails.
                currentPage++;
                getCommentList();
            }
        }, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops focus from the input when the fragment stops.
        editText.clearFocus();
    }

    /**
     * Called by the share image's click listener from the view binding; opens the share dialog for
     * this fragment's course with the stored token.
     */
    public void onViewClicked() {
        new ShareDialog(getActivity(), entityPublic.getCourse(), ShareDialog.COURSE, "", 0, token, null).show();
    }

    //点击删除评论
    public void deleCollect(int id, String userToken) {
        try {
            //判断是不是自己的评论
            if (TextUtils.isEmpty(userToken)) {
                new ToastUtil(getActivity(), "只能删除自己的评论", 1);
              return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            params.put("id", String.valueOf(id));
            params.put("token", token);
            OkHttpUtils.post().params(params).url(Address.COURSE_COMMENT_DELECT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    // Reloads from page 1 and shows the server message whether or not the delete
                    // succeeded.
                    try {
                        commentList.clear();
                        currentPage = 1;
                        getCommentList();
                        // Runs while the request started by getCommentList is still pending, so
                        // the list shows empty until the reply arrives.
                        commentAdapter.notifyDataSetChanged();
                        IToast.makeText(getActivity(), response.getMessage());
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 说明写评论有2种操作，一种是 添加写评论，另一种是编辑
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Set to 1 by the edit actions in the adapter and back to 0 after a successful edit.
     */
    private int inputfrom = 0;//0:添加 1:编辑
    /**
     * Id of the comment being edited; read only while inputfrom is 1.
     */
    private int editId = 0;

    /**
     * Sends SignUtil's parameters, the comment id and the current text of editText; on success it
     * clears the input, hides the keyboard, returns to add mode and reloads from page 1.
     */
    public void editComment(int id) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            params.put("id", String.valueOf(id));
            params.put("content", editText.getText().toString());
            OkHttpUtils.post().params(params).url(Address.COURSE_COMMENT_EDIT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (!response.isSuccess()) {
                            IToast.makeText(getActivity(), response.getMessage());
                            // On failure inputfrom stays 1, so the next send retries the same
                            // edit.
                            return;
                        }
                        editText.setText("");
                        if (mInputMethodManager.isActive()) {
                            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                        // Back to add mode, so the next send posts a new comment.
                        inputfrom = 0;
                        commentList.clear();
                        currentPage = 1;
                        getCommentList();
                        commentAdapter.notifyDataSetChanged();
                        IToast.makeText(getActivity(), response.getMessage());
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    //写评论列表
    public class CourseCommentAdapter extends BaseAdapter {
        Context context;
        /**
         * The fragment's commentList itself, so getCount always matches the fragment's list.
         */
        private List<EntityPublic> mList;

        public CourseCommentAdapter(List<EntityPublic> list, Context context) {
            mList = list;
            this.context = context;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            try {
                HolderView view = null;
                // New rows wrap the comment layout and a right-side menu in a TSlidLayout; reused
                // rows get their holder back from the tag.
                if (convertView == null) {
                    view = new HolderView();
                    convertView = View.inflate(getActivity(), R.layout.slidmenuitem, null);
                    view.tsl = (TSlidLayout) convertView.findViewById(R.id.tsl);
                    view.content = View.inflate(getActivity(), R.layout.item_course_comment, null);
                    view.menu = View.inflate(getActivity(), R.layout.comment_slidmenuright, null);
                    view.tsl.addItemAndMenu(view.content, view.menu);
                    convertView.setTag(view);
                } else {
                    view = (HolderView) convertView.getTag();
                }
                // Reset on each bind because recycled rows move to new positions.
                view.tsl.pos = pos;
                final EntityPublic entity = mList.get(pos);
                //加载评论人头像
                ImageView headImage = (ImageView) view.content.findViewById(R.id.head);
                // The avatar value is appended to the IMAGE_NET base address.
                GlideUtil.loadCircleHeadImage(context, Address.IMAGE_NET + entity.getAvatar(), headImage);
                //评论人姓名
                TextView courseName = (TextView) view.content.findViewById(R.id.name);
                courseName.setText(entity.getNickname());
                //评论内容内容
                TextView content = (TextView) view.content.findViewById(R.id.content);
                content.setText(entity.getContent());
                //评论时间
                TextView time = (TextView) view.content.findViewById(R.id.time);
                time.setText(entity.getCreateTime());
                //评论删除点击
                view.menu.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleCollect(entity.getId(),entity.getToken());
                        // Closes any open slide menu after a delete is started.
                        listView.hideAllMenuView();
                    }
                });
                view.menu.findViewById(R.id.menu_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty token marks another user's comment, which cannot be edited.
                        if (TextUtils.isEmpty(entity.getToken())){
                            new ToastUtil(getActivity(),"只能编辑自己发布的评论",1);
                            return;
                        }
                        // Enters edit mode: focuses the input, shows the keyboard and fills in the
                        // old text, so the next send calls editComment with this id.
                        inputfrom = 1;
                        editId = entity.getId();
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editText, 0);
                        editText.setText(entity.getContent().toString());
                    }
                });
                view.content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The popup opens at the last touch point recorded by the touch listener
                        // below.
                        new PopupList(view.getContext()).showPopupListWindow(view, pos, mRawX, mRawY, popupMenuItemList, new PopupList.PopupListListener() {
                            @Override
                            public boolean showPopupList(View adapterView, View contextView, int position) {

                                return true;

                            }



                            @Override
                            public void onPopupListClick(View contextView, int contextPosition, int position) {
                                // Indices follow popupMenuItemList: 0 edits, 1 deletes, with the
                                // same own-comment checks as the slide menu.
                                if (position==0){
                                    if (TextUtils.isEmpty(entity.getToken())){
                                        new ToastUtil(getActivity(),"只能编辑自己发布的评论",1);
                                        return;
                                    }
                                    inputfrom = 1;
                                    editId = entity.getId();
                                    editText.setFocusable(true);
                                    editText.setFocusableInTouchMode(true);
                                    editText.requestFocus();
                                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.showSoftInput(editText, 0);
                                    editText.setText(entity.getContent().toString());
                                }if (position==1){
                                    deleCollect(entity.getId(), entity.getToken());
                                }
                            }
                        });
                        return true;
                    }
                });
                // Returns false so the touch still reaches the long-click handling; it only
                // records where the finger was.
                view.content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Raw screen coordinates, not coordinates within the row.
                        mRawX =event.getRawX();
                        mRawY =event.getRawY();
                        return false;
                    }
                });
            } catch (Exception e) {

            }
            return convertView;
        }

        class HolderView {
            public View content;
            public View menu;
            public TSlidLayout tsl;
            public ImageView select;

        }
    }

//长按操作
    private float mRawX;
    /**
     * Shared by all rows; holds the latest touch point on any row and is read when a long-press
     * opens the popup.
     */
    private float mRawY;
}
