/*
 * Gson-mapped note holding category, label and content under the same JSON keys, with value
 * equality over all three fields.
 */
package app.bus

import com.google.gson.annotations.SerializedName

class BusNote(
    @field:SerializedName("category") private var category: Int? = null,
    @field:SerializedName("label") private var label: String? = null,
    @field:SerializedName("content") private var content: String? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusNote) return false

        if (category != other.category) return false
        if (label != other.label) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Combines the same three fields as equals with a factor of 31, counting null as 0, so equal
     * notes hash alike; a note with all fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BusNote(id=$category, name=$label, image=$content)"
    }

}
