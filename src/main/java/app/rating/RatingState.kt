/*
 * Declares an empty class that can be written through Java serialization.
 */
package app.rating

import java.io.Serializable

class RatingState : Serializable
