/*
 * Checks the "mine" tab of the main screen against the stub server: the header's name and group,
 * the screen each of the fourteen entries starts, and what a refused profile request leaves on
 * screen. Each test gets a fresh StubServer from Backend.start() and reaches the tab through
 * Mine.openTab, which logs zhangsan in, builds MainActivity and clicks the tab button. tearDown
 * destroys every screen Mine recorded, so the next test starts from a new MainActivity.
 */
package com.gardarix.mine;

import com.gardarix.Backend;
import com.gardarix.app.CertificateActivity;
import com.gardarix.app.InterShopActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.MessageActivity;
import com.gardarix.app.MineChengGuoActivity;
import com.gardarix.app.MineDownLoadedActivity;
import com.gardarix.app.MyCollectActivity;
import com.gardarix.app.MyCourseActivity;
import com.gardarix.app.MyGradeActivity;
import com.gardarix.app.MyInterActivity;
import com.gardarix.app.PersonalInformationActivity;
import com.gardarix.app.R;
import com.gardarix.app.SettingActivity;
import com.gardarix.app.StaticActivity;
import com.gardarix.app.StudyRecordActivity;
import com.gardarix.app.StudyStatisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Mine.closeAll();
    }

    @Test
    public void headerShowsSavedUserThenServerUserAndEachEntryOpensItsScreen() throws Exception {
        // The group is written to the server's user record before the tab opens, so "人事部" can only
        // reach the header through the server's answer, which is why it is waited for while the
        // name is not.
        server.find("users", "account", "zhangsan").addProperty("groupName", "人事部");
        final MainActivity main = Mine.openTab();
        // first what log-in saved, then MY_MESSAGE's answer
        assertEquals("张三", Backend.text(main, R.id.my_name));
        Backend.waitFor(() -> Backend.text(main, R.id.my_group).equals("人事部"));

        // ids and screens are parallel arrays: the entry at index i must start the activity at
        // index i, so a new entry goes into both at the same position; index 11,
        // online_statistics, expects StaticActivity.
        int[] ids = {R.id.personal_information, R.id.my_course, R.id.my_collect, R.id.study_record,
                R.id.my_download, R.id.my_grade, R.id.my_inter, R.id.my_certificate, R.id.my_chengguo,
                R.id.inter_shop, R.id.study_statistics, R.id.online_statistics, R.id.my_message, R.id.my_setting};
        Class<?>[] screens = {PersonalInformationActivity.class, MyCourseActivity.class, MyCollectActivity.class,
                StudyRecordActivity.class, MineDownLoadedActivity.class, MyGradeActivity.class, MyInterActivity.class,
                CertificateActivity.class, MineChengGuoActivity.class, InterShopActivity.class,
                StudyStatisticsActivity.class, StaticActivity.class, MessageActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Mine.click only returns the intent the click started and none of these screens is
            // built, so the loop checks where each entry leads, not what the screens show.
            assertEquals(screens[i].getName(), Mine.click(main.findViewById(ids[i])).getComponent().getClassName());
        }
    }

    @Test
    public void aProfileTheServerRefusesShowsItsMessageAndStaysEmpty() throws Exception {
        MainActivity main = Mine.openTab();
        // The reset comes after openTab, so the header was already filled; the last assertion
        // shows it keeps the name while only the profile meets the refusal.
        server.reset(); // the saved token is no longer known
        final PersonalInformationActivity profile = Mine.start(Mine.click(main.findViewById(R.id.personal_information)));
        Backend.waitFor(() -> "请先登录".equals(Backend.lastToast()));
        // The refused answer leaves the profile's name field empty.
        assertEquals("", Backend.text(profile, R.id.user_name));
        assertEquals("张三", Backend.text(main, R.id.my_name));
    }
}
