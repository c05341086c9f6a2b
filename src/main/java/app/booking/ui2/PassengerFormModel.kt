/*
 * Binds one Passenger to a form: it decides per field whether to validate, offers the title
 * strings suited to the passenger's type, and maps a spinner's chosen text back onto
 * passenger.title. Titles travel as PassengerTitle.text, so the three title methods round-trip
 * only while those texts stay distinct.
 */
package app.booking.ui2

import android.view.View
import androidx.databinding.BaseObservable
import aircraft.svg.AppUtils
import aircraft.svg.InputValidator
import aircraft.svg.InputValidator.PassengerField
import com.valmetec.data.model.Passenger
import com.valmetec.data.model.PassengerTitle
import com.valmetec.data.model.PassengerType
import com.tiper.MaterialSpinner
import java.util.EnumSet

class PassengerFormModel(var passenger: Passenger, var idNumberRequired: Boolean
) : BaseObservable() {

    /**
     * Only unlisted fields reach InputValidator; names, birth date, email and phone get fixed
     * answers and IDNUMBER mirrors idNumberRequired.
     */
    fun validate(field: PassengerField): Boolean {
        return when (field) {
            PassengerField.FIRSTNAME, PassengerField.LASTNAME, PassengerField.FULLNAME, PassengerField.BIRTDATE -> true
            PassengerField.IDNUMBER -> idNumberRequired
            PassengerField.EMAIL, PassengerField.PHONE -> false
            else -> InputValidator.validate(passenger, field, idNumberRequired)
        }
    }

    /**
     * EnumSet.allOf iterates in declaration order, so min..max picks titles by ordinal: child,
     * infant and student get ordinals 2 and 3, while every other type gets 0 and 1.
     */
    fun getTitleOptions():ArrayList<String>{
        val min: Int
        val max: Int
        // Titles at positions min..max of PassengerTitle apply to this passenger type
        when{
            passenger.type == PassengerType.ADULT||passenger.type==PassengerType.OLDER -> {
                min = 0
                max = 1
            }
            passenger.type == PassengerType.CHILD || passenger.type==PassengerType.INFANT||passenger.type == PassengerType.STUDENT -> {
                AppUtils.logEvent("PassengerType", "${passenger.type}")
                min = 2
                max = 3
            }
            else -> {
                min = 0
                max = 1
            }
        }
        val list = ArrayList<String>()
        EnumSet.allOf(PassengerTitle::class.java).forEachIndexed { index, passengerTitle ->
            if(index in min..max){
                list.add(passengerTitle.text)
            }
        }
        return list
    }

    /**
     * Yields an empty string when passenger.title matches no constant.
     */
    fun getTitleText(): String {
        EnumSet.allOf(PassengerTitle::class.java).forEach {
            if (it == passenger.title) {
                return it.text
            }
        }
        return ""
    }

    /**
     * Unknown text falls back to MR.
     */
    fun titleFromText(text:String): PassengerTitle {
        EnumSet.allOf(PassengerTitle::class.java).forEach {
            if (it.text == text) return it
        }
        return PassengerTitle.MR
    }

    fun onTitleSelected(spinner: MaterialSpinner, view: View?, i: Int, l: Long) {
        // Requires a non-null adapter.
        passenger.title = titleFromText(spinner.adapter!!.getItem(i).toString())

    }

}
