/*
 * Shows one homework assignment and lets the user answer it with text, an uploaded image, or both.
 * On start, the homework id and plan id come from the launching intent. The detail request then
 * fills in the title, the HTML description, any earlier answer and any earlier attachment. Picking
 * an image by camera or gallery resolves it to a local file, which uploadIcon posts. The path the
 * server returns is kept in picPath, which both the submit check and the submit request read.
 * Submitting posts the plan id, homework id, answer and, when set, picPath, and closes the screen
 * on success.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.TrainEntity;
import com.gardarix.entity.TrianEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.tencent.smtt.sdk.WebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

public class HomeWorkActivity extends BaseActivity {


    TextView titleText;
    LinearLayout backLayout;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    TextView homeWorkName;
    WebView homeWorkWebview;
    EditText edHomeWork;
    TextView buttonInput;
    ImageView pic;
    TextView tijiao;
    /**
     * From the intent extra id, or 0 when absent; sent with both the detail and the submit
     * request.
     */
    private int homeworkId;
    /**
     * From the intent extra planId, or 0 when absent; sent only on submit.
     */
    private int planId;
    /**
     * Created on the first InputPic call and reused afterwards.
     */
    private Dialog dialog;
    /**
     * Server-side path of the uploaded attachment; null until an upload response arrives, and null
     * is what the submit check reads as no attachment.
     */
    private String picPath=null;
    private String token = "";

    @Override
    protected void initComponent() {
        titleText.setText("作业");
        Intent intent = getIntent();
        homeworkId = intent.getIntExtra("id", 0);
        planId = intent.getIntExtra("planId", 0);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
    }

    @Override
    protected void initData() {
        // The loading indicator shown here is dismissed by either callback of the detail request.
        showLoading(this);
        getHomeWorkDetailList();
    }

    /**
     * 获取作业详情
     */
    private void getHomeWorkDetailList(){
        try {
            Map<String, String> data = new HashMap<>();
            data = SignUtil.getInstance().addSign(data);
            data.put("homeworkId", String.valueOf(homeworkId));

            ILog.i(Address.HOME_WORK_DETAIL + "?" + data + "---------------"+" 作业详情");
            OkHttpUtils.post().params(data).url(Address.HOME_WORK_DETAIL)
                    .build().execute(new TrianEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(TrainEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            homeWorkName.setText(response.getEntity().getNewHomework().getName());
                            // The description is rendered as HTML with a null base URL and UTF-8
                            // encoding.
                            homeWorkWebview.loadDataWithBaseURL(null,response.getEntity().getNewHomework().getDescription(),
                                    "text/html", "utf-8", null);
                            // An earlier answer is filled in only when it is non-null and
                            // non-empty; otherwise the box keeps its current text.
                            if (!(response.getEntity().getNewHomework().getAnswer()==null)&&!(response.getEntity().getNewHomework().getAnswer().equals(""))){
                                edHomeWork.setText(response.getEntity().getNewHomework().getAnswer());
                            }
                            // The stored attachment, joined onto IMAGE_NET, is shown only when a
                            // data name exists, otherwise the image is hidden. picPath is not set
                            // from it, so the submit check still sees no attachment.
                            if (!(response.getEntity().getNewHomework().getDataName()==null)&&!(response.getEntity().getNewHomework().getDataName().equals(""))){
                                pic.setVisibility(View.VISIBLE);
                                GlideUtil.loadImage(HomeWorkActivity.this, Address.IMAGE_NET+response.getEntity().getNewHomework().getDataName(), pic);
                            }else {
                                pic.setVisibility(View.GONE);
                            }

                        } else {
                           IToast.makeText(HomeWorkActivity.this,response.getMessage());
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 作业提交
     */
    private void HomeWorkTijiao(){
        try {
            Map<String, String> data = new HashMap<>();
            data = SignUtil.getInstance().addSign(data);
            data.put("planId", String.valueOf(planId));
            // The answer is sent as typed, untrimmed, and may be empty when an attachment is
            // present.
            data.put("answer", String.valueOf(edHomeWork.getText().toString()));
            // The url key is left out entirely when no image has been uploaded.
            if (picPath != null) data.put("url", picPath);
            data.put("homeworkId", String.valueOf(homeworkId));

            ILog.i(Address.HOME_WORK_TIJIAO + "?" + data + "---------------"+" 作业提交");
            OkHttpUtils.post().params(data).url(Address.HOME_WORK_TIJIAO)
                    .build().execute(new TrianEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(TrainEntity response, int id) {
                    try {
                        // On success the screen closes; on failure the server message is shown and
                        // the user stays on the screen to retry.
                        if (response.isSuccess()) {
                            IToast.makeText(HomeWorkActivity.this,"提交成功");
                            finish();
                        } else {
                            IToast.makeText(HomeWorkActivity.this,response.getMessage());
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

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_home_work;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.button_input:
                InputPic();
                break;
            case R.id.tijiao:
                // Submitting needs an answer or an uploaded attachment. The text is compared
                // without trimming, so spaces alone count as an answer.
                if (edHomeWork.getText().toString().equals("")&&picPath==null){
                    IToast.makeText(HomeWorkActivity.this,"答案和附件至少填写一个");
                }else {
                    HomeWorkTijiao();
                }
                break;
        }
    }

    /**
     * 提交附件
     */
    public void InputPic(){
        // The dialog and its three button listeners are built once; later calls only show it
        // again.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.custom_dialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setContentView(R.layout.dialog_change_head);
            TextView cameraBtn = (TextView) dialog.findViewById(R.id.camera_btn);
            TextView pictureBtn = (TextView) dialog.findViewById(R.id.picture_btn);
            TextView cancelBtn = (TextView) dialog.findViewById(R.id.photo_cancel_text);
            cameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 0 marks the camera; onActivityResult treats any code other than
                    // 1 as a camera result.
                    startActivityForResult(intent, 0);
                    dialog.dismiss();
                }
            });

            pictureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 1 marks the gallery pick, which is resolved through getPath.
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results with no intent are ignored.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode != 1) {
                String status = Environment.getExternalStorageState();
                // The camera branch writes to external storage, so it returns quietly when that is
                // not mounted.
                if (!status.equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }
                // The file name comes from the current time, so captures in different seconds get
                // different files.
                String fileName = DateFormat.format("yyyy-MM-dd hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // With no output location in the capture intent, the camera returns its image as a
                // Bitmap in the data extra, and that Bitmap is what gets saved.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                FileOutputStream fos = null;
                File file = new File("/sdcard/pintu");
                String richengpath = file.getPath() + "/" + fileName;
                file.mkdirs();
                try {
                    fos = new FileOutputStream(richengpath);
                    // The Bitmap is written as a JPEG at quality 100, and the saved path is then
                    // handed to uploadIcon.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    uploadIcon(richengpath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and closed here whether or not writing succeeded.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // In the gallery branch the picked URI must resolve to a file path, since the
                // upload needs a File.
                String path = getPath(data);
                if (path != null) {
                    uploadIcon(path);
                } else {
                    IToast.makeText(HomeWorkActivity.this,"修改失败，图片不存在");
                }
            }
        }
    }
    public String getPath(Intent data) {
        // getUri may first turn a file URI into a media content URI, so the DATA query below runs
        // against a media row.
        Uri uri = getUri(data);
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);
        String img_path = null;
        if (actualimagecursor != null) {
            // Only the first row is read; a null cursor or an empty result leaves the path null.
            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
            if (actualimagecursor.moveToFirst()) {
                img_path = actualimagecursor.getString(actual_image_column_index);
            }

            actualimagecursor.close();
        }

        return img_path;
    }
    public Uri getUri(Intent data) {
        Uri uri = data.getData();
        String type = data.getType();
        // Only file-scheme URIs whose MIME type contains image/ are looked up; any other URI is
        // returned unchanged.
        if (uri.getScheme().equals("file") && type != null && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The encoded path is decoded so it can match the stored DATA value; for example,
                // %20 becomes a space.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection (DATA=?) with the path passed as a bound argument.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the loop keeps the id of the last one.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                // An id of 0 means no row matched, and the original URI is kept. Otherwise an id
                // such as 42 is appended to the external images media path.
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * 上传修改图片
     */
    public void uploadIcon(String path) {
        File file = new File(path);
        // A missing file stops the upload with a toast.
        if (!file.exists()) {
            IToast.makeText(HomeWorkActivity.this,"修改失败，图片不存在");
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data = SignUtil.getInstance().addSign(data);
            data.put("base", "topic");
            data.put("param", "pic");
            // The file goes in the fileupload form field under a fixed file name, sent with the
            // signed parameters and the base and param values.
            OkHttpUtils.post().url(Address.TOPIC_PIC).addFile("fileupload", "20170706100600.jpg", file).params(data).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(HomeWorkActivity.this, "上传失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The whole response body is taken as the stored path: it becomes picPath and,
                    // joined onto IMAGE_NET, the preview source.
                    pic.setVisibility(View.VISIBLE);
                    picPath = response;
                    GlideUtil.loadImage(HomeWorkActivity.this, Address.IMAGE_NET+response, pic);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
