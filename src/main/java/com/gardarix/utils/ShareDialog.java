/*
 * Dialog that shows a grid of share targets, builds share arguments from an entity according to a
 * type constant, and hands them to ShareSDK. A grid click fills the shared Platform.ShareParams
 * field and starts the share with this dialog as listener. The ShareSDK callbacks only post a
 * result code through UIHandler, and handleMessage then shows a toast. After a successful COURSE
 * or GIFT share, handleMessage also posts a signed report to the server. Two static bitmap helpers
 * sit alongside the dialog.
 */
package com.gardarix.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.mob.tools.utils.UIHandler;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener, PlatformActionListener, Handler.Callback {
	/**
	 * Values for type; each selects a branch in getShareArgsFromEntityByType, and COURSE and GIFT
	 * also trigger a server report after success.
	 */
	public static final int COURSE = 1;
	public static final int GRADERANK = 2;
	public static final int HOMEWORK = 3;
	public static final int GIFT = 4;

	private GridView gridView;
	private EntityPublic entity;
	private TextView cancel;
	private Context context;
	/**
	 * homework_id also serves as the gift id in the GIFT share link.
	 */
	private int type, homework_id;
	/**
	 * One ShareParams object is created in initView and filled on each click, so values set by an
	 * earlier click stay unless overwritten.
	 */
	private Platform.ShareParams sp;
	private String name;
	private String token = "";
	/**
	 * Image sent only for GRADERANK shares, which share an image instead of a web page.
	 */
	private Bitmap bit;

	public ShareDialog(Context context, EntityPublic entity, int type, String name, int homework_id, String token, Bitmap bit) {
		super(context, R.style.custom_dialog);
		this.context = context;
		this.entity = entity;
		this.type = type;
		this.homework_id = homework_id;
		this.name = name;
		this.token = token;
		this.bit = bit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, which looks up the grid and cancel views inside
		// it.
		setContentView(R.layout.dialog_share);
		initView();
		addOnClick();
	}

	private void initView() {
		sp = new Platform.ShareParams();
		gridView = (GridView) findViewById(R.id.share_gridView);
		cancel = (TextView) findViewById(R.id.share_cancel);
		// Icons and labels pair by index; the loop builds two rows, so the grid shows two targets
		// at positions 0 and 1.
		int[] icon = {R.drawable.weixin_friend, R.drawable.weixin_quan};
		String[] iconName = {"微信好友", "朋友圈"};
		List<Map<String, Object>> data_list = new ArrayList<>();
		Map<String, Object> map;
		for (int i = 0; i < 2; i++) {
			map = new HashMap<>();
			map.put("ItemImage", icon[i]);
			map.put("ItemText", iconName[i]);
			data_list.add(map);
		}
		// Maps the ItemImage and ItemText keys onto imageView1 and textView1 in each item_share
		// row.
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, data_list, R.layout.item_share, new String[]{"ItemImage", "ItemText"}, new int[]{R.id.imageView1, R.id.textView1});
		gridView.setAdapter(simpleAdapter);
	}

	private void addOnClick() {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Arguments are rebuilt on every click; an empty map means the type matched no case or
			// building failed before the first put.
			Map<String, String> share = getShareArgsFromEntityByType();
			if (share.isEmpty()) {
				IToast.makeText(context, "分享失败1");
				return;
			}
			switch (position) {
				case 0:
					//微信好友
					if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
						IToast.makeText(context, "请安装微信客户端");
						return;
					}
					// GRADERANK shares the stored bitmap as an image; every other type shares a
					// web page built from the map entries.
					if (type == GRADERANK) {
						sp.setShareType(Platform.SHARE_IMAGE);
						sp.setImageData(bit);
					} else {
						sp.setShareType(Platform.SHARE_WEBPAGE);
						sp.setTitle(share.get("title"));
						sp.setUrl(share.get("url"));
						sp.setText(share.get("text"));
						sp.setImageUrl(share.get("imageUrl"));
					}
					// With the dialog as listener, the outcome comes back through onComplete,
					// onError or onCancel.
					Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
					wechat.setPlatformActionListener(this);
					wechat.share(sp);
					cancel();
					break;
				case 1:
					//微信朋友圈
					if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
						IToast.makeText(context, "请安装微信客户端");
						return;
					}
					if (type == GRADERANK) {
						sp.setShareType(Platform.SHARE_IMAGE);
						sp.setImageData(bit);
					} else {
						sp.setShareType(Platform.SHARE_WEBPAGE);
						sp.setTitle(share.get("title"));
						sp.setUrl(share.get("url"));
						sp.setText(share.get("text"));
						sp.setImageUrl(share.get("imageUrl"));
					}
					Platform wechat1 = ShareSDK.getPlatform(WechatMoments.NAME);
					wechat1.setPlatformActionListener(this);
					wechat1.share(sp);
					break;
				case 2:
					//QQ好友
					if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
						IToast.makeText(context, "请安装QQ客户端");
						return;
					}
					sp.setTitle(share.get("title"));
					sp.setTitleUrl(share.get("url"));
					sp.setText(share.get("text"));
					sp.setImageUrl(share.get("imageUrl"));
					Platform qq = ShareSDK.getPlatform(QQ.NAME);
					qq.setPlatformActionListener(this);
					qq.share(sp);
					break;
				case 3:
					//QQ空间
					if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
						IToast.makeText(context, "请安装QQ客户端");
						return;
					}
					sp.setTitle(share.get("title"));
					sp.setTitleUrl(share.get("url"));
					sp.setText(share.get("text"));
					sp.setImageUrl(share.get("imageUrl"));
					Platform qzone = ShareSDK.getPlatform(QZone.NAME);
					qzone.setPlatformActionListener(this);
					qzone.share(sp);
					break;
			}
			// Closes the dialog once a share is started; an exception above skips this, shows a
			// failure toast and leaves the dialog open.
			cancel();
		} catch (Exception e) {
			IToast.makeText(context, "分享失败");
		}
	}

	/**
	 * Any exception, such as a null entity or an empty gift list, is swallowed and whatever was
	 * put so far is returned, so callers can get a partial or empty map.
	 */
	private Map<String, String> getShareArgsFromEntityByType() {
		Map<String, String> map = new HashMap<>();
		try {
			switch (type) {
				case COURSE:
					//课程分享
					map.put("title", entity.getName());
					map.put("text", "我正在#北方讲堂#学习《" + entity.getName() + "》,这门课程太棒了，来和我一起学习吧！");
					// The course link appends the entity id to the host path; the image link
					// prefixes the entity's logo with the image host.
					map.put("url", Address.HOST + "/front/couinfo/" + entity.getId());
					map.put("imageUrl", Address.IMAGE_NET + entity.getLogo());
					break;
				case GIFT:
					//礼物分享
					map.put("title", entity.getGiftInfo().get(0).getName());
					map.put("text", "我在#北方讲堂#兑换了书籍《" + entity.getGiftInfo().get(0).getName() + "》，快来一起学习吧!");
					map.put("url", Address.HOST_APP + "/user/gift_info?id=" + homework_id);
					map.put("imageUrl", Address.IMAGE_NET + entity.getGiftInfo().get(0).getLogo());
					break;
				case GRADERANK:
					//排行榜分享
					map.put("imageUrl", "sdcard/shoot.png");
					break;
				case HOMEWORK:
					//作业分享
					map.put("title", "作业分享");
					map.put("text", name);
					// The homework link carries both the id and the saved token as query
					// parameters.
					map.put("url", Address.HOMEWORK_ANSWER + "?id=" + homework_id + "&token=" + token);
					map.put("imageUrl", "");
					break;
			}
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * Removes each angle-bracket tag with a non-greedy match, so "<b>hi</b>" becomes "hi"; null or
	 * empty input returns an empty string.
	 */
	public String replaceTagHTML(String content) {
		if (!TextUtils.isEmpty(content)) {
			return content.replaceAll("\\<(.+?)\\>", "");
		}
		return "";
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		// Each callback only posts a code (1 success, 2 error, 3 cancel) through UIHandler; the
		// toasts and network calls run in handleMessage.
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		Message msg = new Message();
		msg.what = 2;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		Message msg = new Message();
		msg.what = 3;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
				if (type==COURSE) {
					shareCourse();
				}else if (type==GIFT){
					sharegift();
				}
				break;
			case 2:
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
				break;
		}
		return false;
	}

	/**
	 * Posts a map that is empty until addSign adds the timestamp, signature and device fields; the
	 * response and any error are ignored.
	 */
	private void shareCourse() {
		try {
			Map<String, String> map = new HashMap<>();
			map = SignUtil.getInstance().addSign(map);
			OkHttpUtils.post()
					.params(map)
					.url(Address.SHARE_COURSE_SUCCESS)
					.build()
					.execute(new PublicEntityCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {

						}

						@Override
						public void onResponse(PublicEntity publicEntity, int i) {
							try {
								publicEntity.isSuccess();
							} catch (Exception e) {

							}
						}
					});
		} catch (Exception e) {
		}
	}
	/**
	 * Same as shareCourse, but reports to the gift share endpoint.
	 */
	private void sharegift(){
		try {
			Map<String, String> map = new HashMap<>();
			map = SignUtil.getInstance().addSign(map);
			OkHttpUtils.post()
					.params(map)
					.url(Address.SHARE_GIFT_SUCCESS)
					.build()
					.execute(new PublicEntityCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {

						}

						@Override
						public void onResponse(PublicEntity publicEntity, int i) {
							try {
								publicEntity.isSuccess();
							} catch (Exception e) {

							}
						}
					});
		} catch (Exception e) {
		}
	}

	public static Bitmap makeBitmap(final String url) {
		new Thread(new Runnable() {
			Bitmap bitmap = null;

			@Override
			public void run() {
				URL u = null;
				try {
					u = new URL(url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				try {
					HttpURLConnection conn = (HttpURLConnection) u.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}).start();
		return null;
	}
	/**
	 * Re-encodes the bitmap as JPEG at falling quality until its size in whole kilobytes is at
	 * most 32 or quality 0 has been tried, then decodes the bytes.
	 */
	public static Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		// If the first pass at quality 100 gives 50 KB, the loop tries 90, 80 and so on, stopping
		// at the first output of 32 whole KB or less; quality 0 is the last attempt.
		int options = 90;
		while ( baos.toByteArray().length / 1024>32 && options >= 0) {
			baos.reset(); //重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;//每次都减少10
		}
		// The result is a new bitmap decoded from the compressed bytes, so it carries the JPEG
		// quality loss, while the input bitmap is only read.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
		return bitmap;
	}
}
