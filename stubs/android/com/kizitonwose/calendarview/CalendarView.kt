// Stand-in for the kizitonwose CalendarView 1.x library, which no registry serves. A horizontal
// list of months, one page each: a month shows its header, its weeks of day cells and its
// footer, inflated from the layouts named by the cv_dayViewResource, cv_monthHeaderResource and
// cv_monthFooterResource attributes and bound through the binders the app sets.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

/**
 * Every month is laid out in a horizontal list that snaps one month per page, and no
 * cv_orientation or cv_scrollMode attribute is read; the library defaults to a vertical list that
 * scrolls continuously.
 */
open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var monthFooterBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    /** Called with the month shown once it settles, after a swipe or a scrollToMonth. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private val dayViewResource = layoutAttribute(attrs, "cv_dayViewResource")
    private val monthHeaderResource = layoutAttribute(attrs, "cv_monthHeaderResource")
    private val monthFooterResource = layoutAttribute(attrs, "cv_monthFooterResource")
    private var months: List<CalendarMonth> = emptyList()
    private var notifiedMonth: CalendarMonth? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    private fun layoutAttribute(attrs: AttributeSet?, name: String): Int {
        val attr = resources.getIdentifier(name, "attr", context.packageName)
        if (attrs == null || attr == 0) return 0
        val values = context.obtainStyledAttributes(attrs, intArrayOf(attr))
        try {
            return values.getResourceId(0, 0)
        } finally {
            values.recycle()
        }
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { it <= endMonth }
            .map { buildMonth(it, firstDayOfWeek) }
            .toList()
        notifiedMonth = null
        adapter = MonthAdapter()
    }

    fun scrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position < 0) return
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        post { notifyMonthScrolled() }
    }

    private fun buildMonth(month: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        val last = month.atEndOfMonth().with(TemporalAdjusters.nextOrSame(firstDayOfWeek.plus(6)))
        val days = generateSequence(first) { it.plusDays(1) }.takeWhile { !it.isAfter(last) }.map {
            val order = YearMonth.from(it).compareTo(month)
            CalendarDay(it, if (order == 0) DayOwner.THIS_MONTH else if (order < 0) DayOwner.PREVIOUS_MONTH else DayOwner.NEXT_MONTH)
        }.toList()
        return CalendarMonth(month, days.chunked(7))
    }

    private fun notifyMonthScrolled() {
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val month = months.getOrNull(position) ?: return
        if (month == notifiedMonth) return
        notifiedMonth = month
        monthScrollListener?.invoke(month)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) notifyMonthScrolled()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        post { notifyMonthScrolled() }
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: ViewContainer? = null
        var footer: ViewContainer? = null
        var days = ArrayList<ViewContainer>()
        var binders: List<Any?> = emptyList()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val binders = listOf(dayBinder, monthHeaderBinder, monthFooterBinder)
            if (binders != holder.binders || holder.days.size != month.weekDays.size * 7) fill(holder, month)
            holder.binders = binders
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            holder.header?.let { headerBinder?.bind(it, month) }
            val footerBinder = monthFooterBinder as MonthHeaderFooterBinder<ViewContainer>?
            holder.footer?.let { footerBinder?.bind(it, month) }
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            month.weekDays.flatten().forEachIndexed { i, day -> binder.bind(holder.days[i], day) }
        }

        /** Inflates the month's cells again and makes a container for each through the binders. */
        private fun fill(holder: MonthHolder, month: CalendarMonth) {
            val inflater = LayoutInflater.from(context)
            holder.root.removeAllViews()
            holder.days.clear()
            holder.header = inflateInto(inflater, monthHeaderResource, holder.root)?.let { monthHeaderBinder?.create(it) }
            for (week in month.weekDays) {
                val row = LinearLayout(context)
                holder.root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                for (day in week) {
                    val cell = if (dayViewResource != 0) inflater.inflate(dayViewResource, row, false) else View(context)
                    // The seven cells share the row's width equally and keep the height their own
                    // layout gives them, whereas the library's default day size makes each cell
                    // square.
                    row.addView(cell, LinearLayout.LayoutParams(0, cell.layoutParams?.height ?: LayoutParams.WRAP_CONTENT, 1f))
                    holder.days.add(dayBinder?.create(cell) ?: ViewContainer(cell))
                }
            }
            holder.footer = inflateInto(inflater, monthFooterResource, holder.root)?.let { monthFooterBinder?.create(it) }
        }

        private fun inflateInto(inflater: LayoutInflater, layout: Int, parent: ViewGroup): View? {
            if (layout == 0) return null
            val view = inflater.inflate(layout, parent, false)
            parent.addView(view)
            return view
        }
    }
}
