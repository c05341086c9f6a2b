/*
 * General helpers for optionals, null branching, URL query encoding, catching exceptions and
 * building a context whose resources use a chosen language.
 */
package vn.wellaren.core.ext

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.net.URLEncoder
import java.util.Locale
import vn.wellaren.core.util.Ln
import vn.wellaren.core.util.Optional
import vn.wellaren.model.Language

fun <T> T.asOptional() = Optional(this)

inline fun <T : Any> T?.ifNull(function: () -> Unit, otherwise: (T) -> Unit) {
    if (this == null) {
        function()
    } else {
        otherwise(this)
    }
}

fun <T> List<T>?.orEmpty(): List<T> = this ?: mutableListOf()

fun Double?.orZero() = this ?: 0.0

/**
 * Each key and value is form-encoded as UTF-8 and the pairs are joined with &, so {"a b": "c&d"}
 * gives a+b=c%26d and an empty map gives an empty string.
 */
fun Map<String, String>.toEncodedUrl(): String {
    return map {
        "${URLEncoder.encode(it.key, "UTF-8")}=" +
                URLEncoder.encode(it.value, "UTF-8")
    }.joinToString("&")
}

inline fun tryBlock(body: () -> Unit, noinline onError: ((e: Exception) -> Unit)? = null) {
    try {
        body()
    } catch (e: Exception) {
        Ln.d(e)
        onError?.invoke(e)
    }
}

fun Context.wrap(language: Language = Language.VIETNAMESE): Context {
    var context = this
    Locale.setDefault(language.locale)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // A linked set keeps the chosen locale first and drops its repeat from the device
        // defaults, so chosen X with defaults [A, X] gives [X, A].
        val locales = linkedSetOf(
            language.locale
        ).apply {
            val defaultLocales = LocaleList.getDefault()
            for (i in 0 until defaultLocales.size()) {
                add(defaultLocales.get(i))
            }
        }.toTypedArray()
        val configuration = Configuration(context.resources.configuration)
        configuration
            .setLocales(LocaleList(*locales))
        context = context.createConfigurationContext(configuration)
    } else {
        // Before N, the context's own resources configuration is changed in place and the same
        // context is returned.
        val configuration = context.resources.configuration
        configuration.locale = language.locale
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    return context
}
