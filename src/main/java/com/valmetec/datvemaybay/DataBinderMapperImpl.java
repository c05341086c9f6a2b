/*
 * Resolves which data-binding class to build for each of the app's layouts, and answers the
 * framework's reverse lookups from a root tag to a layout id and from a BR id to a name.
 * layoutIdToIndex turns a layout resource id into a dense index from 1 to 101. getDataBinder sends
 * that index to one of three range methods, which check the root view's tag string and construct
 * the matching binding, so one layout id can yield a different class for its layout-sw350dp
 * variant. getLayoutId goes the other way through layoutNames, and convertBrIdToString reads
 * brNames. No method here writes to these static tables after the class initializer fills them, so
 * the puts, the names, the index numbers and the case labels have to be edited together.
 */
package com.valmetec.datvemaybay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActionButtonsBinding;
import app.binding.ActivityMonthViewBinding;
import app.binding.AddOnItemBinding;
import app.binding.AddonSelectionBinding;
import app.binding.BookingBusBinding;
import app.binding.BookingDetailBinding;
import app.binding.BookingDetailBinding2;
import app.binding.BookingDetailBinding3;
import app.binding.BookingDetailBinding4;
import app.binding.BookingDetailBinding5;
import app.binding.BookingItemBinding2;
import app.binding.BookingItemBinding3;
import app.binding.BookingSummaryBinding;
import app.binding.BookingSummaryBinding2;
import app.binding.BookingTrainDetailBinding;
import app.binding.BusStationSelectBinding;
import app.binding.CardInfoBinding;
import app.binding.CardRowBinding;
import app.binding.CoachInfoBinding;
import app.binding.CollapsingHeaderBinding;
import app.binding.CollapsingHeaderBinding2;
import app.binding.CollapsingMapBinding;
import app.binding.ColoredTextBinding;
import app.binding.DetailBinding2;
import app.binding.DialogActionsBinding;
import app.binding.FareItemBinding;
import app.binding.FareItemBinding2;
import app.binding.FilterBinding;
import app.binding.FlexInfoBinding;
import app.binding.FlexLayoutBinding;
import app.binding.FlexLayoutBinding3;
import app.binding.FlexTagsBinding2;
import app.binding.FlightDataBinding;
import app.binding.FlightDetailBinding;
import app.binding.FlightDetailBinding2;
import app.binding.FlightDetailBinding3;
import app.binding.FlightDetailsBinding2;
import app.binding.FlightHistoryBinding;
import app.binding.FlightHistoryBinding2;
import app.binding.FlightHistoryItemBinding2;
import app.binding.FlightHistoryItemBinding3;
import app.binding.FlightHistoryItemBinding5;
import app.binding.FlightItemBinding;
import app.binding.FlightItemBinding2;
import app.binding.FlightSearchBinding;
import app.binding.FlightStatusButtonsBinding;
import app.binding.HomeScreenBinding2;
import app.binding.IconGridBinding;
import app.binding.IconTextItemBinding;
import app.binding.ListScreenBinding2;
import app.binding.MainContentImplBinding;
import app.binding.MainScreenBinding2;
import app.binding.MainScreenBinding3;
import app.binding.OptionsPanelBinding;
import app.binding.OrderDetailBinding;
import app.binding.OrderSummaryBinding;
import app.binding.OtpVerificationBinding;
import app.binding.PassengerFormBinding2;
import app.binding.PassengerItemBinding;
import app.binding.PaymentOrderBindingImpl;
import app.binding.PaymentPaylateBinding;
import app.binding.PaymentPaylateBinding2;
import app.binding.PaymentSummaryBinding;
import app.binding.PaymentTypeBindingImpl;
import app.binding.PriceCardBinding;
import app.binding.PriceSummaryBinding;
import app.binding.RecyclerLayoutBinding2;
import app.binding.RouteListBinding;
import app.binding.ScreenSettingsBinding;
import app.binding.SearchFormBinding;
import app.binding.SearchScreenBinding2;
import app.binding.SeatFareItemBinding;
import app.binding.SeatFareItemBinding2;
import app.binding.SeatListBindingImpl;
import app.binding.SeatRowBinding;
import app.binding.SeatSelectBindingImpl;
import app.binding.SelectSeatBinding;
import app.binding.SettingsPanelBinding;
import app.binding.SimpleLabelBindingImpl;
import app.binding.SimpleTextBinding;
import app.binding.SingleLayoutBinding2;
import app.binding.SingleTextViewBinding;
import app.binding.StationPointsBinding;
import app.binding.StationPointsItemBinding;
import app.binding.StatusOverlayBinding;
import app.binding.SummaryBinding;
import app.binding.SummaryBindingImpl;
import app.binding.TableBinding;
import app.binding.TabsBinding;
import app.binding.TabsBinding3;
import app.binding.TicketDetailBinding;
import app.binding.TourDetailBindingImpl;
import app.binding.TrainCoachBinding;
import app.binding.TrainFareBinding;
import app.binding.TrainFareInfoBinding;
import app.binding.TripInfoBindingImpl;
import app.binding.TripItemBinding2;
import app.binding.TripItemBinding3;
import app.binding.TripSuggestionBinding;
import app.binding.ViewPagerBinding;
import app.binding.UserProfileBinding2;
import app.binding.ViewPagerActivityBinding;
import app.binding.WatchCardBinding;
import app.binding.WatchDetailBinding;
import app.binding.WatchItemBinding;
import app.binding.WidgetPriceAlertInfoBinding;
import app.binding.ZoomImageBinding2;

