/*
 * Drives the profile screen reached from the "mine" tab and checks that each edit reaches the stub
 * server's user record and, for some fields, the app's shared preferences. setUp opens the tab,
 * clicks the profile entry, starts the PersonalInformationActivity it names and waits until the
 * name shows "张三", so every test starts with the profile loaded. The sub-screens for names, phone
 * and e-mail binding and the password are started from the intents the profile's clicks produce,
 * and a sub-screen finishing itself is taken as the sign its save went through. The server's
 * record is read again after each change, and tearDown destroys every screen Mine opened.
 */
package com.gardarix.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.gardarix.Backend;
import com.gardarix.Gallery;
import com.gardarix.app.AmendUserMessageActivity;
import com.gardarix.app.BindingPhoneEmailActivity;
import com.gardarix.app.ChangePasswordActivity;
import com.gardarix.app.PersonalInformationActivity;
import com.gardarix.app.R;
import com.gardarix.app.wxapi.MD5;
import com.gardarix.base.DemoApplication;
import com.gardarix.utils.Address;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the "mine" tab: the profile, avatar, gender, names, phone and e-mail binding, password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;
    private JsonObject user;
    private PersonalInformationActivity profile;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The assertions read this object after the app's requests, so it is where the server's
        // stored values are checked.
        user = server.find("users", "account", "zhangsan");
        profile = Mine.start(Mine.click(Mine.openTab().findViewById(R.id.personal_information)));
        // Waiting for the name means the profile request has been answered before any test reads
        // or edits a field.
        Backend.waitFor(() -> Backend.text(profile, R.id.user_name).equals("张三"));
    }

    @After
    public void tearDown() {
        Mine.closeAll();
    }

    @Test
    public void profileShowsTheUserAndAPickedImageBecomesTheAvatar() throws Exception {
        assertEquals("培训部", Backend.text(profile, R.id.my_position));
        assertEquals("小张", Backend.text(profile, R.id.user_nickname));
        assertEquals("男", Backend.text(profile, R.id.user_sex));
        assertEquals("13800000001", Backend.text(profile, R.id.binding_phone_text));
        assertEquals("zhangsan@example.com", Backend.text(profile, R.id.binding_email_text));

        // The picked picture is a ten-byte file whose content is checked again at the end, after
        // it has gone through the upload.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("jpeg bytes".getBytes("UTF-8"));
        }
        Gallery.path = picked.getPath();
        // Gallery is registered under the authority "gallery.test", the same authority as the URI
        // handed back as the pick result, after its path is set to the file.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        profile.findViewById(R.id.personal_image).performClick();
        // In the avatar dialog picture_btn chooses the gallery, which starts an ACTION_PICK
        // request for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult delivers the pick as the gallery would, with RESULT_OK and the image URI,
        // which sets off the upload.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));

        // The server's avatar field is polled until it holds an "/upload/" path; the stored
        // preference is then awaited until it equals that same path.
        Backend.waitFor(() -> user.get("avatar").getAsString().startsWith("/upload/"));
        String avatar = user.get("avatar").getAsString();
        Backend.waitFor(() -> avatar.equals(DemoApplication.getInstance().iSharedPreferences.getString("avatar")));
        assertEquals("修改成功", Backend.lastToast());
        // Fetching IMAGE_NET plus the avatar path from the stub server returns exactly "jpeg
        // bytes", so the whole file arrived.
        assertEquals("jpeg bytes", Mine.http(Address.IMAGE_NET + avatar));
    }

    @Test
    public void genderNicknameAndRealNameAreChanged() throws Exception {
        profile.findViewById(R.id.sex_layout).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        // The gender dialog reuses the picture_btn id; clicking it is expected to set "女" on
        // screen and gender 1 on the server.
        sex.findViewById(R.id.picture_btn).performClick();
        Backend.waitFor(() -> Backend.text(profile, R.id.user_sex).equals("女"));
        assertEquals(1, user.get("gender").getAsInt());

        Intent nick = Mine.click(profile.findViewById(R.id.nickNameLayout));
        assertEquals("修改昵称", nick.getStringExtra("title"));
        final AmendUserMessageActivity amend = Mine.start(nick);
        EditText edit = amend.findViewById(R.id.chenage_EditText);
        assertEquals("小张", edit.getText().toString());
        // An empty nickname is refused with a toast that is read without waiting, so the check
        // happens on the click itself and nothing is saved.
        edit.setText("");
        Mine.click(amend.findViewById(R.id.save_message));
        assertEquals("请输入昵称", Backend.lastToast());
        edit.setText("阿张");
        Mine.click(amend.findViewById(R.id.save_message));
        // The screen finishes itself once the save succeeds; only then are the server record and
        // the local preference read.
        Backend.waitFor(amend::isFinishing);
        assertEquals("阿张", user.get("nickname").getAsString());
        assertEquals("阿张", DemoApplication.getInstance().iSharedPreferences.getString("nickname"));

        // The same screen class edits the real name; its title is "修改姓名" instead of "修改昵称", and
        // the save ends in the realname field.
        Intent name = Mine.click(profile.findViewById(R.id.user_name_layout));
        assertEquals("修改姓名", name.getStringExtra("title"));
        final AmendUserMessageActivity amendName = Mine.start(name);
        ((EditText) amendName.findViewById(R.id.chenage_EditText)).setText("张三丰");
        Mine.click(amendName.findViewById(R.id.save_message));
        Backend.waitFor(amendName::isFinishing);
        assertEquals("张三丰", user.get("realname").getAsString());
    }

    @Test
    public void emailIsBoundAfterAnEmailCheck() throws Exception {
        Intent intent = Mine.click(profile.findViewById(R.id.binding_email_layout));
        final BindingPhoneEmailActivity bind = Mine.start(intent);
        // Opened from the e-mail row, the binder shows the e-mail title and is prefilled with the
        // current address.
        assertEquals("绑定邮箱", Backend.text(bind, R.id.title_text));
        EditText input = bind.findViewById(R.id.input_Edit);
        assertEquals("zhangsan@example.com", input.getText().toString());

        // A phone-shaped string fails the e-mail format check at once; lisi's address is refused
        // by the server as already bound, hence the wait; a new address is accepted and the screen
        // closes.
        input.setText("13900000009");
        Mine.click(bind.findViewById(R.id.confirm_button));
        assertEquals("请输入正确的邮箱", Backend.lastToast());
        input.setText("lisi@example.com");
        Mine.click(bind.findViewById(R.id.confirm_button));
        Backend.waitFor(() -> "该邮箱已被绑定".equals(Backend.lastToast()));
        input.setText("zs@new.example.com");
        Mine.click(bind.findViewById(R.id.confirm_button));
        Backend.waitFor(bind::isFinishing);
        assertEquals("zs@new.example.com", user.get("email").getAsString());
    }

    @Test
    public void newPhoneIsBoundWithTheCodeSent() throws Exception {
        // as a caller of the phone binder would open it: type "1" and the current number
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneEmailActivity.class)
                .putExtra("title", "绑定手机").putExtra("type", "1").putExtra("message", "13800000001");
        final BindingPhoneEmailActivity bind = Mine.start(intent);
        EditText input = bind.findViewById(R.id.input_Edit);
        EditText code = bind.findViewById(R.id.code_edit);
        // With the number field still empty, asking for a code is refused at once with a toast.
        Mine.click(bind.findViewById(R.id.getCode_button));
        assertEquals("请输入更换手机号码", Backend.lastToast());

        input.setText("13900000009");
        Mine.click(bind.findViewById(R.id.getCode_button));
        Backend.waitFor(() -> "发送成功".equals(Backend.lastToast()));
        // Types a code sure to differ from the one sent: if the server sent "000000", "111111" is
        // typed, otherwise "000000".
        code.setText("000000".equals(server.codes.get("13900000009")) ? "111111" : "000000");
        Mine.click(bind.findViewById(R.id.confirm_button));
        Backend.waitFor(() -> "验证码错误".equals(Backend.lastToast()));
        // The wrong code leaves the server's mobile at the old number.
        assertEquals("13800000001", user.get("mobile").getAsString());

        // server.codes holds the code issued per phone number; typing it back completes the
        // binding.
        code.setText(server.codes.get("13900000009"));
        Mine.click(bind.findViewById(R.id.confirm_button));
        Backend.waitFor(bind::isFinishing);
        assertEquals("13900000009", user.get("mobile").getAsString());
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndTwoEqualNewOnes() throws Exception {
        final ChangePasswordActivity change = Mine.start(Mine.click(profile.findViewById(R.id.change_password)));
        ((EditText) change.findViewById(R.id.old_password)).setText("000000");
        ((EditText) change.findViewById(R.id.new_password)).setText("abc12345");
        ((EditText) change.findViewById(R.id.password_resume_load)).setText("abc12346");
        // The new passwords "abc12345" and "abc12346" differ, which is caught without a request.
        Mine.click(change.findViewById(R.id.password_preserve));
        assertEquals("两次新密码不一致", Backend.lastToast());
        ((EditText) change.findViewById(R.id.password_resume_load)).setText("abc12345");
        Mine.click(change.findViewById(R.id.password_preserve));
        // The new passwords now match but the old one is wrong, so the server refuses and the
        // screen stays open.
        Backend.waitFor(() -> "原密码错误".equals(Backend.lastToast()));
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.old_password)).setText("123456");
        // With the right old password "123456" the change goes through and the screen closes.
        Mine.click(change.findViewById(R.id.password_preserve));
        Backend.waitFor(change::isFinishing);
        assertEquals("修改成功", Backend.lastToast());
        // Logging in over HTTP with the MD5 of the new password succeeds, so the server stored the
        // new password.
        String login = Mine.http(Address.LOGOIN, "account", "zhangsan", "companyId", "1",
                "userPassword", MD5.getMD5("abc12345"));
        assertTrue(new JSONObject(login).getBoolean("success"));
    }
}
