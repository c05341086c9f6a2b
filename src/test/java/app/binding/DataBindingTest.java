/*
 * Checks under Robolectric that layouts inflated through DataBindingUtil come back as the app's
 * mapped binding classes, and that TravelDialogs fills those bindings from FareData parsed by
 * Gson. Each test builds its views inside a bare FrameLayout. It calls executePendingBindings so
 * that bound values are applied now and not on a later frame, then reads texts and visibilities.
 * The shown helper judges visibility within one bound cell, so views outside that cell do not
 * affect the result.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import aircraft.svg.TravelDialogs;
import app.flight.model.FareData;
import com.google.gson.Gson;
import com.valmetec.datvemaybay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layouts are bound through the app's mapper, as the fare sheets and the booking screen bind them. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * Checks the binding class the mapper returns, and how each include is bound inside the
     * layout.
     */
    @Test
    public void fareDetailLayoutInflatesToItsMappedBindingWithIncludes() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // attachToParent is true, so the inflated root becomes the parent's child 0.
        TwoPaneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.widget_fare_detail_info, parent, true);

        // The declared type is TwoPaneBinding, but the mapper hands back the subclass
        // FlightDetailsBinding2.
        assertTrue(binding instanceof FlightDetailsBinding2);
        ViewGroup root = (ViewGroup) parent.getChildAt(0);
        // The binding is tagged on its root view, so looking it up from the root returns the same
        // instance.
        assertSame(binding, DataBindingUtil.getBinding(root));
        // Each include is bound as its own mapped class, in the order the layout holds them.
        assertTrue(binding.leftPane instanceof TripItemBinding2);
        // Each pane's root sits inside its own group: the root's first child holds the left pane,
        // and its second child holds the right pane.
        assertSame(binding.leftPane.getRoot(), ((ViewGroup) root.getChildAt(0)).getChildAt(0));
        assertSame(binding.rightPane.getRoot(), ((ViewGroup) root.getChildAt(1)).getChildAt(0));
        assertNotNull(binding.rightPane.expandableLayout);
        assertNotNull(binding.titleView);
    }

    @Test
    public void returnFlightCardShowsTheFlightsValues() {
        // A single leg numbered 1 with stopNum 0 and one segment holding seat 9, which is all the
        // card reads.
        String json = "{\"listFlight\":[{\"leg\":1,\"airline\":\"VN\",\"operatingName\":\"Vietnam Airlines\","
                + "\"startPointInfo\":{\"name\":\"Tan Son Nhat\"},\"endPointInfo\":{\"name\":\"Noi Bai\"},"
                + "\"startDate\":\"2025-03-04T07:05:00\",\"endDate\":\"2025-03-04T09:15:00\",\"flightNumber\":\"VN213\","
                + "\"stopNum\":0,\"listSegment\":[{\"seat\":9,\"status\":\"OK\",\"classInfo\":\"Thương gia\"}]}]}";
        FareData fare = new Gson().fromJson(json, FareData.class);
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);

        // The card is built from the flight that takeReturnFlight picks out of the parsed fare.
        View card = TravelDialogs.INSTANCE.createFlightFareView(app, fare.takeReturnFlight(), parent);
        TicketDetailBinding binding = DataBindingUtil.getBinding(card);
        // Applies the bound values now; without this call the texts would still be empty.
        binding.executePendingBindings();

        assertEquals("Tan Son Nhat", binding.departureText.getText().toString());
        assertEquals("Noi Bai", binding.arrivalText.getText().toString());
        // startDate 2025-03-04T07:05:00 is split into its date, 2025-03-04, and its time, 07:05,
        // checked next.
        assertEquals("2025-03-04", binding.label6.getText().toString());
        assertEquals("07:05", binding.label4.getText().toString());
        assertEquals("Vietnam Airlines", binding.label3.getText().toString());
        // With stopNum 0 the card shows the expected direct-flight text.
        assertEquals("Bay thẳng", binding.label5.getText().toString());
        assertEquals("Thương gia", binding.label8.getText().toString());
        assertEquals("Lượt về: ", binding.label9.getText().toString());
        // The seat count of the segment, 9, is shown as text.
        assertEquals("9", binding.label10.getText().toString());
        assertEquals("OK", binding.statusText.getText().toString());
    }

    @Test
    public void fareSheetShowsTheConnectionOnlyWhereTheLegStops() {
        // Both segments share these times, so only their stop fields and points differ.
        String times = "\"airline\":\"VN\",\"duration\":115,\"startTime\":\"2025-03-04T07:05:00\",\"endTime\":\"2025-03-04T09:00:00\"";
        String json = "{\"listFlight\":[{\"leg\":0,\"listSegment\":["
                + "{\"id\":0," + times + ",\"hasStop\":true,\"stopPointInfo\":{\"name\":\"Da Nang\"},\"endPointInfo\":{\"name\":\"Da Nang\"}},"
                + "{\"id\":1," + times + ",\"hasStop\":false,\"startPointInfo\":{\"name\":\"Da Nang\"},\"endPointInfo\":{\"name\":\"Noi Bai\"}}]}]}";
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // showFareDetails adds the sheet as the parent's child 0. The left pane's contentLayout
        // then holds one bound view per segment, in list order.
        TravelDialogs.showFareDetails(app, new Gson().fromJson(json, FareData.class), parent);
        ViewGroup segments = ((TwoPaneBinding) DataBindingUtil.getBinding(parent.getChildAt(0))).leftPane.contentLayout;
        FlightDetailBinding3 first = DataBindingUtil.getBinding(segments.getChildAt(0));
        FlightDetailBinding3 second = DataBindingUtil.getBinding(segments.getChildAt(1));
        first.executePendingBindings();
        second.executePendingBindings();

        // The first segment's departure is the leg's header; the stop shows with its arrival.
        assertFalse(shown(first.routeText));
        assertTrue(shown(first.airlineNameText));
        assertTrue(shown(first.statusDetailText));
        // The stop's name comes from stopPointInfo, here Da Nang.
        assertTrue(first.statusDetailText.getText().toString().contains("Da Nang"));
        // The next one shows its departure and ends without a stop.
        assertTrue(shown(second.dateText));
        // The second segment's startPointInfo name is shown in dateText.
        assertEquals("Da Nang", second.dateText.getText().toString());
        assertFalse(shown(second.airlineNameText));
        assertFalse(shown(second.statusDetailText));
        assertTrue(shown(second.departureCityText));
    }

    @Test
    public void aSeatCellKeepsEachFlagUnderItsOwnName() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflating through the base class still yields the mapped subclass, which the cast relies
        // on. attachToParent is false, so the cell is not added to the FrameLayout.
        BookingSummaryBinding2 cell = (BookingSummaryBinding2) CardSummaryBinding.inflate(LayoutInflater.from(app), new FrameLayout(app), false);
        cell.setExpanded(true);
        cell.setHighlighted(false);
        cell.executePendingBindings();

        // Each getter returns what its own setter stored, so setting highlighted to false did not
        // clear expanded.
        assertTrue(cell.getExpanded());
        assertFalse(cell.getHighlighted());
        // With expanded true and highlighted false, dividerA shows and rowD stays hidden.
        assertEquals(View.VISIBLE, cell.dividerA.getVisibility());
        assertEquals(View.GONE, cell.rowD.getVisibility());
    }

    /** Whether the view and every group above it in its row are visible. */
    private static boolean shown(View v) {
        // Walks up through the parents that are Views. The walk stops at the first view that
        // carries a binding, the cell's root, so hidden views above the cell do not count.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
            if (DataBindingUtil.getBinding(v) != null) return true;
        }
        // Reached when no ancestor carries a binding and every view passed on the way was visible.
        return true;
    }
}