/**
 * Each lookup answers null or 0 when the id or tag is not one of this module's own. Within the
 * data-binding library's merged mapper, that lets the dependency returned by collectDependencies
 * answer instead. A thrown exception, by contrast, ends the lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the dense index 1..101 that picks a case below.
     * get returns 0 for an id that was never put, and the callers read 0 as "not this mapper's
     * layout". The initial capacity of 101 equals the number of puts in the static block, so the
     * array is sized for all of them up front.
     */
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(101);

    // Maps layout resource ids to the internal binding index used below
    static {
        // Keys are put in ascending order, and each value is one more than the one before, so the
        // entry at sorted position i has value i + 1. getLayoutId depends on this through keyAt.
        // SparseIntArray keeps its keys sorted whatever the put order, so an id inserted between
        // existing ones shifts every later position. Every later value, case label and layoutNames
        // slot would then have to shift with it.
        layoutIdToIndex.put(2131558428, 1);
        layoutIdToIndex.put(2131558431, 2);
        layoutIdToIndex.put(2131558432, 3);
        layoutIdToIndex.put(2131558433, 4);
        layoutIdToIndex.put(2131558434, 5);
        layoutIdToIndex.put(2131558436, 6);
        layoutIdToIndex.put(2131558437, 7);
        layoutIdToIndex.put(2131558438, 8);
        layoutIdToIndex.put(2131558439, 9);
        layoutIdToIndex.put(2131558440, 10);
        layoutIdToIndex.put(2131558445, 11);
        layoutIdToIndex.put(2131558446, 12);
        layoutIdToIndex.put(2131558447, 13);
        layoutIdToIndex.put(2131558452, 14);
        layoutIdToIndex.put(2131558453, 15);
        layoutIdToIndex.put(2131558454, 16);
        layoutIdToIndex.put(2131558455, 17);
        layoutIdToIndex.put(2131558456, 18);
        layoutIdToIndex.put(2131558457, 19);
        layoutIdToIndex.put(2131558458, 20);
        layoutIdToIndex.put(2131558460, 21);
        layoutIdToIndex.put(2131558467, 22);
        layoutIdToIndex.put(2131558473, 23);
        layoutIdToIndex.put(2131558474, 24);
        layoutIdToIndex.put(2131558475, 25);
        layoutIdToIndex.put(2131558476, 26);
        layoutIdToIndex.put(2131558481, 27);
        layoutIdToIndex.put(2131558482, 28);
        layoutIdToIndex.put(2131558483, 29);
        layoutIdToIndex.put(2131558484, 30);
        layoutIdToIndex.put(2131558486, 31);
        layoutIdToIndex.put(2131558487, 32);
        layoutIdToIndex.put(2131558531, 33);
        layoutIdToIndex.put(2131558532, 34);
        layoutIdToIndex.put(2131558533, 35);
        layoutIdToIndex.put(2131558534, 36);
        layoutIdToIndex.put(2131558536, 37);
        layoutIdToIndex.put(2131558537, 38);
        layoutIdToIndex.put(2131558538, 39);
        layoutIdToIndex.put(2131558539, 40);
        layoutIdToIndex.put(2131558553, 41);
        layoutIdToIndex.put(2131558555, 42);
        layoutIdToIndex.put(2131558558, 43);
        layoutIdToIndex.put(2131558559, 44);
        layoutIdToIndex.put(2131558560, 45);
        layoutIdToIndex.put(2131558561, 46);
        layoutIdToIndex.put(2131558588, 47);
        layoutIdToIndex.put(2131558589, 48);
        layoutIdToIndex.put(2131558610, 49);
        layoutIdToIndex.put(2131558622, 50);
        layoutIdToIndex.put(2131558627, 51);
        layoutIdToIndex.put(2131558629, 52);
        layoutIdToIndex.put(2131558630, 53);
        layoutIdToIndex.put(2131558632, 54);
        layoutIdToIndex.put(2131558633, 55);
        layoutIdToIndex.put(2131558634, 56);
        layoutIdToIndex.put(2131558635, 57);
        layoutIdToIndex.put(2131558636, 58);
        layoutIdToIndex.put(2131558706, 59);
        layoutIdToIndex.put(2131558725, 60);
        layoutIdToIndex.put(2131558726, 61);
        layoutIdToIndex.put(2131558729, 62);
        layoutIdToIndex.put(2131558730, 63);
        layoutIdToIndex.put(2131558732, 64);
        layoutIdToIndex.put(2131558733, 65);
        layoutIdToIndex.put(2131558734, 66);
        layoutIdToIndex.put(2131558735, 67);
        layoutIdToIndex.put(2131558751, 68);
        layoutIdToIndex.put(2131558752, 69);
        layoutIdToIndex.put(2131558766, 70);
        layoutIdToIndex.put(2131558767, 71);
        layoutIdToIndex.put(2131558768, 72);
        layoutIdToIndex.put(2131558769, 73);
        layoutIdToIndex.put(2131558771, 74);
        layoutIdToIndex.put(2131558779, 75);
        layoutIdToIndex.put(2131558780, 76);
        layoutIdToIndex.put(2131558785, 77);
        layoutIdToIndex.put(2131558800, 78);
        layoutIdToIndex.put(2131558801, 79);
        layoutIdToIndex.put(2131558802, 80);
        layoutIdToIndex.put(2131558803, 81);
        layoutIdToIndex.put(2131558804, 82);
        layoutIdToIndex.put(2131558805, 83);
        layoutIdToIndex.put(2131558806, 84);
        layoutIdToIndex.put(2131558807, 85);
        layoutIdToIndex.put(2131558812, 86);
        layoutIdToIndex.put(2131558818, 87);
        layoutIdToIndex.put(2131558819, 88);
        layoutIdToIndex.put(2131558820, 89);
        layoutIdToIndex.put(2131558821, 90);
        layoutIdToIndex.put(2131558822, 91);
        layoutIdToIndex.put(2131558823, 92);
        layoutIdToIndex.put(2131558824, 93);
        layoutIdToIndex.put(2131558825, 94);
        layoutIdToIndex.put(2131558826, 95);
        layoutIdToIndex.put(2131558827, 96);
        layoutIdToIndex.put(2131558828, 97);
        layoutIdToIndex.put(2131558829, 98);
        layoutIdToIndex.put(2131558830, 99);
        layoutIdToIndex.put(2131558831, 100);
        // This is the only index above 100, so (101 - 1) / 50 = 2 sends it, alone, to
        // createBindingsThirdRange.
        layoutIdToIndex.put(2131558832, 101);
    }

    /**
     * The layout names in index order: the name at i belongs to index i + 1, whose id is the key at
     * i of layoutIdToIndex, since both run in ascending order.
     */
    public static final String[] layoutNames = {
            "activity_airport_search", "activity_booking_layout", "activity_bus_book_view",
            "activity_bus_search", "activity_bus_select_acvitity", "activity_flight_history",
            "activity_flight_search_layout", "activity_flight_watches_add",
            "activity_flight_watches_list", "activity_flight_watches_view", "activity_map_view",
            "activity_month_view", "activity_price_board", "activity_select_addon_layout",
            "activity_select_seat_layout", "activity_tour_detail_layout",
            "activity_tour_list_layout", "activity_train_book", "activity_train_search",
            "activity_train_select_acvitity", "adapter_payment_method_item",
            "adapter_tour_item_full_title", "booking_bus_layout_content_scrolling",
            "booking_layout_content_scrolling", "booking_train_layout_content_scrolling",
            "bottom_sheet_contact_tip", "bus_list_station_item", "bus_route_info",
            "bus_select_station_bottom_layout", "bus_trip_view", "calendar_footer",
            "calendar_header", "flight_data_item", "flight_history_detail",
            "flight_history_detail_mini", "flight_ticket_print", "fragment_bus_booking",
            "fragment_bus_point_select_list", "fragment_bus_route_list",
            "fragment_bus_seat_map_list", "fragment_price_board",
            "fragment_recyclerview_flight_watches", "fragment_select_addon_layout",
            "fragment_select_seat_layout", "fragment_train_coach_select_list",
            "fragment_train_list", "head_status_layout", "history_item_layout_new",
            "layout_loading", "layout_select_bank_app", "list_bus_route_item",
            "list_fare_data_item", "list_flight_history_item", "list_flight_watches_item",
            "list_meal_item", "list_train_coach_item", "list_train_item", "list_train_seat_item",
            "new_payment_activity", "pax_input_item_list", "pax_input_layout",
            "payment_main_fragment", "payment_main_layout_content_scrolling",
            "payment_paylate_fragment", "payment_paylate_layout_content_scrolling",
            "payment_paylate_store_fragment", "payment_paylate_store_layout_content_scrolling",
            "pnr_tip_layout", "profile_edit_activity", "seat_group_title_view", "seat_view_item",
            "seat_view_title_item", "select_addon_bottom_layout", "select_bank_layout",
            "select_seat_bottom_layout", "select_tour_bottom_layout", "suggest_trip_view",
            "tour_list_item_layout_new", "tour_list_item_view_layout_new", "tour_short_info_layout",
            "train_seat_title_view_6_layout", "train_seat_title_view_layout",
            "train_seat_view_item", "train_seat_view_layout", "train_trip_view",
            "view_flight_inter_detail", "widget_balance_info", "widget_chat",
            "widget_fare_detail_info", "widget_filter_button", "widget_flight_detail_item",
            "widget_flight_info", "widget_flight_segment_detail_item", "widget_map_type",
            "widget_otp_layout", "widget_price_alert_info", "widget_tour_plan_detail_item",
            "widget_tour_schedule_item", "widget_tour_schedule_row_item",
            "widget_tour_short_info_item", "widget_tour_sub_info_item"
    };

    /**
     * The names of the app's BR ids, indexed by id. No binding uses id 11.
     */
    public static final String[] brNames = {
            "_all", "count", "booking", "trainCoach", "pickUpPoint", "flight", "historyItem",
            "trip", "flightWatches", "handler", "tourSubInfo", null, "expanded", "selected",
            "highlighted", "addOn", "paymentOrder", "order", "passenger", "payment", "orderPayment",
            "paymentType", "paymentMethod", "dropOffPoint", "tourPlan", "route", "item",
            "itemModel", "station", "name", "quantity", "cardModel", "tourInfo", "train",
            "seatFare", "suggestTrip", "user", "viewHolder", "viewModel", "model", "viewData"
    };

    /**
     * Turns a root view tag back into a layout id. Example:
     * "layout-sw350dp/flight_history_detail_0" is cut after the first slash and before its last
     * two characters, leaving "flight_history_detail". That name sits at position 33 of
     * layoutNames, and keyAt(33) gives the id whose index is 34. The plain
     * "layout/flight_history_detail_0" tag yields the same id, so getDataBinder must tell the two
     * variants apart by the full tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A root tag reads "layout/<name>_0", or "layout-sw350dp/<name>_0" for the wide variants.
        if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
            // 0 is the "unknown" answer. It covers a null tag, a tag that does not start with
            // "layout", a tag with no folder part, and any tag not in the "_0" root form, for
            // example "layout/list_meal_item_1".
            return 0;
        }
        // The guards keep the substring bounds valid. The tag ends in "_0", so its first slash
        // lies before those two characters, and the start of the substring never passes its end.
        // Only the "layout" prefix and a slash are checked, so any folder name starting with
        // "layout" reaches this lookup, and the bare name alone decides the result. asList wraps
        // the array, and indexOf scans it linearly with equals.
        int index = java.util.Arrays.asList(layoutNames).indexOf(tag.substring(tag.indexOf('/') + 1, tag.length() - 2));
        // A name missing from layoutNames gives -1, and so 0. Otherwise the name's position in
        // layoutNames is the same as its id's position among the sorted keys. keyAt therefore
        // returns the layout id itself, not the index value. For
        // "layout/activity_airport_search_0" the position is 0, and keyAt(0) is the first key put,
        // whose index is 1.
        return index < 0 ? 0 : layoutIdToIndex.keyAt(index);
    }

    /**
     * Returns the name stored at the BR id's slot in brNames. For example, 5 gives "flight", 26
     * gives "item" and 40, the last slot, gives "viewData".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The bounds check turns negative ids, and ids of 41 or more, into null instead of an
        // ArrayIndexOutOfBoundsException. Slot 11 holds null, so that id also answers null, and a
        // caller cannot tell it apart from an out-of-range id.
        return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
    }

    /**
     * Names the library mapper that this module relies on. The data-binding library merges the
     * mappers listed here, so a layout id or BR id this class answers with null or 0 can still be
     * resolved by that mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list on every call, with capacity 1 for its single entry.
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        // A new instance of the baseAdapters mapper is created each time this method runs. No
        // instance is kept in a field.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for an inflated root view. Example: an id stored with index 57 goes to
     * (57 - 1) / 50 = 1, which is createBindingsSecondRange. There it becomes a
     * TripInfoBindingImpl if the tag is exactly "layout/list_train_item_0", and an
     * IllegalArgumentException is thrown for any other tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put reads as 0, so layouts that do not belong to this mapper skip
        // the tag work and end in null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read from the view the caller passes. The range methods compare it with
            // whole root tags, folder prefix included, which is how the layout-sw350dp variants
            // get their own classes.
            Object tag = view.getTag();
            if (tag == null) {
                // For a layout this mapper knows, a missing tag throws instead of giving null. A
                // null result would hand the lookup on to another mapper. The check runs before
                // the range is chosen, so it applies to all 101 indices.
                throw new RuntimeException("view must have a tag");
            } else {
                // Bindings are split into groups of 50 indices
                switch ((localizedLayoutId - 1) / 50) {
                    // Integer division groups the indices: 1..50 give 0, 51..100 give 1, and 101
                    // gives 2. Subtracting 1 first keeps 50 in the first group and 100 in the
                    // second. Without it, those two would move one group up, to a method that has
                    // no case for them, and would come back as null.
                    case 0:
                        return this.createBindingsFirstRange(component, view, localizedLayoutId, tag);
                    case 1:
                        return this.createBindingsSecondRange(component, view, localizedLayoutId, tag);
                    case 2:
                        // Indices 1..101 can only produce 0, 1 or 2 here, so the switch has no
                        // default. The final return is reached only when the index is 0.
                        return this.createBindingsThirdRange(component, view, localizedLayoutId, tag);
                }
            }
        }

        // null tells the caller that this mapper has no binding for the layout id.
        return null;
    }

    /**
     * Overload for layouts whose root is several views. It builds no binding: every path returns
     * null. Its only effect is the tag check on the first view, which throws for a layout id this
     * mapper knows when that view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips the check, so views[0] is read only when it exists.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIdToIndex.get(layoutId);
            // An unknown id reads as 0 and also skips the check. Only the first view's tag is
            // inspected; the other views are not examined.
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    /**
     * Handles indices 1 to 50. Each case accepts only the exact root tag of its layout and builds
     * a new binding on the given component and view; any other tag throws IllegalArgumentException
     * with the layout name and the received tag. The comparison is "literal".equals(tag), so a tag
     * that is not a String never matches. A null tag also ends in the exception rather than a
     * NullPointerException. The class for a layout is fixed only by its case: activity_bus_search,
     * for instance, yields ScreenSettingsBinding.
     */
    public final ViewDataBinding createBindingsFirstRange(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Round trip: getLayoutId("layout/activity_airport_search_0") returns keyAt(0), the
            // first key put. Its index, 1, leads straight back to this case, so tag, id and
            // binding stay consistent only while layoutNames and the puts keep the same order.
            case 1:
                if ("layout/activity_airport_search_0".equals(tag)) {
                    return new SearchScreenBinding2(component, view);
                }

                // Reached when the view's tag belongs to a different layout than the id passed in,
                // for example when the id and the view come from two different inflations.
                throw new IllegalArgumentException("The tag for activity_airport_search is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_booking_layout_0".equals(tag)) {
                    return new BookingDetailBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_booking_layout is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_bus_book_view_0".equals(tag)) {
                    return new BookingBusBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_bus_book_view is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_bus_search_0".equals(tag)) {
                    return new ScreenSettingsBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_bus_search is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_bus_select_acvitity_0".equals(tag)) {
                    return new MainContentImplBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_bus_select_acvitity is invalid. Received: " + tag);
            // This is one of six layouts with a layout-sw350dp variant, at indices 6, 8, 24, 34,
            // 58 and 92. Both tags share one id but build different classes: FlightHistoryBinding
            // for the default folder, and FlightHistoryBinding2 for the folder used when the
            // smallest screen width is at least 350dp. Any other folder prefix is rejected here,
            // even though getLayoutId accepts it.
            case 6:
                if ("layout/activity_flight_history_0".equals(tag)) {
                    return new FlightHistoryBinding(component, view);
                } else if ("layout-sw350dp/activity_flight_history_0".equals(tag)) {
                    return new FlightHistoryBinding2(component, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_flight_history is invalid. Received: " + tag);
                }
            case 7:
                if ("layout/activity_flight_search_layout_0".equals(tag)) {
                    return new MainScreenBinding3(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_flight_search_layout is invalid. Received: " + tag);
            // Same split as index 6: SearchFormBinding for "layout/" and SettingsPanelBinding for
            // "layout-sw350dp/". Each variant is matched as a whole string, so a tag from a
            // further resource folder needs its own branch here before it can bind.
            case 8:
                if ("layout/activity_flight_watches_add_0".equals(tag)) {
                    return new SearchFormBinding(component, view);
                } else if ("layout-sw350dp/activity_flight_watches_add_0".equals(tag)) {
                    return new SettingsPanelBinding(component, view);
                } else {
                    // The message names only the bare layout, whichever folder's tag was expected,
                    // so the received tag is the way to see which variant was inflated.
                    throw new IllegalArgumentException("The tag for activity_flight_watches_add is invalid. Received: " + tag);
                }
            case 9:
                if ("layout/activity_flight_watches_list_0".equals(tag)) {
                    return new HomeScreenBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_flight_watches_list is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_flight_watches_view_0".equals(tag)) {
                    return new WatchDetailBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_flight_watches_view is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_map_view_0".equals(tag)) {
                    return new CollapsingMapBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_map_view is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_month_view_0".equals(tag)) {
                    return new ActivityMonthViewBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_month_view is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_price_board_0".equals(tag)) {
                    return new CollapsingHeaderBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_price_board is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_select_addon_layout_0".equals(tag)) {
                    return new TabsBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_select_addon_layout is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_select_seat_layout_0".equals(tag)) {
                    return new TabsBinding3(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_select_seat_layout is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_tour_detail_layout_0".equals(tag)) {
                    return new TourDetailBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_tour_detail_layout is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_tour_list_layout_0".equals(tag)) {
                    return new CollapsingHeaderBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_tour_list_layout is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_train_book_0".equals(tag)) {
                    return new BookingDetailBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_train_book is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_train_search_0".equals(tag)) {
                    return new MainScreenBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_train_search is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_train_select_acvitity_0".equals(tag)) {
                    return new ViewPagerActivityBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for activity_train_select_acvitity is invalid. Received: " + tag);
            case 21:
                if ("layout/adapter_payment_method_item_0".equals(tag)) {
                    return new FareItemBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for adapter_payment_method_item is invalid. Received: " + tag);
            case 22:
                if ("layout/adapter_tour_item_full_title_0".equals(tag)) {
                    return new PriceCardBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for adapter_tour_item_full_title is invalid. Received: " + tag);
            case 23:
                if ("layout/booking_bus_layout_content_scrolling_0".equals(tag)) {
                    return new BookingDetailBinding3(component, view);
                }

                throw new IllegalArgumentException("The tag for booking_bus_layout_content_scrolling is invalid. Received: " + tag);
            case 24:
                // Here the sw350dp tag is tested first. The order of the two tests has no effect
                // on the result, because the tags differ in their prefix and equals needs an exact
                // match: "layout-sw350dp/..." gives BookingDetailBinding5 and "layout/..." gives
                // BookingDetailBinding4.
                if ("layout-sw350dp/booking_layout_content_scrolling_0".equals(tag)) {
                    return new BookingDetailBinding5(component, view);
                } else if ("layout/booking_layout_content_scrolling_0".equals(tag)) {
                    return new BookingDetailBinding4(component, view);
                } else {
                    throw new IllegalArgumentException("The tag for booking_layout_content_scrolling is invalid. Received: " + tag);
                }
            case 25:
                if ("layout/booking_train_layout_content_scrolling_0".equals(tag)) {
                    return new BookingTrainDetailBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for booking_train_layout_content_scrolling is invalid. Received: " + tag);
            case 26:
                if ("layout/bottom_sheet_contact_tip_0".equals(tag)) {
                    return new BookingItemBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for bottom_sheet_contact_tip is invalid. Received: " + tag);
            case 27:
                if ("layout/bus_list_station_item_0".equals(tag)) {
                    return new StationPointsBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for bus_list_station_item is invalid. Received: " + tag);
            case 28:
                if ("layout/bus_route_info_0".equals(tag)) {
                    return new StationPointsItemBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for bus_route_info is invalid. Received: " + tag);
            case 29:
                if ("layout/bus_select_station_bottom_layout_0".equals(tag)) {
                    return new DialogActionsBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for bus_select_station_bottom_layout is invalid. Received: " + tag);
            case 30:
                if ("layout/bus_trip_view_0".equals(tag)) {
                    return new SeatFareItemBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for bus_trip_view is invalid. Received: " + tag);
            case 31:
                if ("layout/calendar_footer_0".equals(tag)) {
                    return new SingleLayoutBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for calendar_footer is invalid. Received: " + tag);
            case 32:
                if ("layout/calendar_header_0".equals(tag)) {
                    return new SummaryBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for calendar_header is invalid. Received: " + tag);
            case 33:
                if ("layout/flight_data_item_0".equals(tag)) {
                    return new TripItemBinding3(component, view);
                }

                throw new IllegalArgumentException("The tag for flight_data_item is invalid. Received: " + tag);
            case 34:
                // FlightItemBinding2 for the sw350dp folder, FlightHistoryItemBinding3 for the
                // default one. getLayoutId maps both tags to the id of index 34, so this tag test
                // is the only place that separates them.
                if ("layout-sw350dp/flight_history_detail_0".equals(tag)) {
                    return new FlightItemBinding2(component, view);
                } else if ("layout/flight_history_detail_0".equals(tag)) {
                    return new FlightHistoryItemBinding3(component, view);
                } else {
                    throw new IllegalArgumentException("The tag for flight_history_detail is invalid. Received: " + tag);
                }
            case 35:
                if ("layout/flight_history_detail_mini_0".equals(tag)) {
                    return new FlightHistoryItemBinding5(component, view);
                }

                throw new IllegalArgumentException("The tag for flight_history_detail_mini is invalid. Received: " + tag);
            case 36:
                if ("layout/flight_ticket_print_0".equals(tag)) {
                    return new ZoomImageBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for flight_ticket_print is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_bus_booking_0".equals(tag)) {
                    return new BookingSummaryBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_bus_booking is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_bus_point_select_list_0".equals(tag)) {
                    return new BusStationSelectBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_bus_point_select_list is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_bus_route_list_0".equals(tag)) {
                    return new FilterBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_bus_route_list is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_bus_seat_map_list_0".equals(tag)) {
                    return new SelectSeatBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_bus_seat_map_list is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_price_board_0".equals(tag)) {
                    return new FlightSearchBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_price_board is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_recyclerview_flight_watches_0".equals(tag)) {
                    return new RecyclerLayoutBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_recyclerview_flight_watches is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_select_addon_layout_0".equals(tag)) {
                    return new AddonSelectionBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_select_addon_layout is invalid. Received: " + tag);
            case 44:
                if ("layout/fragment_select_seat_layout_0".equals(tag)) {
                    return new SeatSelectBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_select_seat_layout is invalid. Received: " + tag);
            case 45:
                if ("layout/fragment_train_coach_select_list_0".equals(tag)) {
                    return new CoachInfoBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_train_coach_select_list is invalid. Received: " + tag);
            case 46:
                if ("layout/fragment_train_list_0".equals(tag)) {
                    return new ListScreenBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for fragment_train_list is invalid. Received: " + tag);
            case 47:
                if ("layout/head_status_layout_0".equals(tag)) {
                    return new ColoredTextBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for head_status_layout is invalid. Received: " + tag);
            case 48:
                if ("layout/history_item_layout_new_0".equals(tag)) {
                    return new BookingItemBinding3(component, view);
                }

                throw new IllegalArgumentException("The tag for history_item_layout_new is invalid. Received: " + tag);
            case 49:
                if ("layout/layout_loading_0".equals(tag)) {
                    return new StatusOverlayBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
            // Last index of the first group, since (50 - 1) / 50 = 0. Index 51 starts
            // createBindingsSecondRange.
            case 50:
                if ("layout/layout_select_bank_app_0".equals(tag)) {
                    return new FlexLayoutBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for layout_select_bank_app is invalid. Received: " + tag);
            // Reached only when this method is called directly with an index outside 1..50.
            // getDataBinder never sends one here.
            default:
                // null matches the "not found" result of getDataBinder. An out-of-range index
                // therefore never throws.
                return null;
        }
    }

    /**
     * Handles indices 51 to 100, with the same exact-tag rule and the same
     * IllegalArgumentException on a mismatch as the first range. Two of its layouts, at indices 58
     * and 92, also accept a layout-sw350dp tag and build a separate class for it.
     */
    public final ViewDataBinding createBindingsSecondRange(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // The smallest index getDataBinder routes here, since (51 - 1) / 50 = 1. The case
            // labels continue the numbering of the first range without a gap.
            case 51:
                if ("layout/list_bus_route_item_0".equals(tag)) {
                    return new FlightItemBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for list_bus_route_item is invalid. Received: " + tag);
            case 52:
                if ("layout/list_fare_data_item_0".equals(tag)) {
                    return new FlightDataBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for list_fare_data_item is invalid. Received: " + tag);
            case 53:
                if ("layout/list_flight_history_item_0".equals(tag)) {
                    return new FlightHistoryItemBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for list_flight_history_item is invalid. Received: " + tag);
            case 54:
                if ("layout/list_flight_watches_item_0".equals(tag)) {
                    return new WatchCardBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for list_flight_watches_item is invalid. Received: " + tag);
            case 55:
                if ("layout/list_meal_item_0".equals(tag)) {
                    return new AddOnItemBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for list_meal_item is invalid. Received: " + tag);
            case 56:
                if ("layout/list_train_coach_item_0".equals(tag)) {
                    return new TrainCoachBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for list_train_coach_item is invalid. Received: " + tag);
            case 57:
                if ("layout/list_train_item_0".equals(tag)) {
                    return new TripInfoBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for list_train_item is invalid. Received: " + tag);
            // FareItemBinding for the default folder, SeatFareItemBinding2 for sw350dp. The
            // default tag is tested first, but either order gives the same result because the
            // strings cannot both match.
            case 58:
                if ("layout/list_train_seat_item_0".equals(tag)) {
                    return new FareItemBinding(component, view);
                } else if ("layout-sw350dp/list_train_seat_item_0".equals(tag)) {
                    return new SeatFareItemBinding2(component, view);
                } else {
                    throw new IllegalArgumentException("The tag for list_train_seat_item is invalid. Received: " + tag);
                }
            // Each remaining case follows the single-tag pattern: exactly one accepted tag, in the
            // default "layout/" folder.
            case 59:
                if ("layout/new_payment_activity_0".equals(tag)) {
                    return new ViewPagerBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for new_payment_activity is invalid. Received: " + tag);
            case 60:
                if ("layout/pax_input_item_list_0".equals(tag)) {
                    return new PassengerItemBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for pax_input_item_list is invalid. Received: " + tag);
            case 61:
                if ("layout/pax_input_layout_0".equals(tag)) {
                    return new PassengerFormBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for pax_input_layout is invalid. Received: " + tag);
            case 62:
                if ("layout/payment_main_fragment_0".equals(tag)) {
                    return new OrderDetailBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for payment_main_fragment is invalid. Received: " + tag);
            case 63:
                if ("layout/payment_main_layout_content_scrolling_0".equals(tag)) {
                    return new OrderSummaryBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for payment_main_layout_content_scrolling is invalid. Received: " + tag);
            case 64:
                if ("layout/payment_paylate_fragment_0".equals(tag)) {
                    return new PaymentPaylateBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for payment_paylate_fragment is invalid. Received: " + tag);
            case 65:
                if ("layout/payment_paylate_layout_content_scrolling_0".equals(tag)) {
                    return new PaymentOrderBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for payment_paylate_layout_content_scrolling is invalid. Received: " + tag);
            case 66:
                if ("layout/payment_paylate_store_fragment_0".equals(tag)) {
                    return new PaymentPaylateBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for payment_paylate_store_fragment is invalid. Received: " + tag);
            case 67:
                if ("layout/payment_paylate_store_layout_content_scrolling_0".equals(tag)) {
                    return new PaymentSummaryBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for payment_paylate_store_layout_content_scrolling is invalid. Received: " + tag);
            case 68:
                if ("layout/pnr_tip_layout_0".equals(tag)) {
                    return new SummaryBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for pnr_tip_layout is invalid. Received: " + tag);
            case 69:
                if ("layout/profile_edit_activity_0".equals(tag)) {
                    return new UserProfileBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for profile_edit_activity is invalid. Received: " + tag);
            case 70:
                if ("layout/seat_group_title_view_0".equals(tag)) {
                    return new SimpleTextBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for seat_group_title_view is invalid. Received: " + tag);
            case 71:
                if ("layout/seat_view_item_0".equals(tag)) {
                    return new CardInfoBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for seat_view_item is invalid. Received: " + tag);
            case 72:
                if ("layout/seat_view_title_item_0".equals(tag)) {
                    return new CardRowBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for seat_view_title_item is invalid. Received: " + tag);
            case 73:
                if ("layout/select_addon_bottom_layout_0".equals(tag)) {
                    return new ActionButtonsBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for select_addon_bottom_layout is invalid. Received: " + tag);
            case 74:
                if ("layout/select_bank_layout_0".equals(tag)) {
                    return new PaymentTypeBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for select_bank_layout is invalid. Received: " + tag);
            case 75:
                if ("layout/select_seat_bottom_layout_0".equals(tag)) {
                    return new OptionsPanelBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for select_seat_bottom_layout is invalid. Received: " + tag);
            case 76:
                if ("layout/select_tour_bottom_layout_0".equals(tag)) {
                    return new PriceSummaryBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for select_tour_bottom_layout is invalid. Received: " + tag);
            case 77:
                if ("layout/suggest_trip_view_0".equals(tag)) {
                    return new TripSuggestionBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for suggest_trip_view is invalid. Received: " + tag);
            case 78:
                if ("layout/tour_list_item_layout_new_0".equals(tag)) {
                    return new SeatListBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for tour_list_item_layout_new is invalid. Received: " + tag);
            case 79:
                if ("layout/tour_list_item_view_layout_new_0".equals(tag)) {
                    return new RouteListBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for tour_list_item_view_layout_new is invalid. Received: " + tag);
            case 80:
                if ("layout/tour_short_info_layout_0".equals(tag)) {
                    return new DetailBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for tour_short_info_layout is invalid. Received: " + tag);
            case 81:
                if ("layout/train_seat_title_view_6_layout_0".equals(tag)) {
                    return new FlexTagsBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for train_seat_title_view_6_layout is invalid. Received: " + tag);
            case 82:
                if ("layout/train_seat_title_view_layout_0".equals(tag)) {
                    return new FlexLayoutBinding3(component, view);
                }

                throw new IllegalArgumentException("The tag for train_seat_title_view_layout is invalid. Received: " + tag);
            case 83:
                if ("layout/train_seat_view_item_0".equals(tag)) {
                    return new BookingSummaryBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for train_seat_view_item is invalid. Received: " + tag);
            case 84:
                if ("layout/train_seat_view_layout_0".equals(tag)) {
                    return new FlexInfoBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for train_seat_view_layout is invalid. Received: " + tag);
            case 85:
                if ("layout/train_trip_view_0".equals(tag)) {
                    return new TrainFareBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for train_trip_view is invalid. Received: " + tag);
            case 86:
                if ("layout/view_flight_inter_detail_0".equals(tag)) {
                    return new TicketDetailBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for view_flight_inter_detail is invalid. Received: " + tag);
            case 87:
                if ("layout/widget_balance_info_0".equals(tag)) {
                    return new SimpleLabelBindingImpl(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_balance_info is invalid. Received: " + tag);
            case 88:
                if ("layout/widget_chat_0".equals(tag)) {
                    return new IconGridBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_chat is invalid. Received: " + tag);
            case 89:
                if ("layout/widget_fare_detail_info_0".equals(tag)) {
                    return new FlightDetailsBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_fare_detail_info is invalid. Received: " + tag);
            case 90:
                if ("layout/widget_filter_button_0".equals(tag)) {
                    return new FlightStatusButtonsBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_filter_button is invalid. Received: " + tag);
            case 91:
                if ("layout/widget_flight_detail_item_0".equals(tag)) {
                    return new TripItemBinding2(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_flight_detail_item is invalid. Received: " + tag);
            // The last layout with an sw350dp variant: FlightDetailBinding for the default folder,
            // FlightDetailBinding2 for the sw350dp one. Both come from the same layout id.
            case 92:
                if ("layout/widget_flight_info_0".equals(tag)) {
                    return new FlightDetailBinding(component, view);
                } else if ("layout-sw350dp/widget_flight_info_0".equals(tag)) {
                    return new FlightDetailBinding2(component, view);
                } else {
                    throw new IllegalArgumentException("The tag for widget_flight_info is invalid. Received: " + tag);
                }
            case 93:
                if ("layout/widget_flight_segment_detail_item_0".equals(tag)) {
                    return new FlightDetailBinding3(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_flight_segment_detail_item is invalid. Received: " + tag);
            case 94:
                if ("layout/widget_map_type_0".equals(tag)) {
                    return new WatchItemBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_map_type is invalid. Received: " + tag);
            case 95:
                if ("layout/widget_otp_layout_0".equals(tag)) {
                    return new OtpVerificationBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_otp_layout is invalid. Received: " + tag);
            case 96:
                if ("layout/widget_price_alert_info_0".equals(tag)) {
                    return new WidgetPriceAlertInfoBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_price_alert_info is invalid. Received: " + tag);
            case 97:
                if ("layout/widget_tour_plan_detail_item_0".equals(tag)) {
                    return new TrainFareInfoBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_tour_plan_detail_item is invalid. Received: " + tag);
            case 98:
                if ("layout/widget_tour_schedule_item_0".equals(tag)) {
                    return new TableBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_tour_schedule_item is invalid. Received: " + tag);
            case 99:
                if ("layout/widget_tour_schedule_row_item_0".equals(tag)) {
                    return new SeatRowBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_tour_schedule_row_item is invalid. Received: " + tag);
            // (100 - 1) / 50 = 1 keeps index 100 in this method. One more index, 101, divides to 2
            // and goes to the third range.
            case 100:
                if ("layout/widget_tour_short_info_item_0".equals(tag)) {
                    return new IconTextItemBinding(component, view);
                }

                throw new IllegalArgumentException("The tag for widget_tour_short_info_item is invalid. Received: " + tag);
            // Index 101, and any index outside 51..100 passed in directly, ends here with null.
            default:
                return null;
        }
    }

    /**
     * Handles only index 101, under the same contract as the other ranges. Any other index gives
     * null, and a tag other than the exact "layout/" root tag throws IllegalArgumentException. The
     * layout has no sw350dp variant, so only that one tag is accepted.
     */
    public final ViewDataBinding createBindingsThirdRange(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        if (localizedLayoutId != 101) {
            return null;
        }
        // The literal is on the left, so a null or non-String tag compares as false and leads to
        // the exception rather than a NullPointerException.
        if (!"layout/widget_tour_sub_info_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for widget_tour_sub_info_item is invalid. Received: " + tag);
        }
        // Reached only after both checks pass. Every call builds a new binding; nothing is cached.
        return new SingleTextViewBinding(component, view);
    }
}
