package authentication

import dj.d_2
import vn.wellaren.core.util.Ln

/**
 * Only logs the error at debug level. It is not rethrown or turned into an action.
 */
internal object ErrorLogger : d_2<Throwable> {

    override fun accept(throwable: Throwable) {
        Ln.d(throwable)
    }
}
