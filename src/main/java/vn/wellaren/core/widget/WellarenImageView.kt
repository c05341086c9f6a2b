/*
 * Image view that swaps its color filter as its drawable state changes. Construction reads a tint
 * color list and two flags from XML attributes, and falls back to a bundled state list when no
 * tint is given. On each state change with a stateful tint, the tint color for the current state
 * picks the filter. A non-zero color gives grayscale or that color; zero gives the theme main
 * color or no filter.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import vn.wellaren.core.R

class WellarenImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Changes to these fields take effect only at the next drawable state change, because the
     * filter is recomputed only from drawableStateChanged.
     */
    var tint: ColorStateList? = null
    var useSaturationEffect = true
    var backgroundFilter = false

    // Grayscale filter applied when the current state has a tint color
    private val saturationFilter: ColorMatrixColorFilter by lazy {
        val cm = ColorMatrix().apply {
            setSaturation(0f)
        }
        ColorMatrixColorFilter(cm)
    }

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun enableColorFilter() {
        // States missing from the tint list resolve to the default 0, which selects the
        // theme-color or clear branch.
        val colorStateList = tint?.getColorForState(drawableState, 0) as Int

        if (colorStateList != 0) {
            if (useSaturationEffect) {
                colorFilter = saturationFilter
            } else {
                setColorFilter(colorStateList)
            }
        } else {
            if (backgroundFilter) {
                setColorFilter(ColorTextUtils.getThemeMainColor(context))
            } else {
                clearColorFilter()
            }
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.WellarenImageView, defStyleAttr, 0
        )
        tint = a.getColorStateList(R.styleable.WellarenImageView_py_tintColorStates)
        useSaturationEffect =
            a.getBoolean(R.styleable.WellarenImageView_py_useSaturationEffect, true)
        backgroundFilter = a.getBoolean(R.styleable.WellarenImageView_py_backgroundFilter, false)
        a.recycle()
        if (tint == null) {
            tint = ContextCompat.getColorStateList(context, R.drawable.py_state_image_view)
        }

        // The superclass constructor has already loaded any src drawable, so the theme color is
        // applied at construction only when an image is present.
        drawable?.apply {
            if (backgroundFilter) {
                this@WellarenImageView.setColorFilter(ColorTextUtils.getThemeMainColor(context))
            }
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (tint != null && tint!!.isStateful) {
            enableColorFilter()
        }
    }
}
