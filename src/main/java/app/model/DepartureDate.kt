package app.model

import json.JsonKey

/**
 * Every field is nullable with a null default, so JSON missing any key still maps. Prices come as
 * plain and _vat pairs for adult, child and baby. Dates stay unparsed strings.
 */
data class DepartureDate(
        @field:JsonKey("id") val id: Int? = null,
        @field:JsonKey("tour_id") val tourId: Int? = null,
        @field:JsonKey("estimate_price") val estimatePrice: Int? = null,
        @field:JsonKey("child_price") val childPrice: Int? = null,
        @field:JsonKey("baby_price") val babyPrice: Int? = null,
        @field:JsonKey("from_date") val fromDate: String? = null,
        @field:JsonKey("from_date_string") val fromDateString: String? = null,
        @field:JsonKey("book_seat") val bookSeat: Int? = null,
        @field:JsonKey("number_guest") val numberGuest: Int? = null,
        @field:JsonKey("departure_date") val departureDate: String? = null,
        @field:JsonKey("return_date") val returnDate: String? = null,
        @field:JsonKey("created_at") val createdAt: String? = null,
        @field:JsonKey("updated_at") val updatedAt: String? = null,
        @field:JsonKey("estimate_price_vat") val estimatePriceVat: Int? = null,
        @field:JsonKey("child_price_vat") val childPriceVat: Int? = null,
        @field:JsonKey("baby_price_vat") val babyPriceVat: Int? = null
) {
    /**
     * Replaces the generated toString only to label the output DepartureDates; fields print in
     * constructor order.
     */
    override fun toString(): String {
        return "DepartureDates(id=$id, tourId=$tourId, estimatePrice=$estimatePrice, childPrice=$childPrice, babyPrice=$babyPrice, fromDate=$fromDate, fromDateString=$fromDateString, bookSeat=$bookSeat, numberGuest=$numberGuest, departureDate=$departureDate, returnDate=$returnDate, createdAt=$createdAt, updatedAt=$updatedAt, estimatePriceVat=$estimatePriceVat, childPriceVat=$childPriceVat, babyPriceVat=$babyPriceVat)"
    }
}
