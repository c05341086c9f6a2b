package app.model

import com.valmetec.datvemaybay.AppUtils

import java.io.Serializable

import ue.c_2

data class TourItem(
    @field:c_2("id") val id: String? = null,
    @field:c_2("link") val link: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("image") val image: String? = null,
    @field:c_2("extra") val extra: String? = null,
    @field:c_2("info") val info: ArrayList<TourSubInfo> = arrayListOf(),
    @field:c_2("price") val price: Int = 0,
    @field:c_2("oldPrice") val oldPrice: Int = 0
) : Serializable {

    val formattedPrice: String
        get() {
            val priceInt = price
            // A price of 0, which is also the default, shows the fixed text "Liên hệ" instead of
            // calling AppUtils.dinhDangTien.
            return if (priceInt == 0) {
                "Liên hệ"
            } else {
                AppUtils.dinhDangTien(priceInt)
            }
        }

    fun hasExtraText(): Boolean {
        // A null extra counts as length 0; three or more characters return true.
        return extra?.length ?: 0 >= 3
    }

    override fun toString(): String {
        return "TourItem(id=$id, link=$link, title=$title, image=$image, extra=$extra, " +
                "info=$info, price=$price, oldPrice=$oldPrice)"
    }
}
