/*
 * Serializable holder for a nullable Date that starts as its creation time.
 */
package aircraft.svg

import java.io.Serializable
import java.util.Date

class TimestampHolder : Serializable{
    var timestamp: Date? = Date()
}
