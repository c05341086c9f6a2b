package app.model

import json.JsonKey

/**
 * All fields are nullable with null defaults, so partial JSON still maps.
 */
data class Photo(
        @field:JsonKey("id") val id: Int? = null,
        @field:JsonKey("name") val name: String? = null,
        @field:JsonKey("path") val path: String? = null,
        @field:JsonKey("tour_id") val tourId: Int? = null,
        @field:JsonKey("created_at") val createdAt: String? = null,
        @field:JsonKey("updated_at") val updatedAt: String? = null,
        @field:JsonKey("deleted_at") val deletedAt: String? = null,
        @field:JsonKey("type_photo") val typePhoto: Int? = null
) {
    /**
     * Replaces the generated toString to label the output Photos; field order is unchanged.
     */
    override fun toString(): String {
        return "Photos(id=$id, name=$name, path=$path, tourId=$tourId, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt, typePhoto=$typePhoto)"
    }
}
