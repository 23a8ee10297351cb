/*
 * Shows the signed-in user's profile and lets the user change gender and avatar, or open other
 * screens to edit real name, nickname, email and password. On every resume, getUserMessage posts a
 * signed request and fills both the views and the cached fields (user, phone, email, nicname,
 * realname, groupName) from the reply. onClick, changSex, changeUserHead and saveUserMessage do
 * nothing while user is still null. An avatar change runs in a fixed order: a camera or gallery
 * result reaches onActivityResult, which resolves or writes a local file; uploadIcon posts that
 * file; modifyIcon then sends the returned path to the server, redraws the image, stores the path,
 * posts a refresh event and reloads the profile.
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
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

import org.greenrobot.eventbus.EventBus;

public class PersonalInformationActivity extends BaseActivity {
    /**
     * These view fields, down to changeMyPhoto, are assigned by the
     * PersonalInformationActivity_ViewBinding constructor and set back to null by its unbind.
     */
    ImageView userHeadImage;
    TextView userNickname;
    TextView userName;
    TextView userSex;
    LinearLayout nickNameLayout;
    LinearLayout sexLayout;
    LinearLayout backLayout;
    LinearLayout changePassword;
    TextView myPosition;
    TextView titleText;
    TextView bindingPhoneText;
    LinearLayout bindingPhoneLayout;
    TextView bindingEmailText;
    LinearLayout bindingEmailLayout;
    LinearLayout changeMyPhoto;
    /**
     * Public but never assigned in this class.
     */
    public PublicEntity entity;
    /**
     * Set from each successful profile reply and used as the gate for every click handler. A reply
     * whose entity has no user sets it back to null, which disables the rows again.
     */
    private EntityPublic user;
    /**
     * Avatar-source dialog, built on the first changeUserHead call and reused afterwards.
     */
    private Dialog dialog;
    /**
     * Phone-change notice dialog, built on the first changePhone call and reused afterwards.
     */
    private Dialog dialog2;
    /**
     * Copies of the last profile reply, passed to the editor screens as the "message" extra.
     */
    public String phone, email,nicname;
    private String groupName,realname;//位置
    /**
     * Last gender picked in the dialog: 0 is shown as 男 and any other value as 女, both here and in
     * the profile reply.
     */
    private int sex=0;

    @Override
    protected int initContentView() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText("个人信息");
    }

    @Override
    protected void addListener() {
        // The binding gives the nickname row no click; it goes to onClick like the other rows.
        nickNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInformationActivity.this.onClick(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes values changed in the screens started from onClick
        // appear when the user returns.
        getUserMessage();
    }

    /**
     * Sends only the fields SignUtil adds to an empty map. onError is empty, so a failed request
     * leaves the views and fields as they were.
     */
    private void getUserMessage() {
        try {
            HashMap<String, String> hms = new HashMap<>();
            Map<String, String> maps = SignUtil.getInstance().addSign(hms);
            ILog.i(Address.MY_MESSAGE + "?" + maps + "--------------- 个人信息");
            OkHttpUtils.post().params(maps).url(Address.MY_MESSAGE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // This is assigned before the null check below, so a success reply
                            // without a user clears the previous user.
                            user = response.getEntity().getUser();
                            if (user == null) {
                                return;
                            }
                            phone = user.getMobile();
                            nicname = user.getNickname();
                            groupName = user.getGroupName();
                            realname = user.getRealname();
                            email = user.getEmail();
                            bindingEmailText.setText(email);
                            userName.setText(realname);
                            myPosition.setText(groupName);
                            userNickname.setText(nicname);
                            // The reply holds a path that is appended to the IMAGE_NET base to
                            // form the image URL.
                            GlideUtil.loadCircleHeadImage(PersonalInformationActivity.this, Address.IMAGE_NET + user.getAvatar(), userHeadImage);
                            // Gender 0 gives 男; every other value, such as 1, gives 女.
                            if(user.getGender()==0){
                                userSex.setText("男");
                            }else{
                                userSex.setText("女");
                            }
                            // A null or empty mobile number shows a prompt instead of the number.
                            if (TextUtils.isEmpty(phone)) {
                                bindingPhoneText.setText("安全级别太低，请绑定");
                            } else {
                                bindingPhoneText.setText(phone);
                            }
                            if (!TextUtils.isEmpty(user.getGroupName())){
                                myPosition.setText(groupName);
                            }
                        } else {
                            IToast.makeText(PersonalInformationActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shared click dispatcher for the bound rows and the nickname row, switching on the view id.
     * Until the profile has loaded, every row is ignored, including the back row.
     */
    public void onClick(View view) {
        try {
            if(user==null){
                return;
            }
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.change_my_photo:
                    changeUserHead();
                    break;
                case R.id.sex_layout:
                    changSex();
                    break;
                case R.id.back_layout:
                    // Result code 2 is returned to whichever screen started this one.
                    setResult(2);
                    finish();
                    break;
                case R.id.change_password:
                    intent.setClass(this, ChangePasswordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.binding_email_layout:
                    intent.setClass(this,BindingPhoneEmailActivity.class);
                    intent.putExtra("title","绑定邮箱");
                    intent.putExtra("message",email);
                    intent.putExtra("type","2");
                    startActivity(intent);
                    break;
                // The phone row opens no editor; it only shows the notice dialog.
                case R.id.binding_phone_layout:
                    changePhone();
                    break;
                case R.id.user_name_layout:
                    intent.setClass(this, AmendUserMessageActivity.class);
                    intent.putExtra("title", "修改姓名");
                    intent.putExtra("message", realname);
                    startActivity(intent);
                    break;
                case R.id.nickNameLayout:
                    intent.setClass(this, AmendUserMessageActivity.class);
                    intent.putExtra("title", "修改昵称");
                    intent.putExtra("message", nicname);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
        }
    }



    /**
     * Builds the dialog once with fixed text and a confirm button that dismisses it, then shows
     * it.
     */
    public void changePhone(){
        try {
            if (dialog2 == null) {
                dialog2 = new Dialog(this, R.style.custom_dialog);
                dialog2.getWindow().setGravity(Gravity.CENTER);
                dialog2.setContentView(R.layout.dialog_change_phone);
                TextView message = (TextView)dialog2.findViewById(R.id.text);
                message.setText("修改手机号请联系信息资源部李华，分机号0000 " );
                TextView dialog_confirm = (TextView)dialog2.findViewById(R.id.dialog_confirm);
                dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });
            }
            dialog2.show();
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the dialog_change_head layout, relabelling its camera and picture buttons as 男 and 女.
     * The first button saves gender 0 and the second saves 1; cancel only dismisses. Like the
     * other dialogs, it is built on the first call and reused.
     */
    public void changSex() {
        try {
            if(user==null){
                return;
            }
            if (dialogman == null) {
                dialogman = new Dialog(this, R.style.custom_dialog);
                dialogman.getWindow().setGravity(Gravity.BOTTOM);
                dialogman.setContentView(R.layout.dialog_change_head);
                TextView camraBtn = (TextView)dialogman.findViewById(R.id.camera_btn);
                camraBtn.setText("男");
                camraBtn.setTextColor(getResources().getColor(R.color.black));

                TextView pictureBtn = (TextView)dialogman.findViewById(R.id.picture_btn);
                pictureBtn.setText("女");
                pictureBtn.setTextColor(getResources().getColor(R.color.black));

                TextView cancelName = (TextView)dialogman.findViewById(R.id.photo_cancel_text);
                cancelName.setTextColor(getResources().getColor(R.color.black));

                camraBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // The field changes immediately, before the server answers, while the
                        // label changes only on success.
                        sex=0;
                        saveUserMessage(sex);
                        dialogman.dismiss();
                    }
                });
                pictureBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        sex=1;
                        saveUserMessage(sex);
                        dialogman.dismiss();
                    }
                });

                cancelName.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogman.dismiss();
                    }
                });
            }
            dialogman.show();
        } catch (Exception e) {
        }

    }
    /**
     * Gender dialog, created by changSex on its first call.
     */
    private Dialog dialogman;
    /**
     * The parameter shadows the field; the label that is set on success comes from this parameter.
     */
    public void saveUserMessage(final int sex){
        try {
            if(user==null){
                return;
            }

            HashMap<String, String> hms = new HashMap<>();
            Map<String, String> maps = SignUtil.getInstance().addSign(hms);
            // The gender is put after addSign has returned, so it is not among the values addSign
            // processed.
            maps.put("user.gender",String.valueOf(sex));
            ILog.i(Address.UPDATE_MYMESSAGE + "?" + maps + "--------------- 修改个人信息");
            OkHttpUtils.post().params(maps).url(Address.UPDATE_MYMESSAGE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error, only a toast is shown and the label keeps its old value.
                    IToast.makeText(PersonalInformationActivity.this, "修改失败");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            if(sex==0){
                                userSex.setText("男");
                            }else {
                                userSex.setText("女");
                            }
                            IToast.makeText(PersonalInformationActivity.this, "修改成功");
                        }else{
                            IToast.makeText(PersonalInformationActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }



    // 修改图像
    public void changeUserHead() {
        // As in onClick, nothing happens before the profile has loaded.
        if(user==null){
            return;
        }

        // The dialog and its three listeners are created once and reused on later calls.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.custom_dialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setContentView(R.layout.dialog_change_head);


            TextView camraBtn = (TextView) dialog
                    .findViewById(R.id.camera_btn);
            TextView pictureBtn = (TextView) dialog
                    .findViewById(R.id.picture_btn);
            TextView cancelName = (TextView) dialog
                    .findViewById(R.id.photo_cancel_text);

            // Request code 0 marks a camera capture; onActivityResult treats every code other than
            // 1 as this case.
            camraBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 0);
                    dialog.dismiss();
                }
            });
            // Request code 1 marks a gallery pick, which onActivityResult turns into a path
            // through getPath.
            pictureBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            });
            cancelName.setOnClickListener(new View.OnClickListener() {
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
        // Cancelled results and results without an Intent are dropped silently.
        if (resultCode != RESULT_OK)
            return;
        if (data == null)
            return;

        String path = null;
        if (requestCode == 1) {
            path = getPath(data);
            if (path == null) {
                IToast.makeText(PersonalInformationActivity.this, "修改失败，图片不存在");
                return;
            }
            //传入服务器
            uploadIcon(path);

        } else {
            // The camera branch writes to external storage, so it stops unless the state string
            // equals Environment.MEDIA_MOUNTED.
            if (!"mounted".equals(Environment.getExternalStorageState())) {
                return;
            }

            // Here hh is the 12-hour field, so a photo taken at 15:05:09 ends its name in
            // "030509", the same digits as 03:05:09.
            String timeStamp = DateFormat.format(
                    "yyyy-MM-dd hhmmss",
                    Calendar.getInstance(Locale.CHINA)).toString();

            File xxxDir = new File("/sdcard/pintu");
            String fileName =  xxxDir.getPath() + "/" + timeStamp + ".jpg";
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a thumbnail Bitmap in the
            // "data" extra, and that thumbnail is what gets saved.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            FileOutputStream b = null;
            // The folder must exist before FileOutputStream opens the file, or the open fails with
            // FileNotFoundException.
            xxxDir.mkdirs(); // 创建文件夹
            try
            {
                b = new FileOutputStream(fileName);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, b);
                uploadIcon(fileName);//传入服务器
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
                IToast.makeText(PersonalInformationActivity.this, "修改失败");
            } finally
            {
                // The stream is flushed and closed on both the success and the failure path; an
                // IOException here is only printed.
                try
                {
                    if (b != null) {
                        b.flush();
                        b.close();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Turns a picked image into a file-system path by reading the DATA column of the resolved URI.
     * Returns null when there is no cursor, no DATA column or no row.
     */
    public String getPath(Intent data)
    {
        // A file: URI from the picker may first be swapped for a MediaStore content URI, so the
        // DATA query below can match it.
        Uri uri = getUri(data);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null,
                null);
        if (cursor == null) {
            return null;
        }
        String value = null;
        int column = cursor.getColumnIndex(proj[0]);
        if (column != -1 && cursor.moveToFirst()) {
            value = cursor.getString(column);
        }
        cursor.close();
        return value;
    }

    /**
     * Turns a file: URI with no type or an image type into a MediaStore content URI by looking up
     * the _ID whose DATA column equals the path. Any other URI, or a path with no match, is
     * returned unchanged.
     */
    public Uri getUri(Intent intent)
    {
        Uri selectedImage = intent.getData(); //获取系统返回的照片的Uri
        String type = intent.getType();
        if (selectedImage.getScheme().equals("file") && (type == null || type.contains("image/")))
        {
            String path = selectedImage.getEncodedPath();
            if (path != null)
            {
                // Uri.decode turns escapes such as %20 back into a space, so the path can match
                // the stored DATA value.
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(
                        MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null); //获取图片数据库
                int index = 0;
                int imageId = 0;
                // If several rows match, the last one wins; an imageId of 0 means no row was
                // found.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur
                        .moveToNext())
                {
                    index = cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    imageId = cur.getInt(index);     //获取系统中的图片ID
                }
                cur.close();
                if (imageId != 0)
                {                      //再根据 id 获取真实的Uri
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + imageId);
                    if (uri_temp != null)
                    {
                        selectedImage = uri_temp;
                    }
                }
            }
        }
        return selectedImage;
    }

    // 修改头像
    public void uploadIcon(String path) {
        // Posts the file as multipart field "fileupload" with a fixed file name, plus the signed
        // params and base/param. The whole response body is handed to modifyIcon as the new avatar
        // path.
        final File file = new File(path);
        // A missing file stops the upload and shows the "picture does not exist" toast.
        if (!file.exists()) {
            IToast.makeText(PersonalInformationActivity.this,
                    "修改失败，图片不存在");
            return;
        }
        try {
            HashMap<String, String> hms = new HashMap<>();
            Map<String, String> maps = SignUtil.getInstance().addSign(hms);
            maps.put("base", "mavendemo");
            maps.put("param", "appavatar");
            OkHttpUtils
                    .post()//
                    .url(Address.UP_IMAGE_NET)//
                    .addFile("fileupload", "20170706100600.jpg", file)//
                    .params(maps)//
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(PersonalInformationActivity.this, "上传失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            modifyIcon(response);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Tells UPDATE_HEAD to use the new avatar (the uploaded path). A non-success response shows
     * nothing.
     */
    private void modifyIcon(final String path) {
        String updateTime = String
                .valueOf(System.currentTimeMillis() / 1000);
        HashMap<String, String> hms = new HashMap<>();
        Map<String, String> maps = SignUtil.getInstance().addSign(hms);
        // Only "avatar" is added to the signed fields; the uploaded path from uploadIcon is sent
        // as it is.
        maps.put("avatar", path);

        PostFormBuilder builder = OkHttpUtils.post().url(Address.UPDATE_HEAD);

        builder.params(maps).build()
                .execute(new PublicEntityCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.makeText(PersonalInformationActivity.this,
                                "修改失败");
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        if (response.isSuccess()) {
                            IToast.makeText(PersonalInformationActivity.this,
                                    "修改成功");
                            // The new image is drawn from the local path at once, without waiting
                            // for the profile reload below.
                            GlideUtil.loadCircleHeadImage(PersonalInformationActivity.this,
                                    Address.IMAGE_NET + path, userHeadImage);
                            // The path is kept in shared preferences under "avatar", and the
                            // string "刷新" is posted on EventBus for any subscribers.
                            // getUserMessage then re-reads the whole profile from the server.
                            DemoApplication.getInstance().iSharedPreferences.putString("avatar", path);
                            EventBus.getDefault().post("刷新");
                            getUserMessage();
                        }
                    }
                });

    }

}
