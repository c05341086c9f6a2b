package app.bus

import ue.c_2

data class Ratings(
        @c_2("overall")
        val overall: Double? = null,
        @c_2("comments")
        val comments: Int? = null
) {
    /**
     * Nulls print as "null"; e.g. overall 4.5, comments 12 gives "4.5 (12)".
     */
    fun getSummary(): String {
        return "$overall ($comments)"
    }
}
