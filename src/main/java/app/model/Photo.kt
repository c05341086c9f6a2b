/*
 * Gson-mapped record of one photo attached to a tour, holding its name, path, type code and
 * timestamps, all nullable with null defaults.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Photo(
        @field:SerializedName("id") val id: Int? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("path") val path: String? = null,
        @field:SerializedName("tour_id") val tourId: Int? = null,
        @field:SerializedName("created_at") val createdAt: String? = null,
        @field:SerializedName("updated_at") val updatedAt: String? = null,
        @field:SerializedName("deleted_at") val deletedAt: String? = null,
        @field:SerializedName("type_photo") val typePhoto: Int? = null
) {
    /**
     * Prints all eight properties under the label Photos in place of the generated form.
     */
    override fun toString(): String {
        return "Photos(id=$id, name=$name, path=$path, tourId=$tourId, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt, typePhoto=$typePhoto)"
    }
}
