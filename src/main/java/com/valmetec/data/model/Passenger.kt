/*
 * Models one passenger in a booking form: type and order, identity fields, name parts, baggage and
 * outbound/return add-on lists. It is observable for data binding and Java-serializable, and it
 * derives display text from that state: an HTML add-on summary, a label or titled name, seat lines
 * and a type icon. startInput sets the type and order that the labels, icon and birth date limits
 * read.
 */
package com.valmetec.data.model

import android.text.Spanned
import com.valmetec.datvemaybay.AppUtils
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import aircraft.svg.AppUtils as AppLogger
import java.io.Serializable
import java.util.Calendar
import java.util.regex.Pattern

class Passenger : androidx.databinding.BaseObservable(), Serializable {
    var type: PassengerType? = null
    @Transient
    var order: Int = 0
    var idNumber: String? = ""
    var birthday: String? = ""
    var addOn: ArrayList<AddOnInfo> = ArrayList()
    var addOnReturn: ArrayList<AddOnInfo> = ArrayList()
    var title: PassengerTitle? = null
    var firstName = ""
    var lastName = ""
    var fullName = ""
    @Transient
    var isValidated = false
    /**
     * Kept apart from fullName; getPaxFullName returns it only when fullName is empty and this is
     * not.
     */
    var fullname = ""

    var baggage: Baggage? = null
    var returnBaggage: Baggage? = null

    /**
     * Builds an HTML summary of baggage weights, birthday, ID number and hot meal count, putting
     * <br/> before each later item, then converts it with AppUtils.fromHtmlText.
     */
    val addonDetail: Spanned
        get() {

            var text = ""
            if (baggage != null && baggage!!.value > 0 || returnBaggage != null && returnBaggage!!.value > 0)
                text += "- Hành lý"
            if (baggage != null && baggage!!.value > 0)
                text = "- Hành lý lượt đi <b>${baggage?.value}kg</b> "

            if (returnBaggage != null && returnBaggage!!.value > 0)
                text += " lượt về <b>${returnBaggage?.value}kg</b>"
            if (text != "") {
                text += "<br/>"
            }

            if (!birthday.isNullOrEmpty()) {
                if (text == ""){
                    text += "- Ngày sinh: <b>$birthday </b>"
                }else{
                    text += "<br/>- Ngày sinh: <b>$birthday </b>"
                }
            }

            if (!idNumber.isNullOrEmpty()) {
                if (text == ""){
                    text += "- Số giấy tờ: <b>$idNumber </b>"
                }else{
                    text += "<br/>- Số giấy tờ: <b>$idNumber </b>"
                }
            }
            // MEAL entries from both directions are summed, so two outbound meals and one return
            // meal show as x 3.
            val outboundMeals = addOn.count { it.type == AddOnType.MEAL }
            val returnMeals = addOnReturn.count { it.type == AddOnType.MEAL }
            val mealCount = outboundMeals + returnMeals
            if (mealCount > 0)
                text += if (text == "") "- Món ăn nóng x <b>$mealCount </b>" else "<br/>- Món ăn nóng x <b>$mealCount </b>"
            return AppUtils.fromHtmlText(text)
        }


    /**
     * Latest allowed birth date is today minus the type's minimum age, e.g. ADULT minus 10 years
     * domestic or 12 otherwise. INFANT stays at today, and a null type gets minus 12.
     */
    fun getMaxBirthDate(isDomestic:Boolean): Calendar {
        val now = Calendar.getInstance()
        when (type) {
            PassengerType.ADULT -> now.add(Calendar.YEAR, if(isDomestic) -10 else -12)
            PassengerType.CHILD -> now.add(Calendar.YEAR, if(isDomestic) -6 else -2)
            PassengerType.STUDENT -> now.add(Calendar.YEAR, -10)
            PassengerType.INFANT -> {
            }
            PassengerType.OLDER -> now.add(Calendar.YEAR, -60)
            else -> now.add(Calendar.YEAR, -12)
        }
        return now
    }

    /**
     * Earliest allowed birth date counts back from AppUtils.emptyTextM (yyyy-MM-dd) when that is
     * set, else from today. INFANT gets minus 2 years, CHILD minus 10 domestic or 12 otherwise,
     * and every other type minus 100.
     */
    fun getMinBirthDate(isDomestic:Boolean): Calendar {
        var now = Calendar.getInstance()
        val emptyTextM = AppUtils.emptyTextM
        if (!emptyTextM.isNullOrEmpty()) {
            now = AppUtils.parseCalendar(emptyTextM!!, "yyyy-MM-dd")
        }


        when (type) {
            PassengerType.ADULT -> now.add(Calendar.YEAR, -100)
            PassengerType.CHILD -> now.add(Calendar.YEAR, if(isDomestic) -10 else -12)
            PassengerType.STUDENT -> now.add(Calendar.YEAR, -100)
            PassengerType.INFANT -> now.add(Calendar.YEAR, -2)
            PassengerType.OLDER -> now.add(Calendar.YEAR, -100)
            else -> now.add(Calendar.YEAR, -100)
        }
        return now
    }

