package vn.wellaren.core.util

/** Logs a warning: the message, then the throwable's stack trace when one is given. */
fun Ln.ww(message: String, t: Throwable? = null) {
    if (t != null) Ln.w(t, message) else Ln.w(message)
}
