/*
 * Holds a bus company's id, name, image and ratings as parsed by Gson; every field may be null.
 */
package app.bus

import com.google.gson.annotations.SerializedName

data class Company(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("ratings")
        val ratings: Ratings? = Ratings()
)
