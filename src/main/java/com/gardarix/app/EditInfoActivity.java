/*
 * Collects one line of text from the user and returns it to the caller as an activity result.
 * initComponent reads the "type", "position" and "status" extras. Tapping save checks the input
 * according to type and status, then returns the text with the position and finishes. Tapping back
 * finishes without setting a result.
 */
package com.gardarix.app;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.utils.IToast;
import com.gardarix.utils.ValidateUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class EditInfoActivity extends BaseActivity{
	@BindView(R.id.ed_text)
	EditText edText;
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
	@BindView(R.id.baocun)
	TextView baocun;


	/**
	 * Prefixes the input hint, and when it equals one fixed value it switches phonecheck to email
	 * validation. phonecheck calls equals on it, so the caller must supply the extra.
	 */
	private String type;
	/**
	 * Sent back as "pos" so the caller knows which entry the text belongs to; it defaults to 0
	 * when the extra is absent.
	 */
	private int position;
	/**
	 * With 0 (also the default), empty input is rejected; with any other value, empty text is
	 * returned as is.
	 */
	private int status;

	private int planId;
	@Override
	protected int initContentView() {
		return R.layout.activity_edit_info;
	}

	@Override
	protected void initComponent() {
		titleText.setText("填写信息");
		type = getIntent().getStringExtra("type");
		position = getIntent().getIntExtra("position", 0);
		status = getIntent().getIntExtra("status", 0);
		edText.setHint("请输入" + type);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void addListener() {

	}

	@OnClick({R.id.back_layout, R.id.baocun})
	public void onViewClicked(View view) {
		Intent intent=new Intent();
		switch (view.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.baocun:
			  phonecheck();
				break;
		}
	}


	/**
	 * There are three paths: the email type must pass ValidateUtil.isEmail; any other type with
	 * status 0 must be non-empty; any other status accepts anything. Every success sets result
	 * code 1 with the "text" and "pos" extras and finishes. Every failure shows a toast and leaves
	 * the screen open.
	 */
	public void phonecheck(){
		Intent intent=new Intent();
		if(type.equals("邮箱")){
			if(ValidateUtil.isEmail(edText.getText().toString())){
				intent.putExtra("text", edText.getText().toString());
				intent.putExtra("pos", position);
				setResult(1,intent);
				finish();
			}else{
				IToast.makeText(this, "请输入正确的邮箱");
			}
		}else{
			if(status==0){
				if(!edText.getText().toString().equals("")){
					intent.putExtra("text", edText.getText().toString());
					intent.putExtra("pos", position);
					setResult(1,intent);
					finish();
				}else {
					IToast.makeText(this, "填写信息不能为空");
				}
			}else {
				intent.putExtra("text", edText.getText().toString());
				intent.putExtra("pos", position);
				setResult(1,intent);
				finish();
			}


		}

	}






}
