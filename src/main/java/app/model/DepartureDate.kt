/*
 * Gson-mapped record for one tour departure: adult estimate, child and baby prices with separate
 * VAT variants, dates kept as raw strings, seat and guest counts, and timestamps. Every property
 * is nullable and defaults to null, so a JSON object missing a key leaves that property null
 * rather than failing.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The field: use-site target puts SerializedName on the backing field, which is what Gson reads
 * and writes, so the snake_case JSON keys map onto these camelCase properties.
 */
data class DepartureDate(
        @field:SerializedName("id") val id: Int? = null,
        @field:SerializedName("tour_id") val tourId: Int? = null,
        @field:SerializedName("estimate_price") val estimatePrice: Int? = null,
        @field:SerializedName("child_price") val childPrice: Int? = null,
        @field:SerializedName("baby_price") val babyPrice: Int? = null,
        @field:SerializedName("from_date") val fromDate: String? = null,
        @field:SerializedName("from_date_string") val fromDateString: String? = null,
        @field:SerializedName("book_seat") val bookSeat: Int? = null,
        @field:SerializedName("number_guest") val numberGuest: Int? = null,
        @field:SerializedName("departure_date") val departureDate: String? = null,
        @field:SerializedName("return_date") val returnDate: String? = null,
        @field:SerializedName("created_at") val createdAt: String? = null,
        @field:SerializedName("updated_at") val updatedAt: String? = null,
        @field:SerializedName("estimate_price_vat") val estimatePriceVat: Int? = null,
        @field:SerializedName("child_price_vat") val childPriceVat: Int? = null,
        @field:SerializedName("baby_price_vat") val babyPriceVat: Int? = null
) {
    /**
     * Replaces the generated toString so all sixteen properties print under the label
     * DepartureDates instead of the class name; add any new property here by hand or it will not
     * appear.
     */
    override fun toString(): String {
        return "DepartureDates(id=$id, tourId=$tourId, estimatePrice=$estimatePrice, childPrice=$childPrice, babyPrice=$babyPrice, fromDate=$fromDate, fromDateString=$fromDateString, bookSeat=$bookSeat, numberGuest=$numberGuest, departureDate=$departureDate, returnDate=$returnDate, createdAt=$createdAt, updatedAt=$updatedAt, estimatePriceVat=$estimatePriceVat, childPriceVat=$childPriceVat, babyPriceVat=$babyPriceVat)"
    }
}
