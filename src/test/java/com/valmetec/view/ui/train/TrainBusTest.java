package com.valmetec.view.ui.train;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.laidOut;
import static bookingapi.StandInClient.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.view.ui.bus.BusSelectActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.bus.BusSelectFragment;
import app.seat.TrainListFragment;
import bookingapi.StandInClient;

/** The train and bus result screens, opened as their search screens open them, list the stand-in's trips. */
@RunWith(RobolectricTestRunner.class)
public class TrainBusTest {

    private static final String TOMORROW = LocalDate.now().plusDays(1).toString(); // yyyy-MM-dd, as both search screens send

    @BeforeClass
    public static void startApi() throws Exception {
        // Set before any Application starts, so AppController's Remote Config fetch builds SeatMapApi on the stand-in.
        StandInClient.start();
    }

    @AfterClass
    public static void stopApi() {
        StandInClient.stop();
    }

    /** Waits until the list has the given number of rows, then returns the texts of its laid-out rows. */
    private static List<String> rows(RecyclerView list, int count) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        assertEquals(count, list.getAdapter().getItemCount());
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(texts(list.getChildAt(i)));
        return texts;
    }

    @Test
    public void trainResultsListTheTrainsOfTheRouteAndDate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainSelectActivity.class)
                .putExtra("originCode", "HNO").putExtra("destinationCode", "DNA")
                .putExtra("departureTime", TOMORROW).putExtra("returnTime", TOMORROW)
                .putExtra("adult", 1).putExtra("child", 0).putExtra("student", 0).putExtra("older", 0)
                .putExtra("isRoundTrip", false);
        ActivityController<TrainSelectActivity> shown = Robolectric.buildActivity(TrainSelectActivity.class, intent).setup();
        TrainSelectActivity activity = shown.get();
        assertFalse(activity.isFinishing());

        TrainListFragment page = (TrainListFragment) activity.adapter.getItem(0);
        List<String> rows = rows(page.recyclerView, 2); // SE1 and SE3 call at HNO then DNA
        String all = rows.toString();
        assertTrue(all, all.contains("SE1") && all.contains("SE3"));

        // Turned, the screen is rebuilt from its saved pages, each train list keeping its leg.
        shown.recreate();
        List<Fragment> pages = shown.get().getSupportFragmentManager().getFragments();
        assertEquals("Chọn tàu đi", ((TrainListFragment) pages.get(0)).toolbar.getTitle().toString());
        assertEquals("Chọn tàu về", ((TrainListFragment) pages.get(2)).toolbar.getTitle().toString());
    }

    @Test
    public void busResultsListTheRoutesFromSeatMapApi() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusSelectActivity.class)
                .putExtra("departureTime", TOMORROW).putExtra("returnTime", TOMORROW)
                .putExtra("isRoundTrip", false).putExtra("originCode", 3).putExtra("destinationCode", 4);
        ActivityController<BusSelectActivity> shown = Robolectric.buildActivity(BusSelectActivity.class, intent).setup();
        BusSelectActivity activity = shown.get();
        assertFalse(activity.isFinishing());

        BusSelectFragment page = (BusSelectFragment) activity.adapter.getItem(0);
        List<String> rows = rows(page.recyclerView, 3); // area 3 to 4: trips at 07:00, 13:00, 22:30
        String all = rows.toString();
        assertTrue(all, all.contains("07:00") && all.contains("13:00") && all.contains("22:30"));

        shown.recreate(); // turned, the screen is rebuilt from its saved pages
        assertFalse(shown.get().isFinishing());
    }
}
