package anr.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.os.Process;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import graphapi.GraphApiServer;

/** The ANR monitor that AppController starts notices a stalled main thread, keeps the report and sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrMonitorTest.ErrorStates.class)
public class AnrMonitorTest {

    /** The system's list of processes in an error state, which Robolectric's ActivityManager doesn't keep. */
    @Implements(ActivityManager.class)
    public static class ErrorStates extends ShadowActivityManager {
        static volatile List<ActivityManager.ProcessErrorStateInfo> states;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return states;
        }
    }

    @Before
    public void startGraph() throws Exception {
        System.setProperty(InstrumentUtility.GRAPH_URL_PROPERTY, "http://127.0.0.1:" + GraphApiServer.start(0));
    }

    @After
    public void stopGraph() {
        ErrorStates.states = null;
        GraphApiServer.stop();
        System.clearProperty(InstrumentUtility.GRAPH_URL_PROPERTY);
    }

    private static ActivityManager.ProcessErrorStateInfo state(int condition, int uid) {
        ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
        info.condition = condition;
        info.uid = uid;
        info.shortMsg = "Input dispatching timed out";
        return info;
    }

    @Test
    public void aStalledMainThreadInSdkCodeIsReportedOnceAndSent() throws Exception {
        assertEquals(0, InstrumentUtility.listAnrReportFiles().length);
        List<ActivityManager.ProcessErrorStateInfo> states = new ArrayList<>();
        states.add(state(ActivityManager.ProcessErrorStateInfo.CRASHED, Process.myUid()));
        states.add(state(ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid() + 1));
        ErrorStates.states = states;
        Thread.sleep(1200); // the monitor polls every 500 ms: a crash, or another app not responding, is no ANR of ours
        assertEquals(0, InstrumentUtility.listAnrReportFiles().length);

        states.add(state(ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid()));
        Thread.sleep(1200); // ... nor is one while the main thread runs none of the SDK's code
        assertEquals(0, InstrumentUtility.listAnrReportFiles().length);

        // The main thread now hangs inside an SDK callback (the Graph answer is handed on from com.facebook code).
        InstrumentUtility.sendReports("probe", new JSONArray().put("x"), response -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        for (int i = 0; i < 200 && GraphApiServer.received(FacebookSdk.getApplicationId(), "probe").isEmpty(); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        ErrorStates.states = null;

        File[] files = InstrumentUtility.listAnrReportFiles();
        assertEquals(1, files.length); // the same stalled stack is reported once
        Thread.sleep(600);

        // At the next start the uploader sends what was kept, and clears it once the endpoint says success.
        AnrReportUploader.sendAnrReports();
        for (int i = 0; i < 200 && InstrumentUtility.listAnrReportFiles().length > 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, InstrumentUtility.listAnrReportFiles().length);
        List<String> sent = GraphApiServer.received(FacebookSdk.getApplicationId(), "anr_reports");
        assertEquals(1, sent.size());
        JSONObject report = new JSONObject(sent.get(0));
        assertEquals("Input dispatching timed out", report.getString("reason"));
        assertTrue(report.getString("callstack").contains("com.facebook.internal.instrument.InstrumentUtility"));
    }

    @Test
    public void reportsPastTheFiveSentAtOnceAreKeptForTheNextStart() throws Exception {
        for (int i = 0; i < 7; i++) {
            InstrumentData.Builder.build("Input dispatching timed out", "at com.facebook.Report" + i).save();
            Thread.sleep(2); // a report's file is named by its time
        }
        AnrReportUploader.sendAnrReports();
        for (int i = 0; i < 200 && GraphApiServer.received(FacebookSdk.getApplicationId(), "anr_reports").isEmpty(); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, GraphApiServer.received(FacebookSdk.getApplicationId(), "anr_reports").size());
        assertEquals(2, InstrumentUtility.listAnrReportFiles().length);
    }
}