    /**
     * An empty fullName gives a type label plus order, e.g. ADULT with order 2 gives Người lớn 2;
     * a null type gets the adult label without a number.
     */
    val fullNameDetail: String
        get() {
            if (fullName == "") {
                return when (type) {
                    PassengerType.ADULT -> "Người lớn $order"
                    PassengerType.CHILD -> "Trẻ em $order"
                    PassengerType.STUDENT -> "Học sinh $order"
                    PassengerType.INFANT -> "Em bé $order"
                    PassengerType.OLDER -> "Người cao tuổi $order"
                    else -> "Người lớn"
                }
            }

            // A fullName containing any digit is returned unchanged. Otherwise a non-null title is
            // put before it, separated by " , ".
            val p = Pattern.compile("([0-9])")
            val matcher = p.matcher(fullName)

            if (matcher.find()) {
                return fullName
            }
            return if (title == null) fullName else "${title?.text} , $fullName"
        }

    fun getPaxIcon(): com.mikepenz.iconics.typeface.IIcon {
        return when (type) {
            PassengerType.ADULT -> FontAwesome.Icon.faw_male
            PassengerType.CHILD -> FontAwesome.Icon.faw_child
            PassengerType.STUDENT -> FontAwesome.Icon.faw_user_graduate
            PassengerType.INFANT -> GoogleMaterial.Icon.gmd_child_care
            PassengerType.OLDER -> FontAwesome.Icon.faw_blind
            else -> FontAwesome.Icon.faw_male
        }
    }

    /**
     * Return seats are built first, so startAddOn tells whether any exist, and that picks the
     * outbound prefix. With outbound 12A and 12B and return 14C, the result is Đi ghế 12A 12B, a
     * newline, then Về ghế 14C.
     */
    val seatInfo: String
        get() {
            // stays true while no return seat has been written yet
            var startAddOn = true
            var seatReturnInfo = ""
            var seatInfo = ""


            addOnReturn.filter {
                it.type == AddOnType.SEAT
            }.forEach {

                seatReturnInfo += if (startAddOn) "\nVề ghế ${it.text}" else " ${it.text}"
                startAddOn = false
            }

            addOn.filter {
                it.type == AddOnType.SEAT
            }.forEach {
                seatInfo += if (seatInfo.isNotEmpty()) " ${it.text}" else if (startAddOn) "Ghế ${it.text}" else "Đi ghế ${it.text}"
            }
            // Return seats alone yield an empty string, because the outbound text must be at least
            // three characters long.
            return if (seatInfo.length >= 3) seatInfo +seatReturnInfo else ""
        }

    /**
     * An ID number alone does not count here, unlike in addonDetail.
     */
    fun getIsShowAddon(): Boolean {
        if (baggage != null && baggage!!.value > 0) return true
        if (returnBaggage != null && returnBaggage!!.value > 0) return true
        val outboundMeals = addOn.count { it.type == AddOnType.MEAL }
        val returnMeals = addOnReturn.count { it.type == AddOnType.MEAL }
        val mealCount = outboundMeals + returnMeals
        if (mealCount > 0) return true
        if (!birthday.isNullOrEmpty()) return true
        return false
    }

    fun getPaxFullName() : String {
        if (fullName == "" && fullname != "") {
            return fullname
        }
        return fullName
    }

    fun saveFullName() {
        fullName = lastName + " " + firstName
    }

    /**
     * Takes the first space-separated word as lastName, blanks it in the array, then joins the
     * array into firstName with AppUtils.joinWithSeparator. An empty fullName leaves both parts
     * unchanged.
     */
    fun splitPaxName() {
        AppLogger.log("passss", fullName)
        if (fullName.isNotEmpty()) {
            val nameParts = fullName.split(" ".toRegex()).toTypedArray()
            lastName = nameParts[0]
            nameParts[0] = ""
            firstName = AppUtils.joinWithSeparator(" ", nameParts)

        }
    }

    fun startInput(paxType: PassengerType, order: Int) {
        this.order = order
        type = paxType
    }


    /**
     * Replaces entries of this type in the chosen direction with addOnList and keeps other types,
     * so new SEAT entries drop the old seats but not meals. The list is reassigned, so earlier
     * references to it stop seeing updates.
     */
    fun updateAddOn(type: AddOnType, addOnList: ArrayList<AddOnInfo>, isReturn: Boolean) {
        if (isReturn) {
            this.addOnReturn = ArrayList(this.addOnReturn.filter { it.type != type }.toList())
            addOnReturn.addAll(addOnList)
        } else {
            this.addOn = ArrayList(this.addOn.filter { it.type != type }.toList())
            addOn.addAll(addOnList)
        }

    }
}
