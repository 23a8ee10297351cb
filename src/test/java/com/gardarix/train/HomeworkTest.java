/*
 * Exercises homework submission and the graded-answer page against the stub backend. openHomework
 * starts the homework screen for homework 1 of plan 1 and waits until its name has loaded.
 * record() reads the stored submission back from the server's homeworkRecords table. One test
 * hands in text, another a picked image routed through a registered Gallery provider. The last
 * loads the graded answer in a web view, shares it through the share dialog and fetches both links
 * over HTTP to check their content.
 */
package com.gardarix.train;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.gardarix.Backend;
import com.gardarix.Gallery;
import com.gardarix.app.HomeWorkActivity;
import com.gardarix.app.HomeWorkAnswerActivity;
import com.gardarix.app.R;
import com.gardarix.utils.Address;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hand in homework (text, image), see the graded answer and share it, see a report. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    /**
     * Stub backend handle; record() and the answer-page fetches depend on it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging in here means every test submits and views answers as the same plan member.
        Backend.logIn("zhangsan");
    }

    @After
    public void tearDown() {
        Train.closeAll();
    }

    private HomeWorkActivity openHomework() throws Exception {
        Intent intent = new Intent().setClassName("com.gardarix.app", HomeWorkActivity.class.getName());
        // id selects the homework and planId the plan it belongs to; both are read from the
        // extras.
        final HomeWorkActivity hw = Train.start(intent.putExtra("id", 1).putExtra("planId", 1));
        // The title only matches once the backend reply has been applied, so callers get a loaded
        // screen.
        Backend.waitFor(() -> Backend.text(hw, R.id.home_work_name).equals("安全隐患排查报告"));
        return hw;
    }

    private JsonObject record() {
        // Looks up the homeworkRecords row for homework 1, the one every submission in this class
        // writes.
        return server.find("homeworkRecords", "homeworkId", 1);
    }

    @Test
    public void textAnswerIsHandedInWithoutAttachment() throws Exception {
        HomeWorkActivity hw = openHomework();
        // With neither answer text nor attachment the screen refuses locally, before any request.
        Train.click(hw.findViewById(R.id.tijiao));
        assertEquals("答案和附件至少填写一个", Backend.lastToast());
        ((EditText) hw.findViewById(R.id.ed_home_work)).setText("配电箱未上锁");
        Train.click(hw.findViewById(R.id.tijiao));
        Backend.waitFor(hw::isFinishing);
        assertEquals("提交成功", Backend.lastToast());
        assertEquals("配电箱未上锁", record().get("answer").getAsString());
        // A text-only hand-in stores a JSON null for dataName, not an empty string.
        assertTrue(record().get("dataName").isJsonNull());

        // opened again: the saved answer is filled in
        HomeWorkActivity again = openHomework();
        assertEquals("配电箱未上锁", ((EditText) again.findViewById(R.id.ed_home_work)).getText().toString());
        // No attachment was saved, so the picture view stays hidden on reload.
        assertEquals(View.GONE, again.findViewById(R.id.pic).getVisibility());
    }

    @Test
    public void pickedImageIsUploadedAndHandedIn() throws Exception {
        File picked = File.createTempFile("photo", ".jpg");
        // A few fixed bytes, so the bytes served back can be compared exactly.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), photo);
        Gallery.path = picked.getPath();
        // Gallery is pointed at the temp file and registered under the media authority, which
        // MediaStore image URIs use, so the picked URI resolves to that file.
        Robolectric.setupContentProvider(Gallery.class, "media");
        HomeWorkActivity hw = openHomework();

        Train.click(hw.findViewById(R.id.button_input));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Train.click(sheet.findViewById(R.id.picture_btn));
        // The picture button starts an ACTION_PICK for a result; the test answers it below instead
        // of a real gallery.
        Intent pick = shadowOf(hw).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(hw).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        final View pic = hw.findViewById(R.id.pic);
        Backend.waitFor(() -> pic.getVisibility() == View.VISIBLE);

        Train.click(hw.findViewById(R.id.tijiao));
        Backend.waitFor(hw::isFinishing);
        String path = record().get("dataName").getAsString();
        // The upload returns a server path under /upload/, which the hand-in stores as dataName.
        assertTrue(path, path.startsWith("/upload/"));
        // An image-only hand-in stores an empty answer string, unlike the null dataName of a
        // text-only one.
        assertEquals("", record().get("answer").getAsString());
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(Address.IMAGE_NET + path).build())
                .execute().body().bytes();
        // Fetching the stored path from the image host must return the original bytes unchanged.
        assertArrayEquals(photo, served);
    }

    @Test
    public void gradedAnswerIsShownAndSharedAsALink() throws Exception {
        Intent intent = new Intent().setClassName("com.gardarix.app", HomeWorkAnswerActivity.class.getName());
        // from "own" marks the viewer's own answer, which shows a share button.
        HomeWorkAnswerActivity answer = Train.start(intent.putExtra("id", 2).putExtra("recordId", 1)
                .putExtra("name", "入职心得").putExtra("from", "own"));
        assertEquals("入职心得", Backend.text(answer, R.id.title_text));
        String url = Backend.loadedUrl(answer.findViewById(R.id.web_view));
        // The web view is given the answer page with id and recordId as query parameters.
        assertEquals(Address.HOMEWORK_ANSWER + "?id=2&recordId=1", url);
        String page = get(url);
        assertTrue(page, page.contains("熟悉了公司制度和岗位流程。") && page.contains("得分：90") && page.contains("条理清晰"));

        Train.click(answer.findViewById(R.id.right_layout));
        GridView targets = ShadowDialog.getLatestDialog().findViewById(R.id.share_gridView);
        // Clicking the first cell of the share grid picks the first target; idling lets the share
        // finish.
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        Train.idle();
        String link = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getUrl();
        // The shared link carries a token in place of the recordId.
        assertTrue(link, link.startsWith(Address.HOMEWORK_ANSWER + "?id=2&token="));
        // the shared link shows the sharer's answer
        assertTrue(get(link).contains("得分：90"));
        // someone else's answer has no share button
        HomeWorkAnswerActivity other = Train.start(intent.putExtra("recordId", 2).putExtra("from", "other"));
        assertEquals(View.GONE, other.findViewById(R.id.right_image).getVisibility());
        assertTrue(get(Address.HOMEWORK_ANSWER + "?id=2&recordId=2").contains("李四"));
    }

    private static String get(String url) throws Exception {
        // Blocking GET that returns the body as a string; the status code is not checked.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
