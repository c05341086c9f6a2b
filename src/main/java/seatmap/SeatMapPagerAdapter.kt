/*
 * Supplies seat-map pages for a booking: one page for a one-way trip and two for a round trip,
 * each a SeatMapFragment built from that leg's provider and flight key. Only the second page gets
 * the return flag, and page titles are fixed strings for positions 0 and 1.
 */
package seatmap

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valmetec.data.model.BookingV2
import com.valmetec.util.AppController
import aircraft.svg.AppUtils

internal class SeatMapPagerAdapter(fm: FragmentManager, var booking: BookingV2) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        // The page count follows is_round_trip, and getItem branches on the same flag.
        if (!booking.is_round_trip) return 1
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Lượt đi"
            1 -> "Lượt về"
            else -> ""
        }
    }

    override fun getItem(position: Int): SeatMapFragment {
        // Logs the whole booking as JSON each time a page fragment is created.
        AppUtils.logEvent("book", AppController.instance.gson.toJson(booking))
        return if (booking.is_round_trip) {
            when (position) {
                0 -> SeatMapFragment.createInstance(booking.departure_f!!.provider, booking.departure_f!!.flightKey, false)
                1 -> SeatMapFragment.createInstance(booking.return_f!!.provider, booking.return_f!!.flightKey, true)
                else -> SeatMapFragment.createInstance("", "", false)
            }
        } else {
            // The !! requires departure_f whenever a page is built.
            SeatMapFragment.createInstance(booking.departure_f!!.provider, booking.departure_f!!.flightKey, false)
        }
    }
}
