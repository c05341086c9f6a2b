/*
 * Most of these view helpers write visibility, errors, tags, bitmaps or text only when the new
 * value differs, so repeated calls leave unchanged state alone, and the helpers with nullable
 * receivers do nothing on null.
 */
package vn.wellaren.core.ext

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import vn.wellaren.core.widget.WellarenImageView

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun TextInputLayout?.hideError() {
    this?.run {
        if (isErrorEnabled) {
            isErrorEnabled = false
        }
    }
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.removeFocus() {
    clearFocus()
    isFocusable = false
    isFocusableInTouchMode = true
}

fun WellarenImageView.setBitmapIfNotSame(bitmap: Bitmap?) {
    val currBitmap = (drawable as? BitmapDrawable)?.bitmap
    // Bitmap.sameAs compares size, config and pixels and returns false for null, so passing null
    // replaces a shown bitmap; a drawable that is not a BitmapDrawable is always replaced.
    if (currBitmap == null || !currBitmap.sameAs(bitmap)) {
        setImageBitmap(bitmap)
    }
}

fun TextInputLayout?.showError(error: String?) {
    // An empty message returns early, so this never clears an error, and a message equal to the
    // shown one ignoring case, such as required over Required, is left alone.
    if (error.isNullOrEmpty()) {
        return
    }

    if (this == null || isErrorEnabled) {
        if (this?.error?.toString().equals(error, true)) {
            return
        }
    }
    this?.isErrorEnabled = true
    if (this?.error?.toString().equals(error, true).not()) {
        this?.error = error
    }
}

fun View?.tagStringExtra(extraData: String?) {
    if (extraData.isNullOrEmpty()) {
        return
    }

    val prevData = this?.tag as? String
    if (prevData.isNullOrEmpty() || prevData.equals(extraData, true).not()) {
        this?.tag = extraData
    }
}

fun AppCompatTextView?.textIfEmpty(text: String = "") {
    if (this?.text.toString().trim().isEmpty()) {
        this?.text = text
    }
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
