package app.booking.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingBus
import com.valmetec.data.model.BookingJson
import com.valmetec.data.model.BookingTrain
import com.valmetec.data.model.BookingV2
import com.valmetec.data.model.PassengerType
import com.valmetec.util.AppController
import java.util.Locale

/**
 * One row of the booking history. The history holds each leg as raw JSON; the typed booking of
 * the row's type is read from it once, by writing the row back to JSON with the app's Gson.
 */
class BookingDetails(private val context: Context, val booking: BookingJson) {

    val type: Booking.BookingType
        get() = booking.type

    /** Flight bookings, domestic or international, show flight data; the others their own. */
    fun isGeneric(): Boolean = type == Booking.BookingType.FLIGHT || type == Booking.BookingType.INTER

    val bookingV2: BookingV2? by lazy { if (isGeneric()) typed(BookingV2::class.java) else null }

    val trainBooking: BookingTrain? by lazy { if (type == Booking.BookingType.TRAIN) typed(BookingTrain::class.java) else null }

    val busBooking: BookingBus? by lazy { if (type == Booking.BookingType.BUS) typed(BookingBus::class.java) else null }

    /** What the customer pays: fares less discount plus bag and add-on fees. */
    val totalPrice: Int
        get() = booking.calculatorFinalPrice

    /** e.g. "2 Người lớn, 1 Trẻ em"; groups with nobody are left out. */
    val passengerSummary: String
        get() = listOf(
            PassengerType.ADULT to booking.adult,
            PassengerType.CHILD to booking.child,
            PassengerType.INFANT to booking.infant,
            PassengerType.STUDENT to booking.student,
            PassengerType.OLDER to booking.older
        ).filter { it.second > 0 }.joinToString(", ") { "${it.second} ${it.first.text}" }

    /**
     * The drawable named "logo_" plus the lowercased provider code, as flight logos are named;
     * null when the provider is unknown or has no such drawable.
     */
    fun getProviderLogo(provider: String?): Drawable? {
        if (provider.isNullOrEmpty()) return null
        val id = context.resources.getIdentifier("logo_" + provider.lowercase(Locale.ROOT), "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }

    /** A leg the booking lacks (an empty object, as return_f of a one-way trip) is read as no leg. */
    private fun <B : Booking> typed(type: Class<B>): B {
        val gson = AppController.instance.gson
        val tree = gson.toJsonTree(booking).asJsonObject
        for (leg in listOf("departure_f", "return_f")) if (tree.get(leg)?.let { it.isJsonObject && it.asJsonObject.size() == 0 } == true) tree.remove(leg)
        return gson.fromJson(tree, type)
    }
}
