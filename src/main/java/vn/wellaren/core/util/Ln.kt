/*
 * Wraps android.util.Log with level filtering. Each public d/e/i/v/w call compares its level with
 * the shared config.minimumLogLevel and returns 0 when the level is filtered out. Otherwise it
 * turns the message into text, applies String.format only when arguments are given, and passes the
 * result to Print. Print tags every line with config.scope; when the minimum is DEBUG or lower, it
 * adds the caller's file and line to the tag and prefixes the text with the thread name. Each call
 * returns the byte count from Log.println.
 */
package vn.wellaren.core.util

import android.util.Log
import androidx.annotation.Keep
import java.io.InputStream
import java.io.Reader

@Keep
object Ln {
    /**
     * Always keeps the first element, with null giving "", but skips later elements that are null
     * or blank. For example, [null, "a", " ", "b"] gives ", a, b".
     */
    private fun <T> join(delimiter: String, collection: Collection<T>?): String {
        var result = ""
        if (collection != null && (collection.isNotEmpty())) {
            val iter = collection.iterator()
            val sb = StringBuilder(toString(iter.next()))
            while (iter.hasNext()) {
                val next = iter.next()
                if (next != null && notEmpty(next)) {
                    sb.append(delimiter).append(toString(next))
                }
            }
            result = sb.toString()
        }
        return result
    }

    /**
     * An item counts as blank when it holds only whitespace or control characters (code <= ' ').
     */
    private fun notEmpty(item: Any): Boolean = toString(item).trim { it <= ' ' }.isNotEmpty()

    /**
     * Reads an InputStream or Reader to its end, so the stream is consumed. Arrays and collections
     * are joined with ", ", and null becomes defaultWhenNull.
     */
    private fun toString(item: Any?, defaultWhenNull: String = ""): String {
        return item?.run {
            (this as? InputStream)?.let { it.reader().readText() } ?:
            (this as? Reader)?.let { it.readText() } ?:
            when(this) {
                is Array<*> -> join(", ", *this)
                is Collection<*> -> join(", ", this)
                else -> toString()
            }
        } ?: defaultWhenNull
    }

    /**
     * Wraps the varargs as a list so that arrays reuse the collection join.
     */
    private fun <T> join(delimiter: String, vararg items: T): String {
        return join(delimiter, items.asList())
    }

    /**
     * This is read on every call, so a change applies at once to all later logging.
     */
    internal var config: BaseConfig = BaseConfig()

    interface Config

    class BaseConfig internal constructor(): Config {
        /**
         * Log levels rise from VERBOSE (2) to ERROR (6). A level is printed only when it is at
         * least this value.
         */
        var minimumLogLevel: Int = Log.VERBOSE
        var scope: String = ""
    }

    private val print: Print = Print()

    fun d(message: Any, vararg args: Any): Int {
        // With the minimum set to WARN (5), DEBUG (3) fails this check and the call returns 0
        // without formatting.
        if(config.minimumLogLevel > Log.DEBUG) return 0
        var string = toString(message)
        // Skipping format when there are no args lets a message with a literal % pass through
        // unchanged.
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.DEBUG, string)
    }

    /**
     * Logs only the stack trace, with no message line.
     */
    fun d(t: Throwable): Int {
        var writtenBytes = 0
        if (config.minimumLogLevel <= Log.DEBUG) {
            writtenBytes = print.println(Log.DEBUG, Log.getStackTraceString(t))
        }
        return writtenBytes
    }

    fun d(throwable: Throwable, message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.DEBUG) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        // The message and the stack trace go out as one Log.println entry, separated by a newline.
        return print.println(Log.DEBUG, "$string\n${Log.getStackTraceString(throwable)}")
    }

    fun e(message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.ERROR) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.ERROR, string)
    }

    fun e(throwable: Throwable, message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.ERROR) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.ERROR, "$string\n${Log.getStackTraceString(throwable)}")
    }

    fun e(t: Throwable): Int {
        var writtenBytes = 0
        if (config.minimumLogLevel <= Log.ERROR) {
            writtenBytes = print.println(Log.ERROR, Log.getStackTraceString(t))
        }
        return writtenBytes
    }

    fun i(message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.INFO) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.INFO, string)
    }

    fun i(throwable: Throwable, message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.INFO) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.INFO, "$string\n${Log.getStackTraceString(throwable)}")
    }

    fun i(t: Throwable): Int {
        var writtenBytes = 0
        if (config.minimumLogLevel <= Log.INFO) {
            writtenBytes = print.println(Log.INFO, Log.getStackTraceString(t))
        }
        return writtenBytes
    }

    fun v(message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.VERBOSE) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.VERBOSE, string)
    }

    fun v(throwable: Throwable, message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.VERBOSE) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.VERBOSE, "$string\n${Log.getStackTraceString(throwable)}")
    }

    fun v(t: Throwable): Int {
        var writtenBytes = 0
        if (config.minimumLogLevel <= Log.VERBOSE) {
            writtenBytes = print.println(Log.VERBOSE, Log.getStackTraceString(t))
        }
        return writtenBytes
    }

    fun w(message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.WARN) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.WARN, string)
    }

    fun w(throwable: Throwable, message: Any, vararg args: Any): Int {
        if(config.minimumLogLevel > Log.WARN) return 0
        var string = toString(message)
        if (args.isNotEmpty()) string = String.format(string, *args)
        return print.println(Log.WARN, "$string\n${Log.getStackTraceString(throwable)}")
    }

    fun w(t: Throwable): Int {
        var writtenBytes = 0
        if (config.minimumLogLevel <= Log.WARN) {
            writtenBytes = print.println(Log.WARN, Log.getStackTraceString(t))
        }
        return writtenBytes
    }

    class Print internal constructor() {
        /**
         * Thread names are added under the same DEBUG condition that adds the caller location to
         * the tag.
         */
        private fun processMessage(msg: String): String {
            return if(Ln.config.minimumLogLevel <= Log.DEBUG)
                "${Thread.currentThread().name} $msg"
            else msg
        }

        /**
         * Returns what Log.println returns, which is the number of bytes written.
         */
        internal fun println(level: Int, msg: String): Int {
            return Log.println(
                level,
                scope,
                processMessage(msg)
            )
        }

        companion object {
            /**
             * This is recomputed on each call, so the tag follows the current config.
             */
            internal val scope: String get() = with(Ln) {
                if (config.minimumLogLevel <= Log.DEBUG) {
                    // The frame index below depends on a fixed call depth between Ln's public
                    // method and this getter, so adding or removing a wrapper layer shifts which
                    // frame is used.
                    val stackTraces = Thread.currentThread().stackTrace
                    // Get calling method of Ln
                    val caller = stackTraces[5]
                    return "${config.scope}/${caller.fileName}:${caller.lineNumber}"
                }
                return "${config.scope}"
            }
        }
    }
}
