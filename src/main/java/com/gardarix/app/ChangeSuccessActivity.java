/*
 * Confirmation screen shown after an exchange succeeds. initComponent reads the item's entity, id
 * and name from the launching intent's extras and loads the token; onViewClicked is the one click
 * handler for back, the right-hand record button, the share button and continue.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.ShareDialog;

/**
 * 兑换成功返回
 */

public class ChangeSuccessActivity extends BaseActivity {


    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout backLayout;
    LinearLayout rightLayout;
    TextView lookJilu;
    TextView goOnChange;
    private EntityPublic entityPublic;
    private int goodId;
    private String token="";
    private Dialog shareDialog;
    private String shopName;

    @Override
    protected void initComponent() {

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("查看记录");

        titleText.setText("兑换成功");

        // The extras are not null-checked, so this screen must be started with a bundle; a missing
        // id reads as 0.
        final Bundle bundle = getIntent().getExtras();
        entityPublic = (EntityPublic) bundle.getSerializable("entity");
        goodId = bundle.getInt("id");
        shopName = bundle.getString("name");

        token=DemoApplication.getInstance().iSharedPreferences.getString("token");
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_change_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:

                startActivity(new Intent(ChangeSuccessActivity.this, MyInterShopRecordActivity.class));

                break;
            case R.id.look_jilu:

                // The dialog is built once with entityPublic, goodId and token, placed at the
                // bottom of the window, and reused on later clicks.
                if (shareDialog==null){
                    shareDialog=new ShareDialog(ChangeSuccessActivity.this,entityPublic,4,"",goodId,token,null);
                    shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                shareDialog.show();

                break;
            case R.id.go_on_change:
                finish();
                break;
        }
    }
}
