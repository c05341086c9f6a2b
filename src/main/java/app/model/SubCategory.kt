/*
 * Holds one text and link pair mapped from the JSON keys "text" and "link"; toString labels it
 * SubCat.
 */
package app.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SubCategory(
    @field:SerializedName("text") val text: String? = null,
    @field:SerializedName("link") val link: String? = null
) : Serializable {

    override fun toString(): String {
        return "SubCat(text=$text, link=$link)"
    }
}
