/*
 * Runs a course search screen. On start it fetches a hot-search ranking into one list. When the
 * user submits a query, it fetches matching courses page by page into a second list, with
 * pull-to-refresh and load-more driven by the SmartRefreshLayout. The query in content, the page
 * number in currentPage and searchResultList are shared by search, onRefresh and onLoadmore, so
 * later pages are appended to the results of the last submitted query. A text watcher switches the
 * right label between search and cancel and swaps back to the hot list when the box is emptied;
 * tapping a row in either list opens CourseDetailsActivity with that row's id.
 */
package com.gardarix.app;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardarix.adapter.HotSearchListAdapter;
import com.gardarix.adapter.SearchResultListAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.PublicListEntity;
import com.gardarix.entity.PublicListEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_edit_text)
    EditText searchEditText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.hot_search_list_view)
    NoScrollListView hotSearchListView;
    @BindView(R.id.hot_search_layout)
    LinearLayout hotSearchLayout;
    @BindView(R.id.search_result_list_view)
    NoScrollListView searchResultListView;
    @BindView(R.id.search_result_layout)
    LinearLayout searchResultLayout;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.home_search_layout)
    LinearLayout homeSearchLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int currentPage = 1;
    /**
     * Starts at 1 but is replaced in initComponent by the stored "companyId" value, which is then
     * sent with every result request.
     */
    private int companyId = 1;
    private HotSearchListAdapter hotSearchListAdapter;
    private List<EntityPublic> hotSearchList;
    private SearchResultListAdapter searchResultAdapter;
    private List<EntityPublic> searchResultList;
    private String content;
    private InputMethodManager mInputMethodManager;

    @Override
    protected int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initComponent() {
        try {
            companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId");
            // Each adapter is built on the same list object that the network callbacks later fill,
            // so addAll followed by notifyDataSetChanged is what refreshes the rows. Assigning a
            // new list instance here would leave the adapters showing the old one.
            hotSearchList = new ArrayList<>();
            hotSearchListAdapter = new HotSearchListAdapter(this, hotSearchList);
            hotSearchListView.setAdapter(hotSearchListAdapter);

            searchResultList = new ArrayList<>();
            searchResultAdapter = new SearchResultListAdapter(this, searchResultList);
            searchResultListView.setAdapter(searchResultAdapter);
            // While searchResultList is empty, the list view hides itself and shows nullText
            // instead.
            searchResultListView.setEmptyView(nullText);

            mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        getHotSearchList();
    }

    private void getHotSearchList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SEARCH_GETHOTSEARCHRANK)
                    .build()
                    .execute(new PublicListEntityCallback() {
                        @Override
                        public void onResponse(PublicListEntity response, int id) {
                            // Rows are appended, not replaced. The ranking is fetched once from
                            // initData, and onError leaves the hot list empty.
                            hotSearchList.addAll(response.getEntity());
                            hotSearchListAdapter.notifyDataSetChanged();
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
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        hotSearchListView.setOnItemClickListener(this);
        searchResultListView.setOnItemClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit turns the right label into the search action. afterTextChanged runs
                // after this and turns the label back to cancel if the box ended up empty, so an
                // emptied box shows cancel.
                rightText.setText(R.string.search);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    rightText.setText(R.string.cancel);
                    searchResultLayout.setVisibility(View.GONE);
                    hotSearchLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent();
            switch (parent.getId()) {
                case R.id.hot_search_list_view:
                    intent.setClass(this, CourseDetailsActivity.class);
                    // position indexes straight into the list that backs the tapped adapter, so
                    // each list must stay in step with its adapter.
                    intent.putExtra("courseId", hotSearchList.get(position).getId());
                    startActivity(intent);
                    break;
                case R.id.search_result_list_view:
                    EntityPublic entityPublic = searchResultList.get(position);
                    intent.setClass(this, CourseDetailsActivity.class);
                    intent.putExtra("courseId", searchResultList.get(position).getId());
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.right_text)
    public void search() {
        try {
            // A tap that ClickUtil judges too close to the previous one is ignored.
            if (ClickUtil.isFastClick()) return;
            // Only a label equal to the literal 取消 closes the screen. Any other label text,
            // including the search label set by the text watcher, runs a search with the current
            // box text.
            if ("取消".equals(rightText.getText().toString())) {
                finish();
            } else {
                content = searchEditText.getText().toString();
                // The old results are cleared before the request, so a new query shows only its
                // own rows once the response arrives.
                searchResultList.clear();
                getSearchCoursesResults(content);
                hotSearchLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {

        }
    }

    private void getSearchCoursesResults(String content) {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("content", content);
            params.put("companyId", String.valueOf(companyId));
            // The page number is sent as page.currentPage. For example, starting at 1, two
            // load-mores make it 3, and the third page is appended below the first two.
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SEARCH_RESULT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            IToast.makeText(SearchActivity.this, "搜索失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                // Both finishRefresh and finishLoadmore are called because the
                                // same request serves a pull-to-refresh, a load-more and a plain
                                // search, and the callback does not know which one started it.
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    searchResultList.addAll(response.getEntity().getCourseList());
                                    searchResultAdapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    IToast.makeText(SearchActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {
            // If building or sending the request throws, cancelLoading is called and any running
            // refresh or load-more is stopped in a failed state, so the layout does not keep
            // spinning.
            cancelLoading();
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull. It goes back to page 1 and clears the list, so
        // the first page replaces the rows rather than extending them.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                searchResultList.clear();
                getSearchCoursesResults(content);

            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so it asks for the next page of the same
        // content; the new rows are appended by the shared response handler.
        currentPage++;
        getSearchCoursesResults(content);
    }
}
