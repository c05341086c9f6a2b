package app.bus

import ue.c_2

/**
 * Omitting ratings from the constructor yields an empty Ratings, not null.
 */
data class Company(
        @c_2("id")
        val id: Int? = null,
        @c_2("name")
        val name: String? = null,
        @c_2("image")
        val image: String? = null,
        @c_2("ratings")
        val ratings: Ratings? = Ratings()
)
