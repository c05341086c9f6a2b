/*
 * Holds a company's overall score and comment count read from JSON, plus a text summary.
 */
package app.bus

import com.google.gson.annotations.SerializedName

data class Ratings(
        @SerializedName("overall")
        val overall: Double? = null,
        @SerializedName("comments")
        val comments: Int? = null
) {
    /**
     * Nulls print as they are, so 4.5 with no count gives "4.5 (null)".
     */
    fun getSummary(): String {
        return "$overall ($comments)"
    }
}
