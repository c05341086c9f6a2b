/*
 * Represents one listed tour mapped from JSON, with two display helpers: formattedPrice and
 * hasExtraText.
 */
package app.model

import com.valmetec.datvemaybay.AppUtils

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class TourItem(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("link") val link: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("image") val image: String? = null,
    @field:SerializedName("extra") val extra: String? = null,
    @field:SerializedName("info") val info: ArrayList<TourSubInfo> = arrayListOf(),
    @field:SerializedName("price") val price: Int = 0,
    @field:SerializedName("oldPrice") val oldPrice: Int = 0
) : Serializable {

    /**
     * It has only a getter and no backing field, so it is worked out again on each read and Gson
     * does not write it out. oldPrice plays no part in it.
     */
    val formattedPrice: String
        get() {
            val priceInt = price
            // A price of 0, which is also the default, shows the fixed text "Liên hệ" instead of
            // calling AppUtils.formatPriceVnd.
            return if (priceInt == 0) {
                "Liên hệ"
            } else {
                AppUtils.formatPriceVnd(priceInt)
            }
        }

    fun hasExtraText(): Boolean {
        // The elvis operator binds tighter than >=, so a null extra counts as length 0: "abc"
        // gives true, while "ab" or null gives false.
        return extra?.length ?: 0 >= 3
    }

    override fun toString(): String {
        return "TourItem(id=$id, link=$link, title=$title, image=$image, extra=$extra, " +
                "info=$info, price=$price, oldPrice=$oldPrice)"
    }
}
