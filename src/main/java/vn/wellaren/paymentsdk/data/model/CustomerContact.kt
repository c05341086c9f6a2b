/*
 * Holds the payer's email and phone as Gson sends them. It is built through Builder and passed
 * between components as a Parcelable, with email written and read before phone.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Where the gateway sends the payer the receipt. */
data class CustomerContact(
    @Expose
    @SerializedName("CustomerEmail")
    val email: String = "",
    @Expose
    @SerializedName("CustomerPhone")
    val phone: String = ""
) : Parcelable {

    /**
     * Each setter replaces contact with a copy, so values already built don't change afterwards;
     * fields never set stay "".
     */
    class Builder {
        private var contact = CustomerContact()

        fun email(email: String) = apply { contact = contact.copy(email = email) }

        fun phone(phone: String) = apply { contact = contact.copy(phone = phone) }

        fun build(): CustomerContact = contact
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<CustomerContact> {
        /**
         * orEmpty maps a null read to "", which keeps both fields non-null.
         */
        override fun createFromParcel(parcel: Parcel): CustomerContact =
            CustomerContact(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<CustomerContact?> = arrayOfNulls(size)
    }
}
