/*
 * Runs a keyword search from the home screen and shows the results in two lists, one of courses
 * and one of articles. Pressing Enter in the edit box hides the keyboard. If the trimmed text is
 * non-empty, it is posted to the search endpoint. The response refills the two shared result lists
 * in place, and the adapters built on them are notified. Tapping a row opens the course or article
 * detail for that row, and the cancel control empties the box and both lists.
 */
package com.gardarix.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.adapter.HomeSearchAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeSearchActivity extends BaseActivity {
    ImageView back;
    EditText edGroup;
    ImageView searchCancel;
    NoScrollListView listView;
    NoScrollListView listView1;
    SmartRefreshLayout refreshLayout;
    TextView noneText;

    /**
     * Trimmed text of the edit box, set on each Enter press and read by search and getResult.
     */
    private String searchContext;
    /**
     * Course results; backs homeSearchAdapter, which listView1 shows, and is cleared and refilled
     * in place so the adapter keeps the same list object.
     */
    private List<EntityPublic> search_result;
    /**
     * Article results; backs homeSearchAdapter1, which listView shows.
     */
    private List<EntityPublic> article_list;
    private int currentPage = 1;
    HomeSearchAdapter homeSearchAdapter;
    HomeSearchAdapter homeSearchAdapter1;

    @Override
    protected void initComponent() {
        // The lists must exist before the adapters wrap them and before any search response or
        // cancel tap touches them.
        search_result = new ArrayList<>();
        article_list = new ArrayList<>();
        homeSearchAdapter = new HomeSearchAdapter(this, search_result,"course");
        homeSearchAdapter1 = new HomeSearchAdapter(this, article_list,"art");
        // The pairing is crossed: listView shows articles and listView1 shows courses, matching
        // the click handlers in addListener.
        listView.setAdapter(homeSearchAdapter1);
        listView1.setAdapter(homeSearchAdapter);
    }

    @Override
    protected void initData() {
        edGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View paramView, int keyCode, KeyEvent event) {
                // 确定搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    searchContext = edGroup.getText().toString().trim();
                    search();
                }
                // Returning false lets the edit box still handle the key itself.
                return false;
            }
        });
    }

    /**
     * 首页搜索
     */
    private void search() {
        // An empty or all-whitespace entry only shows a prompt toast and sends no request.
        if (TextUtils.isEmpty(searchContext)){
            Toast.makeText(HomeSearchActivity.this,"输入框为空，请输入",Toast.LENGTH_SHORT).show();
        }else {
            getResult();
        }

    }

    /**
     * 获取搜索结果
     */
    private void getResult(){
        showLoading(this);
        try {
            Map<String, String> data = new HashMap<>();
            // addSign receives the map before content is put, and the map it returns is the one
            // sent.
            data = SignUtil.getInstance().addSign(data);
            data.put("content", searchContext);

            ILog.i(Address.HOME_SEARCH + "?" + data + "---------------"+" 首页搜索");
            OkHttpUtils.post().params(data).url(Address.HOME_SEARCH)
                    .build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    Toast.makeText(HomeSearchActivity.this,"搜索失败，请稍后重试",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // Both lists are emptied before success is checked, so a failed response
                        // ends with both lists empty on screen.
                        search_result.clear();
                        article_list.clear();
                        cancelLoading();
                        if (response.isSuccess()) {
                            search_result.addAll(response.getEntity().getCourseList());
                            article_list.addAll(response.getEntity().getArticleList());
                            homeSearchAdapter1.notifyDataSetChanged();
                            homeSearchAdapter.notifyDataSetChanged();
                            // The placeholder shows only when both lists are empty; for example, 2
                            // courses and 0 articles hides it.
                            if (search_result.size()==0&&article_list.size()==0){
                                noneText.setVisibility(View.VISIBLE);
                                noneText.setText("暂无您搜索的内容，换个关键字吧~");
                            }else {
                                noneText.setVisibility(View.GONE);
                            }
                        } else {
                            // On failure the adapters are still notified so the emptied lists
                            // show, while noneText keeps its previous state.
                            homeSearchAdapter1.notifyDataSetChanged();
                            homeSearchAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    @Override
    protected void addListener() {
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent();
                    intent.setClass(HomeSearchActivity.this, CourseDetailsActivity.class);
                    // position indexes search_result directly, the list behind the adapter of
                    // listView1.
                    intent.putExtra("courseId", search_result.get(position).getId());
                    startActivity(intent);

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(HomeSearchActivity.this, InfoDetailActivity.class);
                // The article detail receives both the id and the name of the tapped row.
                intent.putExtra("id", article_list.get(position).getId());
                intent.putExtra("name", article_list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_home_search;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_cancel:
                // Clearing resets the screen to its starting prompt: empty box, hidden keyboard,
                // empty lists and the hint text.
                edGroup.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the decor view's window token, so it does not depend on which view
                // currently has focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                search_result.clear();
                article_list.clear();
                homeSearchAdapter.notifyDataSetChanged();
                homeSearchAdapter1.notifyDataSetChanged();
                noneText.setVisibility(View.VISIBLE);
                noneText.setText("输入关键字搜索您想要的内容吧~");
                break;
            default:
                break;
        }
    }
}
