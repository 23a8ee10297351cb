/*
 * Shows a credit ranking list with the current user's avatar, name, rank and credit, and lets the
 * user share a screenshot of it. initComponent reads the profile fields and token from shared
 * preferences, plus the "from" extra. initData sets up the list and requests the ranking, and the
 * response fills both the list and the header. The right-hand title button captures the scroll
 * view, adds an icon image below it and opens a share dialog with the result.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardarix.adapter.GradeRankAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.ScreenShot;
import com.gardarix.utils.ShareDialog;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class GuideRanking extends BaseActivity {
  @BindView(R.id.back_layout)
  LinearLayout backLayout;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.right_image)
  ImageView rightImage;
  @BindView(R.id.right_layout)
  LinearLayout rightLayout;
  @BindView(R.id.head)
  ImageView head;
  @BindView(R.id.name)
  TextView nameText;
  @BindView(R.id.rank)
  TextView rank;
  @BindView(R.id.grade)
  TextView grade;
  @BindView(R.id.listView)
  RecyclerView listView;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  /**
   * Backing list held by gradeRankAdapter; responses append rows to it and nothing in this screen
   * clears it.
   */
  private List<EntityPublic> rankList = new ArrayList<>();
  private GradeRankAdapter gradeRankAdapter;
  private String avatar;
  private String name;
  /**
   * Entity from the last successful response, passed to the share dialog; it stays null until a
   * response arrives.
   */
  private EntityPublic entityPublic;
  private Dialog shareDialog;
  private String token = "";
  /**
   * Taken from the "from" extra: "home" requests the person ranking, "mine" requests all rankings,
   * and any other value sends no type parameter.
   */
  private String type;

  @Override protected int initContentView() {
    return R.layout.activity_guide_ranking;
  }

  @Override protected void initComponent() {
    titleText.setText("名家讲堂-学分排行");
    avatar = DemoApplication.getInstance().iSharedPreferences.getString("avatar");
    name = DemoApplication.getInstance().iSharedPreferences.getString("realname");
    token = DemoApplication.getInstance().iSharedPreferences.getString("token");
    type = getIntent().getStringExtra("from");
  }

  @Override protected void initData() {
    // Nested scrolling is turned off so that the enclosing ScrollView does the scrolling for the
    // whole page.
    listView.setNestedScrollingEnabled(false);
    gradeRankAdapter = new GradeRankAdapter(rankList, this, type);
    gradeRankAdapter.setChooseType("gryd");
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    listView.setLayoutManager(linearLayoutManager);
    listView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
    listView.setAdapter(gradeRankAdapter);
    getGradeList();

  }

  @Override protected void addListener() {

  }

  private void getGradeList() {
    try {
      HashMap<String, String> map = new HashMap<>();
      // The request is sent with the map that addSign returns, and the type field is added to it
      // after the call.
      Map<String, String> params = SignUtil.getInstance().addSign(map);
      if (type.equals("home")) {
        params.put("type", "person");
      } else if (type.equals("mine")) {
        params.put("type", "all_rankings");
      }
      ILog.i(
          Address.BMPJ_BMDB + "?" + params + "--------------- 我的学分");
      OkHttpUtils.post()
          .params(params)
          .url(Address.BMPJ_BMDB)
          .build()
          .execute(new PublicEntityCallback() {
            @Override public void onResponse(PublicEntity response, int id) {
              try {
                cancelLoading();
                if (response.isSuccess()) {
                  entityPublic = response.getEntity();
                  if (response.getEntity().getList() != null) {
                    rankList.addAll(response.getEntity().getList());
                  }
                  gradeRankAdapter.notifyDataSetChanged();
                  GlideUtil.loadCircleHeadImage(GuideRanking.this, Address.IMAGE_NET + avatar,
                      head);
                  nameText.setText(name);
                  // A ranking of 0 is shown as placeholder text instead of a number.
                  if (response.getEntity().getRanking() == 0) {
                    rank.setText("暂无");
                  } else {
                    rank.setText(response.getEntity().getRanking() + "");
                  }
                  grade.setText(response.getEntity().getCredit() + "");
                }
              } catch (Exception e) {

              }
            }

            // On failure, any loading dialog is closed and a toast is shown; the list and header
            // stay as they were.
            @Override public void onError(Call call, Exception e, int id) {
              cancelLoading();
              IToast.makeText(GuideRanking.this, "加载失败，请稍后重试");
            }
          });
    } catch (Exception e) {
    }
  }


  @OnClick({ R.id.back_layout, R.id.right_layout }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_layout:

        finish();
        break;
      case R.id.right_layout:
        // The two title buttons are hidden only for the capture and shown again right after, so
        // they do not appear in the image.
        backLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        IToast.makeText(GuideRanking.this, "截图中，请稍后...");
        Bitmap bitmap = ScreenShot.shoot(scrollView, GuideRanking.this);
        backLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        // The raw resource stream is decoded into the icon stacked under the screenshot, then
        // closed; any error on close is ignored.
        InputStream iconStream = getResources().openRawResource(R.drawable.bfgy_down_icon);
        Bitmap scaleBitmap =
            newBitmap(bitmap, BitmapFactory.decodeStream(iconStream));
        try {
          iconStream.close();
        } catch (IOException e) {
        }
        // The dialog is built on each tap, with the current screenshot and entity.
        shareDialog = new ShareDialog(GuideRanking.this, entityPublic, 2, "", 0, token, scaleBitmap);
        // Placing the dialog window with bottom gravity makes it appear at the bottom of the
        // screen.
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.show();
        break;
    }
  }

  /**
   * Stacks bit2 under bit1 in a new ARGB_8888 bitmap as wide as bit1, with bit2 starting 10 pixels
   * above bit1's bottom edge, so the two overlap by 10 rows. Example: a 1080x2000 screenshot and
   * an icon 300 high give a 1080x2290 bitmap, with the icon drawn from y=1990. Any part of bit2
   * wider than bit1 is cut off.
   */
  private Bitmap newBitmap(Bitmap bit1, Bitmap bit2) {
    Bitmap newBitmap =
        Bitmap.createBitmap(bit1.getWidth(), bit1.getHeight() + bit2.getHeight() - 10, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(newBitmap);
    canvas.drawBitmap(bit1, 0, 0, null);
    canvas.drawBitmap(bit2, 0, bit1.getHeight() - 10, null);
    return newBitmap;
  }
}
