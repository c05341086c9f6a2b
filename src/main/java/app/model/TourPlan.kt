/*
 * Holds one entry of a tour's plan as mapped from JSON, with a check on the length of the
 * thumbnail string.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The meal and night flags stay Int? as the JSON gives them; nothing here turns them into Boolean.
 * The key "id" fills planId.
 */
data class TourPlan(
    @field:SerializedName("id") val planId: Int? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("transfer_id") val transferId: Int? = null,
    @field:SerializedName("is_breakfast") val isBreakfast: Int? = null,
    @field:SerializedName("is_lunch") val isLunch: Int? = null,
    @field:SerializedName("is_dinner") val isDinner: Int? = null,
    @field:SerializedName("tour_id") val tourId: Int? = null,
    @field:SerializedName("thumbnail") val thumbnail: String? = null,
    @field:SerializedName("is_midle_night") val isMidleNight: Int? = null,
    @field:SerializedName("time_title") val timeTitle: String? = null,

) {
    fun hasLongThumbnail(): Boolean {
        // A null thumbnail counts as length 0, so it gives false. A 27-character string gives true
        // and a 26-character one gives false.
        return this.thumbnail?.length ?: 0 >= 27
    }

    /**
     * Prints under the label Plans.
     */
    override fun toString(): String {
        return "Plans(id=$planId, title=$title, description=$description, " +
                "transferId=$transferId, isBreakfast=$isBreakfast, isLunch=$isLunch, " +
                "isDinner=$isDinner, tourId=$tourId, thumbnail=$thumbnail, " +
                "isMidleNight=$isMidleNight, timeTitle=$timeTitle)"
    }
}
