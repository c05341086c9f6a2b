package app.model

import java.io.Serializable

import ue.c_2

data class SubCategory(
    @field:c_2("text") val text: String? = null,
    @field:c_2("link") val link: String? = null
) : Serializable {

    /**
     * The output label is SubCat, not the class name.
     */
    override fun toString(): String {
        return "SubCat(text=$text, link=$link)"
    }
}
