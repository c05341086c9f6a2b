/*
 * Edits SharedPreferences through a lambda, then commits synchronously when asked or applies
 * asynchronously otherwise.
 */
package vn.wellaren.core.preference

import android.content.SharedPreferences

internal inline fun SharedPreferences.save(commit: Boolean = false,
                                           action: SharedPreferences.Editor.() -> Unit){
    edit().apply(action).run { if(commit) commit() else apply() }
}
