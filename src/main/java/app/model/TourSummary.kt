package app.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One category row of the tour list: its title and link, the sub-categories shown as chips, the
 * tours in it, and style "VERTICAL" for a two-column grid (any other value, a horizontal row).
 */
data class TourSummary(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("link") val link: String? = null,
    @field:SerializedName("style") val style: String? = null,
    @field:SerializedName("subCategories") val subCategories: List<SubCategory>? = null,
    @field:SerializedName("items") val items: List<TourItem> = arrayListOf()
) : Serializable
