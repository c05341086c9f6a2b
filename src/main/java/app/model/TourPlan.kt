package app.model

import ue.c_2

/**
 * All fields default to null, so partial records still construct; meal flags are Int, not Boolean.
 */
data class TourPlan(
    @field:c_2("id") val planId: Int? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("description") val description: String? = null,
    @field:c_2("transfer_id") val transferId: Int? = null,
    @field:c_2("is_breakfast") val isBreakfast: Int? = null,
    @field:c_2("is_lunch") val isLunch: Int? = null,
    @field:c_2("is_dinner") val isDinner: Int? = null,
    @field:c_2("tour_id") val tourId: Int? = null,
    @field:c_2("thumbnail") val thumbnail: String? = null,
    @field:c_2("is_midle_night") val isMidleNight: Int? = null,
    @field:c_2("time_title") val timeTitle: String? = null,

) {
    /**
     * Elvis binds tighter than >=, so a null thumbnail counts as length 0; only 27 or more
     * characters return true.
     */
    fun hasLongThumbnail(): Boolean {
        return this.thumbnail?.length ?: 0 >= 27
    }

    override fun toString(): String {
        return "Plans(id=$planId, title=$title, description=$description, " +
                "transferId=$transferId, isBreakfast=$isBreakfast, isLunch=$isLunch, " +
                "isDinner=$isDinner, tourId=$tourId, thumbnail=$thumbnail, " +
                "isMidleNight=$isMidleNight, timeTitle=$timeTitle)"
    }
}
