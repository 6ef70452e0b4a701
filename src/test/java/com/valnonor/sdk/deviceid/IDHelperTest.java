/*
 * Robolectric tests of IDHelper: one request collects every device ID, a refresh is either
 * answered or dropped, collection waits for the permission answer, the timeout answers once, and
 * IdInfo keeps first values. setUp nulls IDHelper's static instance by reflection and clears
 * MdidSdkHelper's IDs. So each test starts with a new helper on a device without the maker's
 * service. Answers reach the listener only while a test idles the main looper.
 */
package com.valnonor.sdk.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.valnonor.sdk.deviceid.bean.IdInfo;
import com.valnonor.sdk.deviceid.callback.OnDeviceIdListener;
import com.valnonor.sdk.deviceid.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IDHelperTest {

    private static final String MAC = "02:00:00:00:00:00";

    private final List<IdInfo> answers = new ArrayList<>();
    private final OnDeviceIdListener listener = new OnDeviceIdListener() {
        @Override
        public void onIdUpdated(IdInfo info) {
            // Fails the test if an answer arrives off the main thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(info);
        }
    };
    private Activity activity;
    private long timeoutMillis;

    @Before
    public void setUp() throws Exception {
        Field instance = IDHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The next getInstance then starts without the previous test's listener, activity or
        // finished run.
        instance.set(null, null);
        MdidSdkHelper.clearIds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Lets the run's worker thread pass its timeout before the next test starts.
        Utils.sleep(timeoutMillis + 100);
    }

    private IDHelper helper(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return IDHelper.getInstance().setActivity(activity).setListener(listener).setTimeout(timeoutMillis);
    }

    private void idleUntilAnswered() {
        // At most 300 rounds of 10 ms, about 3 seconds, stopping at the first answer.
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            Utils.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int officialRuns() {
        int runs = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(IDHelper.TAG)) {
            // Counts the runs that reached the maker's service while it had no IDs, by that
            // service's "not supported" log line.
            runs += item.msg.equals("不支持的设备") ? 1 : 0;
        }
        return runs;
    }

    // device IDs: on a device without the maker's service, CNOaid and Device still answer
    @Test
    public void requestCollectsThroughEveryPlan() {
        helper(1000).request();
        idleUntilAnswered();
        assertEquals(1, answers.size());
        IdInfo info = answers.get(0);
        // One run, a 36-character GUID (the length of a printed UUID) and a non-empty UAID.
        assertEquals(1, officialRuns());
        assertEquals(36, info.getGUID().length());
        assertEquals(MAC, info.getMACID());
        assertNotEquals("", info.getUAID());
    }

    @Test
    public void deferredAnswerFillsTheMakersIds() {
        MdidSdkHelper.setIds("o", null, "v");
        helper(1000).request();
        idleUntilAnswered();
        IdInfo info = answers.get(0);
        // The null AAID reads as empty; the OAID and VAID are the ones set above.
        assertEquals("o|| v", info.getOAID() + "|" + info.getAAID() + "| " + info.getVAID());
        assertEquals(MAC, info.getMACID());
    }

    // refresh
    @Test
    public void refreshAnswersAtOnceAfterAFinishedRun() {
        helper(200).request();
        idleUntilAnswered();
        // Waits past the 200 ms timeout, so the run has ended before refresh.
        Utils.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IDHelper.getIdInfo().isRequested());
        IDHelper.getInstance().setListener(listener);
        IDHelper.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // A refresh after a finished run answers on the next idle and starts no new run.
        assertEquals(2, answers.size());
        assertEquals(1, officialRuns());
    }

    @Test
    public void refreshAfterARunWithNoListenerIsAnswered() {
        // The run ends unanswered because no listener is set; a listener set afterwards still gets
        // refresh's answer.
        helper(100).setListener(null).request();
        Utils.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        IDHelper.getInstance().setListener(listener);
        IDHelper.refresh();
        idleUntilAnswered();
        assertEquals(1, answers.size());
    }

    @Test
    public void refreshWhileRunningIsDropped() {
        helper(100).request();
        // A refresh during a run starts no second run.
        IDHelper.refresh();
        idleUntilAnswered();
        Utils.sleep(300);
        assertEquals(1, officialRuns());
    }

    // phone-state permission
    @Test
    public void collectionWaitsForThePermissionAnswer() {
        helper(100).requestPermissions(true).request();
        // Asking for the permission uses request code 1912.
        assertEquals(1912, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A result with another code starts nothing: 200 ms later no run has begun and nothing has
        // answered.
        IDHelper.onRequestPermissionsResult(1, new String[0], new int[0]);
        Utils.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, officialRuns() + answers.size());
        IDHelper.onRequestPermissionsResult(1912, new String[0], new int[0]);
        idleUntilAnswered();
        assertEquals(1, answers.size());
    }

    // timeout: the chain can't finish while the main looper is not idled
    @Test
    public void timeoutAnswersWithWhatWasCollectedOnce() {
        // With a 50 ms timeout and an unidled looper, the timeout fires first. It logs the IDs
        // collected so far, with MACID still empty, and isRequested stays false.
        helper(50).request();
        Utils.sleep(1000);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(IDHelper.TAG);
        assertTrue(logs.get(logs.size() - 1).msg.endsWith("MACID: "));
        assertFalse(IDHelper.getIdInfo().isRequested());
        idleUntilAnswered();
        Utils.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Later idling still brings exactly one answer.
        assertEquals(1, answers.size());
    }

    @Test
    public void idInfoKeepsTheFirstValue() {
        IdInfo info = new IdInfo();
        // Null is skipped and the first non-null value stays, so a setter called only with null
        // reads as empty.
        info.setOAID(null);
        info.setOAID("a");
        info.setOAID("b");
        info.setIMEI("1");
        info.setIMEI("2");
        info.setAAID(null);
        assertEquals("a 1 ", info.getOAID() + " " + info.getIMEI() + " " + info.getAAID());
    }
}
