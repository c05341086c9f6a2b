/*
 * Draws a gray horizontal timeline: a line across the full width at y = 8 with a dot at each end,
 * plus a dot at each inner boundary between proportional segments given by setStops. Calling
 * setStops stores the list and asks for a redraw through postInvalidate, which may be called from
 * any thread.
 */
package com.valmetec.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DurationView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * Created by initPaint during init; onDraw dereferences it with !!.
     */
    var paint: Paint? = null
    private val color: Int = Color.GRAY
    private var stops: ArrayList<Int> = ArrayList()

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        initPaint()
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up on the next draw.
     */
    fun setStops(stops: java.util.ArrayList<Int>) {
        this.stops = stops
        postInvalidate()
    }

    fun initPaint() {
        paint = Paint()
        paint!!.color = color
        paint!!.isAntiAlias = true
        paint!!.strokeWidth = measuredWidthAndState.toFloat()
        paint!!.style = Paint.Style.FILL
        paint!!.strokeJoin = Paint.Join.ROUND
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.strokeWidth = 3f
    }

    override fun onDraw(canvas: Canvas) {
        // The end dots have radius 5 and centres 5 px in, so they sit fully inside the view's
        // width.
        canvas.drawLine(0f, 8f, measuredWidth.toFloat(), 8f, paint!!)
        canvas.drawCircle(5f, 8f, 5f, paint!!)
        canvas.drawCircle(measuredWidth - 5f, 8f, 5f, paint!!)
        if (stops.size > 0) {
            // Example: stops [1, 3] on a 200 px view give a total of 4, so one dot lands at 1/4 ×
            // 200 = 50. The last stop reaches 200 and is skipped because the end dot is already
            // drawn.
            var total = 0
            for (stop in stops){
                total += stop
            }
            // Place a dot at each boundary between segments, sized by their share of the total
            var drawPos = 0f
            for ((index, stop) in stops.withIndex()) {
                drawPos += (stop.toFloat() / total) * measuredWidth
                if (index < stops.size - 1) {
                    canvas.drawCircle(drawPos,
                        8f, 5f, paint!!)
                }
            }
        }
    }
}
