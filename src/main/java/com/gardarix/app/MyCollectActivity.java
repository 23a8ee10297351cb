/*
 * Lists favourite courses fetched from the server page by page and lets each one be opened or
 * removed. initData posts the current page to the favourites endpoint and appends the returned
 * courses to course_list. The inner MyCollectAdapter renders that list as swipeable rows with look
 * and delete menus plus a long-press popup. Refresh, load-more and deletion all reset or advance
 * currentPage and call initData again, with deletion reloading from page 1. The sign field,
 * toggled by the edit button in onclick, controls whether each row's select icon is shown.
 */
package com.gardarix.app;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.IToast;
import com.gardarix.utils.PopupList;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.TListView;
import com.gardarix.utils.TSlidLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCollectActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    TextView nullText;
    /**
     * course_list is the adapter's data: every fetch appends to it, every reset clears it, and
     * positions from the list view index straight into it.
     */
    private List<EntityPublic> course_list, book_list;
    /**
     * One-based page sent as currentPage; raised before load-more requests and lowered again if
     * they fail.
     */
    private int currentPage = 1;
    private MyCollectAdapter courseListAdapter;
    /**
     * Labels for the long-press popup; their order fixes the positions checked in
     * onPopupListClick, 0 for look and 1 for delete.
     */
    private List<String> popupMenuItemList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    TListView courseListView;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_collect;
    }

    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;

    @Override
    protected void initComponent() {
        try {
            backLayout.setVisibility(View.VISIBLE);
            titleText.setText("我的收藏");
            course_list = new ArrayList<>();
            book_list = new ArrayList<>();
            courseListAdapter = new MyCollectAdapter(course_list, this);
            courseListView.setAdapter(courseListAdapter);
            // With the empty view set, the list view shows nullText whenever the adapter has no
            // rows.
            courseListView.setEmptyView(nullText);
            popupMenuItemList.add(getString(R.string.look));
            popupMenuItemList.add(getString(R.string.delect));
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        try {
            showLoading(this);
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            // Here the page number is sent under the plain key currentPage.
            map.put("currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(map).url(Address.COLLECT).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // A failed load-more gives back its page increment; page 1 is kept as
                            // it is.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    // Example: at page 2 of 2 load-more is marked finished, while
                                    // at page 1 of 2 it stays open.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null course list adds nothing, but the adapter is still
                                    // notified so the rows match course_list.
                                    if (response.getEntity().getFavouriteCourses() != null) {
                                        course_list.addAll(response.getEntity().getFavouriteCourses());
                                    }
                                    courseListAdapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    courseListView.setEmptyView(nullText);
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
        courseListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The base handler runs first; this override then opens the course detail for the tapped
        // row.
        super.onItemClick(adapterView, view, i, l);
        try {
            // Only clicks from the favourites list view are handled, and i is used directly as the
            // index into course_list.
            if (adapterView.getId() == R.id.course_listview) {
                Intent intent = new Intent();
                // The course id is passed to CourseDetailsActivity under courseId, the same extra
                // the row's look menu and popup use.
                intent.putExtra("courseId", course_list.get(i).getCourseId());
                intent.setClass(this, CourseDetailsActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page goes back to 1 and the rows are cleared and redrawn before page 1 is
                // fetched, so the new page is not appended after stale rows.
                currentPage = 1;
                course_list.clear();
                courseListAdapter.notifyDataSetChanged();
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advance first so initData requests the next page; its callbacks undo this if the
                // request fails.
                currentPage++;
                initData();
            }
        }, 2000);
    }

    /**
     * Screen coordinates of the last touch on a row's content view, recorded by its touch listener
     * and used to place the long-press popup.
     */
    private float mRawX;
    private float mRawY;

    /**
     * Adapter over the list it is given, held by reference, so changes to course_list show after
     * notifyDataSetChanged; each row is a sliding layout holding the course content and a
     * look/delete menu.
     */
    public class MyCollectAdapter extends BaseAdapter {
        private List<EntityPublic> mList;
        Context context;

        public MyCollectAdapter(List<EntityPublic> mList, Context context) {
            this.mList = mList;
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
            // The position doubles as the id, so ids shift whenever rows are added or removed.
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            try {
                // A new row builds its sliding layout and inflates content and menu into it once;
                // recycled rows get them back from the holder stored in the tag.
                if (convertView == null) {
                    holderView = new HolderView();
                    convertView = View.inflate(MyCollectActivity.this, R.layout.slidmenuitem, null);
                    holderView.tsl = (TSlidLayout) convertView.findViewById(R.id.tsl);
                    holderView.content = View.inflate(MyCollectActivity.this, R.layout.item_collect_course, null);
                    holderView.menu = View.inflate(MyCollectActivity.this, R.layout.slidmenuright, null);
                    holderView.tsl.addItemAndMenu(holderView.content, holderView.menu);
                    holderView.select = (ImageView) convertView.findViewById(R.id.select);
                    convertView.setTag(holderView);
                } else {
                    holderView = (HolderView) convertView.getTag();
                }
                // The sliding layout is given its current position on every bind, since a recycled
                // row may now show a different item.
                holderView.tsl.pos = pos;
                final EntityPublic entity = mList.get(pos);
                // The logo path is appended to the image base address before loading it as a
                // rounded image.
                GlideUtil.loadRoundedImage(context, Address.IMAGE_NET + entity.getLogo(), (ImageView) holderView.content.findViewById(R.id.course_image));
                ((TextView) holderView.content.findViewById(R.id.course_name)).setText(entity.getName());
                ((TextView) holderView.content.findViewById(R.id.collect_time)).setText(entity.getAddTime());
                // Listeners are set on every bind so they capture this row's entity rather than
                // the one the recycled view showed before.
                holderView.menu.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleCollect(entity.getCourseId());
                        // After the delete request is sent, any open swipe menus in the list are
                        // closed.
                        courseListView.hideAllMenuView();
                    }
                });
                holderView.menu.findViewById(R.id.menu_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("courseId", entity.getCourseId());
                        intent.setClass(MyCollectActivity.this, CourseDetailsActivity.class);
                        startActivity(intent);
                    }
                });
                // A long press opens a popup at the last touch point; returning true marks the
                // press as handled so no click follows it.
                holderView.content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        PopupList popupList = new PopupList(view.getContext());
                        popupList.showPopupListWindow(view, pos, mRawX, mRawY, popupMenuItemList,
                                new PopupList.PopupListListener() {
                                    @Override
                                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                        return true;
                                    }

                                    @Override
                                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                                        // position indexes popupMenuItemList: 0 opens the course
                                        // and 1 deletes the favourite.
                                        if (position == 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra("courseId", entity.getCourseId());
                                            intent.setClass(MyCollectActivity.this, CourseDetailsActivity.class);
                                            startActivity(intent);
                                        } else if (position == 1) {
                                            deleCollect(entity.getCourseId());
                                        }
                                    }
                                });
                        return true;
                    }
                });
                holderView.content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the event unconsumed, so the view's own click and
                        // long-click handling still run.
                        mRawX = event.getRawX();
                        mRawY = event.getRawY();
                        return false;
                    }
                });
                // In normal mode (sign 0) the select icon is hidden; in edit mode (sign 1) it is
                // shown on every row.
                if (sign == 0) {
                    holderView.select.findViewById(R.id.select).setVisibility(View.GONE);
                } else {
                    holderView.select.findViewById(R.id.select).setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
            }
            // Any exception during binding is swallowed and the partly bound view is still
            // returned.
            return convertView;

        }

        /**
         * Caches the row's sliding layout, content view, menu view and select icon so they are
         * looked up once per inflated row.
         */
        class HolderView {
            public ImageView select;
            public View menu;
            public View content;
            public TSlidLayout tsl;
        }
    }


    /**
     * Edit-mode flag read by the adapter: 0 hides the per-row select icons and 1 shows them.
     */
    int sign = 0;

    /**
     * Shared click handler for the header views; the edit case toggles sign, shows or hides the
     * linear bar, swaps the button label between edit and cancel, then redraws every row so the
     * icons follow.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.all_select:
                finish();
                break;
            case R.id.delect:
                finish();
                break;
            case R.id.edit:
                if (sign == 0) {
                    linear.setVisibility(View.VISIBLE);
                    edit.setText("取消");
                    sign = 1;
                    courseListAdapter.notifyDataSetChanged();
                } else if (sign == 1) {
                    linear.setVisibility(View.GONE);
                    edit.setText("编辑");
                    sign = 0;
                    courseListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.back_layout:
                finish();
                break;
        }
    }

    LinearLayout linear;
    TextView allSelect, edit, delect;

    /**
     * Sends a signed removal request for one course id; any server response, success or not,
     * clears the list, reloads page 1 and shows the server message, while a transport error leaves
     * the list untouched.
     */
    public void deleCollect(int courseId) {
        try {
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(map).url(Address.DELECT_COLLECT).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // Clearing and resetting the page before initData keeps the reload
                                // from appending to the old rows.
                                course_list.clear();
                                courseListAdapter.notifyDataSetChanged();
                                currentPage = 1;
                                initData();
                                IToast.makeText(MyCollectActivity.this, response.getMessage());
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

}
