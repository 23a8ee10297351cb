/*
 * Shows a paged list of system messages fetched by signed POST requests, with pull-to-refresh,
 * load-more, and an edit mode where the user selects messages and deletes them. getList appends
 * each fetched page to mList, the list handed to the adapter. Refresh clears mList and resets
 * currentPage to 1, load-more increments currentPage first, and onListFailed steps the page back
 * after a failure. In edit mode, index counts selected items and is kept in step with each
 * entity's select flag, isSelectAll, the counter text and the delete button by item taps,
 * select-all and clearAll. Confirming a delete removes the selected entries locally, gathers their
 * ids into a comma-led string, and deletMessage sends them, reloading page 1 if the request fails.
 */
package com.gardarix.app;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.SysMessageListAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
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
import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

/**
 * Implementing the adapter's listener lets taps reach onItemClickListener; onRefresh and
 * onLoadmore override members reached through BaseActivity, which is why addListener can pass this
 * to the refresh layout.
 */
public class MessageActivity extends BaseActivity implements SysMessageListAdapter.OnItemClickListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.btn_editor)
    TextView mBtnEditor;
    @BindView(R.id.list_view)
    RecyclerView mRecyclerview;
    @BindView(R.id.chooseed)
    TextView tv;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.btn_delete)
    TextView mBtnDelete;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout mLlMycollectionBottomDialog;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initComponent; addListener calls a method on it, so it must exist by then.
     */
    private SysMessageListAdapter listAdapter = null;
    /**
     * Accumulates every loaded page in order; only refresh and reloadList empty it.
     */
    private List<EntityPublic> mList = new ArrayList<>();
    /**
     * Toggled by updataEditMode between the two constants declared near the end of the class;
     * starts in check mode.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * 1-based page number sent with the next list request; onLoadmore raises it before the fetch
     * and onListFailed lowers it after a failed one.
     */
    private int currentPage = 1;
    /**
     * Decides whether the select-all button selects every row or clears them all.
     */
    private boolean isSelectAll = false;
    /**
     * True only while in edit mode; item taps are ignored when false.
     */
    private boolean editorStatus = false;
    /**
     * Count of selected rows, e.g. picking 3 of 5 rows leaves 3 here and shows "3";
     * setBtnBackground enables delete only when it is not 0.
     */
    private int index = 0;
    /**
     * Built during a confirmed delete as a comma before each id, e.g. ",4,7", and emptied by
     * deletMessage once read.
     */
    private String ids = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.system_notice);
        // The adapter is given mList here, before initData starts the first fetch.
        listAdapter = new SysMessageListAdapter(MessageActivity.this, mList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        mRecyclerview.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        // The loading indicator is shown only for this first fetch; the response and failure paths
        // both cancel it.
        showLoading(this);
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取数据列表
     */
    private void getList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The page number is put into the map addSign returns, after signing, so addSign only
            // saw the empty map.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.USER_LETTER+"?"+params+"---------------系统消息");
            OkHttpUtils.post().params(params).url(Address.USER_LETTER).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            //清空应用图标角标数目
                            ShortcutBadger.removeCount(MessageActivity.this);
                            // Both animations are ended whichever gesture started this request;
                            // ending one that is not running is harmless to the call.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = response.getEntity().getPage();
                            // With 3 total pages, loading page 3 marks load-more finished so no
                            // further page is asked for, while page 2 keeps it open.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }

                            // The empty text depends only on the page just received, not on what
                            // mList already holds.
                            if (response.getEntity().getLetterList() == null || response.getEntity().getLetterList().size() == 0) {
                                nullText.setVisibility(View.VISIBLE);
                                mRecyclerview.setVisibility(View.GONE);
                            } else {
                                nullText.setVisibility(View.GONE);
                                mRecyclerview.setVisibility(View.VISIBLE);
                            }
                            // The page is appended, not swapped in, so callers must clear mList
                            // before asking for page 1; a null list makes addAll throw, and the
                            // catch below absorbs it after the views were already switched.
                            mList.addAll(response.getEntity().getLetterList());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            // A refusal from the server shows its message and then shares the
                            // failure path with network errors.
                            IToast.makeText(MessageActivity.this, response.getMessage());
                            onListFailed();
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network or parse failures get the same rollback as a server refusal, but no
                    // message.
                    onListFailed();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Ends both animations as failed and undoes the increment from onLoadmore, e.g. a failed load
     * of page 3 puts currentPage back to 2 so the next load-more asks for page 3 again; page 1
     * never drops below 1.
     */
    private void onListFailed() {
        cancelLoading();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (currentPage > 1) {
            currentPage--;
        }
    }


    @Override
    protected void addListener() {
        listAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * 设置按钮背景
     */
    private void setBtnBackground(int i) {
        // The argument is a selection count: nonzero enables delete with white text, zero disables
        // it with grey text; the background is the same in both cases.
        if (i != 0) {
            mBtnDelete.setBackgroundResource(R.drawable.blue_all);
            mBtnDelete.setEnabled(true);
            mBtnDelete.setTextColor(Color.WHITE);
        } else {
            mBtnDelete.setBackgroundResource(R.drawable.blue_all);
            mBtnDelete.setEnabled(false);
            mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.color_e5));
        }
    }

    /**
     * The binding class routes clicks on these four views to this method; the view id picks the
     * action.
     */
    @OnClick({R.id.back_layout, R.id.btn_delete, R.id.btn_editor, R.id.select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.btn_delete:
                //删除操作
                deleteVideo();
                break;
            case R.id.btn_editor:
                updataEditMode(); //编辑
                break;
            case R.id.select_all:
                selectAllMain();//全选 | 反选
                break;
            default:
                break;
        }

    }

    //全选方法
    private void selectAllMain() {
        // Returns early if initComponent has not built the adapter.
        if (listAdapter == null) {
            return;
        }


        //不是全选状态，点击进入全选状态，改变布局
        if (!isSelectAll) {
            //将集合中所有对象的ischeck置为true
            for (int i = 0, length = listAdapter.getMyLiveList().size(); i < length; i++) {
                // Flags are set on the adapter's own list, not on mList directly.
                listAdapter.getMyLiveList().get(i).setSelect(true);
            }
            // Every row is now selected, so the count equals the list size, e.g. 6 rows gives 6.
            index = listAdapter.getMyLiveList().size();
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            isSelectAll = true;
        }
        //是全选状态，点击取消全选，改变布局
        else {
            //将集合中所有对象的ischeck置为false
            for (int i = 0, length = listAdapter.getMyLiveList().size(); i < length; i++) {
                listAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mBtnDelete.setEnabled(false);
            mSelectAll.setText("全选");
            isSelectAll = false;
        }
        listAdapter.notifyDataSetChanged();
        // Recomputes the button from index after the direct setEnabled above; on a list of 0 rows
        // this disables delete even though select-all was pressed.
        setBtnBackground(index);
        mTvSelectNum.setText(String.valueOf(index));
    }

    /**
     * 删除选中的条目
     */
    private void deleteVideo() {
        // With nothing selected the button is only disabled and no dialog opens.
        if (index == 0) {//当选中的为0时，拒绝删除操作
            mBtnDelete.setEnabled(false);
        } else {
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            // The custom layout is installed on the window after show(), since AlertDialog sets up
            // its own content when first shown and would replace an earlier one.
            builder.show();
            if (builder.getWindow() == null) {
                return;
            }
            builder.getWindow().setContentView(R.layout.pop_user);
            TextView mTextViewMsg = builder.findViewById(R.id.tv_msg);
            Button btnCancle = (Button) builder.findViewById(R.id.btn_cancle);
            Button btnSure = (Button) builder.findViewById(R.id.btn_sure);
            // If the layout lacks any of these views, the dialog stays open without handlers.
            if (mTextViewMsg == null || btnCancle == null || btnSure == null) {
                return;
            }
            // One selection gets singular wording; otherwise the count is put into the message,
            // e.g. "这3个条目".
            if (index == 1) {
                mTextViewMsg.setText("删除后不可恢复，是否删除该条目？");
            } else {
                mTextViewMsg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
            }
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.dismiss();

                }
            });

            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks from the end so each remove only shifts rows already visited; with 3
                    // rows it reads positions 2, 1, 0.
                    for (int i = listAdapter.getMyLiveList().size(); i > 0; i--) {
                        EntityPublic yunMainData = listAdapter.getMyLiveList().get(i - 1);
                        if (yunMainData.isSelect()) {
                            // For rows with ids 7 then 4, both selected, the backward walk gives
                            // ",4" then ",4,7".
                            ids = ids + "," + yunMainData.getId();
                            listAdapter.getMyLiveList().remove(yunMainData);
                            index--;
                        }
                    }
                    // Rows are already gone from the screen before the server answers; a failed
                    // delete reloads page 1 to restore them.
                    deletMessage();
                    // Reset to 0 after the loop, whatever count the loop left.
                    index = 0;
                    mTvSelectNum.setText(String.valueOf(index));
                    setBtnBackground(index);
                    if (listAdapter.getMyLiveList().size() == 0) {
                        // The bottom bar is hidden once no rows remain.
                        mLlMycollectionBottomDialog.setVisibility(View.GONE);
                    }
                    listAdapter.notifyDataSetChanged();
                    builder.dismiss();
                }
            });
        }
    }

    /**
     * 更新编辑模式
     */
    private void updataEditMode() {
        // Flips between the two modes; each press enters or leaves edit mode.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;

        if (mEditMode == MYLIVE_MODE_EDIT) {
            // Refresh and load-more are off while editing, so no fetch clears or appends rows
            // during selection.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableRefresh(false);
            mBtnEditor.setText("完成");
            mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);
            mBtnEditor.setText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode resets the counters and clears every row's flag, so re-entering
            // starts with nothing selected.
            clearAll();
            for (int i = 0, length = listAdapter.getMyLiveList().size(); i < length; i++) {
                listAdapter.getMyLiveList().get(i).setSelect(false);
            }
        }
        // The adapter receives the new mode after the flags are cleared.
        listAdapter.setEditMode(mEditMode);
    }

    /**
     * Resets only the counter, button and select-all label; callers clear the entities' select
     * flags themselves.
     */
    private void clearAll() {
        index = 0;
        mTvSelectNum.setText(String.valueOf(0));
        isSelectAll = false;
        mSelectAll.setText("全选");
        setBtnBackground(0);
    }


    @Override
    public void onItemClickListener(int pos, List<EntityPublic> myLiveList) {
        // Taps outside edit mode do nothing here.
        if (editorStatus) {
            // Uses the list the adapter passes in, the same one its rows are drawn from.
            EntityPublic yunMainData = myLiveList.get(pos);
            //如果没有选中
            if (!yunMainData.isSelect()) {
                index++;
                yunMainData.setSelect(true);
                //如果index = 集合的长度，即选择的个数=集合里面的个数，改变选择布局
                if (index == myLiveList.size()) {
                    isSelectAll = true;
                    mSelectAll.setText("取消全选");
                }
            }
            //如果选中。则取消选中的状态
            else {
                // Deselecting any row always ends the select-all state.
                yunMainData.setSelect(false);
                index--;
                isSelectAll = false;
                mSelectAll.setText("全选");
            }

            setBtnBackground(index);
            mTvSelectNum.setText(String.valueOf(index));
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除消息
     */
    private void deletMessage() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            // substring(1) drops the leading comma, e.g. ",4,7" is sent as "4,7".
            params.put("ids", ids.substring(1));
            // Cleared right after reading so the next delete starts from an empty string.
            ids = "";
            ILog.i(Address.LETTER_DELECT+"?"+params+"---------------系统消息删除");
            OkHttpUtils.post().params(params).url(Address.LETTER_DELECT).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            IToast.makeText(MessageActivity.this, "删除成功");
                        } else {
                            IToast.makeText(MessageActivity.this, "删除失败");
                            // Rows were removed locally before the request, so a refusal reloads
                            // page 1 to show the server's list again.
                            reloadList();
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    IToast.makeText(MessageActivity.this, "删除失败");
                    // A network failure takes the same reload path as a refusal.
                    reloadList();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Clears rows, resets to page 1 and fetches, in that order, so the fresh page is not appended
     * after old rows.
     */
    private void reloadList() {
        mList.clear();
        listAdapter.notifyDataSetChanged();
        currentPage = 1;
        getList();
    }


    /**
     * Values for mEditMode; the adapter is told them through setEditMode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The field refreshLayout is used, not the parameter; old rows stay on screen for the
        // 2-second delay until mList is cleared inside the runnable.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                currentPage = 1;
                getList();
            }
        }, 2000);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getList();
            }
        }, 2000);
    }
}
