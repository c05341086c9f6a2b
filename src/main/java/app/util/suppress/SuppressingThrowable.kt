/*
 * Extends Kotlin's internal platform implementation, which only the file-level suppressions make
 * reachable, to attach suppressed exceptions. It calls Throwable.addSuppressed on Android API 19
 * and up, and also on a plain JVM, where the reflective read of Build.VERSION.SDK_INT fails and
 * yields null. In every other case it falls back to the base behavior.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.util.suppress

open class SuppressingThrowable : kotlin.internal.PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) {

            cause.addSuppressed(exception)

        } else {

            super.addSuppressed(cause, exception)

        }
    }

    object BuildVersion {

        @JvmField
        val sdkInt: Int? = try {

            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntValue = buildVersionClass.getField("SDK_INT").get(null) as? Int

            sdkIntValue?.takeIf { it > 0 }

        } catch (ignore: Throwable) {
            null
        }

    }

    fun isAtLeastSdk(sdkInt: Int): Boolean {
        val currentSdk = BuildVersion.sdkInt

        // for JVM we ignore SDK checks
        return currentSdk == null || currentSdk >= sdkInt
    }

}
