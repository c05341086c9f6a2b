/*
 * Wraps a NavigationOption in a Parcelable, defaulting to NavigationOption.MethodList() when none
 * is given.
 */
package app.payment.state

import android.os.Parcel
import android.os.Parcelable
import app.payment.state.navigation.NavigationOption

data class SelectPaymentMethod(val navigationOption: NavigationOption = NavigationOption.MethodList()) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written with its class header, so the creator can rebuild the concrete NavigationOption
        // subtype using this class's class loader.
        parcel.writeParcelable(navigationOption, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectPaymentMethod> = SelectPaymentMethodCreator()
    }

    class SelectPaymentMethodCreator : Parcelable.Creator<SelectPaymentMethod>
    {

        override fun createFromParcel(parcel: Parcel): SelectPaymentMethod {
            return SelectPaymentMethod(
                    parcel.readParcelable(SelectPaymentMethod::class.java.getClassLoader()))
        }

        override fun newArray(size: Int): Array<SelectPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
