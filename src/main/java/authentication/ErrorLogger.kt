/*
 * Error consumer that passes each received Throwable to Ln.d, nothing more.
 */
package authentication

import io.reactivex.functions.Consumer
import vn.wellaren.core.util.Ln

internal object ErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Ln.d(throwable)
    }
}
