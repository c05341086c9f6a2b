/*
 * Supplies a pager with one AddOnFragment per flight leg of a booking: one page for a one-way
 * booking, or two for a round trip, with the outbound leg at position 0.
 */
package app.booking.ui

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valmetec.data.model.BookingV2

class BookingPagerAdapter(fm: FragmentManager, private var booking:BookingV2) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return if(!booking.is_round_trip) 1 else 2
    }

    override fun getPageTitle(i: Int): CharSequence? {
        when(i) {
            0 -> return "Lượt đi"
            1 -> return "Lượt về"
        }
        return ""
    }

    /**
     * Adults plus children give the passenger count that sets each add-on cap. Only the return
     * page passes true as its leg flag, and the empty-key branch is reached only for positions
     * other than 0 and 1.
     */
    override fun getItem(i: Int): AddOnFragment {
        val takePassenger = booking!!.adult + booking!!.child
        return if(booking!!.is_round_trip) {
            when(i) {
                0 -> AddOnFragment.newInstance(booking!!.departure_f!!.getFlightKey(), false, takePassenger)
                1 -> AddOnFragment.newInstance(booking!!.return_f!!.getFlightKey(), true, takePassenger)
                else -> AddOnFragment.newInstance("", false, takePassenger)
            }
        } else {
            AddOnFragment.newInstance(booking!!.departure_f!!.getFlightKey(), false, takePassenger)
        }
    }


}
