/*
 * A text field that rewrites its text through a mask and offers a tappable clear icon at its end.
 * Subclasses supply the input type and mask, and may supply a hint. init calls those overrides
 * while the subclass's own properties are still unset, so they must not rely on them. MaskWatcher
 * reformats after each change and then refreshes the icon, as focus changes also do.
 */
package vn.wellaren.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat

/**
 * A text field that formats what is typed into its mask ('#' stands for one typed character, the
 * other characters are put in between), and can show a clear icon at its end while it has text
 * and focus.
 */
abstract class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : WellarenEditText(context, attrs, defStyleAttr) {

    /**
     * The caller's switch. The icon also needs focus and non-empty text.
     */
    private var clearIconShown = true
    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)

    /** The hint set when the field is made; null keeps the hint from the layout. */
    open fun getCustomHint(): String? = null

    abstract fun getCustomInputType(): Int

    abstract fun getMaskPattern(): String

    init {
        getCustomHint()?.let { hint = it }
        inputType = getCustomInputType()
        addTextChangedListener(MaskWatcher())
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
    }

    fun showClearIcon(show: Boolean) {
        clearIconShown = show
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val icon = if (clearIconShown && hasFocus() && !text.isNullOrEmpty()) clearIcon else null
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        setCompoundDrawables(null, null, icon, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end (right) drawable, the only one updateClearIcon sets.
        val icon = compoundDrawables[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingRight - icon.bounds.width()) {
            // Emptying the text runs MaskWatcher, which then hides the icon.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }

    private inner class MaskWatcher : TextWatcher {
        private var formatting = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            if (formatting) return
            val pattern = getMaskPattern()
            if (pattern.isNotEmpty()) {
                // Only letters and digits count as typed. With pattern "#### ####", typing 123456
                // gives "1234 56". The loop stops when typed characters run out, so no trailing
                // separator appears, and characters beyond the pattern's '#' count are dropped.
                val typed = s.filter { it.isLetterOrDigit() }
                val masked = StringBuilder()
                var next = 0
                for (c in pattern) {
                    if (next >= typed.length) break
                    masked.append(if (c == '#') typed[next++] else c)
                }
                if (masked.toString() != s.toString()) {
                    // replace calls afterTextChanged again, and the flag makes that nested call
                    // return at once.
                    formatting = true
                    s.replace(0, s.length, masked)
                    formatting = false
                }
            }
            updateClearIcon()
        }
    }
}
