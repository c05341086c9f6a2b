/*
 * Draws one cell of a flexbox seat map, which is either a text-only label or a coloured seat card.
 * The constructor picks the kind from the title and sizes the cell. setSeatInfo later binds a
 * SeatOption, colours the card and makes an available seat clickable. A click calls select(true),
 * which asks the owning activity's seat map fragment whether more seats may be taken and hands
 * this view to it through onSeatSelected. select(false) restores the option colour.
 */
package com.valmetec.view.ui.seatmap

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.DialogBinding2
import com.valmetec.datvemaybay.R
import com.google.android.flexbox.FlexboxLayout
import com.valmetec.view.ui.bus.BusSelectActivity
import seatmap.SeatIdentifierTitle
import seatmap.SeatOption

class SeatView(context: Context, seatTitle: SeatIdentifierTitle, rowId: String, rmLine: Float, isReturn: Boolean, isBusSeat: Boolean) : LinearLayout(context) {

    /**
     * Stays null until setSeatInfo binds it; select(false) recolours only when it is set.
     */
    var seatOption: SeatOption? = null
    var isSelect = false
    lateinit var binding: DialogBinding2
    var seatId = ""

    var isBusSeat = false
    /**
     * True for cells whose title is null or empty; these show no seat card.
     */
    var isIndex = false
    /**
     * Chooses the outbound or return fragment of SelectSeatActivity when this seat is selected.
     */
    var isReturn = false

    init {
        this.isBusSeat = isBusSeat

        binding = DialogBinding2.inflate(LayoutInflater.from(context), this, false)
        binding.messageText.setText(seatTitle.value)
        addView(binding.root)

        // A null or empty title hides the card and keeps the text content; any other title hides
        // contentA instead.
        when {
            seatTitle.value.isNullOrEmpty() -> {
                binding.cardView.visibility = View.GONE
                isIndex = true
            }
            else -> {
                binding.contentA.visibility = View.GONE
                isIndex = false
            }
        }

        val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.isReturn = isReturn
        // rmLine is the fraction of the flex line this cell takes: 0.1 fits ten cells per row.
        layoutParams.setFlexBasisPercent(rmLine)
        setLayoutParams(layoutParams)

        // Bus seats become square at 1.2 times the card's layout height, so a height of 50 gives
        // 60 by 60.
        if (isBusSeat) {
            val lp: ViewGroup.LayoutParams = binding.cardView.getLayoutParams()
            val newWidth = (lp.height * 1.2).toInt()
            lp.height = newWidth
            lp.width = newWidth

            binding.cardView.setLayoutParams(lp)
        }
    }

    fun select(select: Boolean) {
        try {
            if (this.isBusSeat) {
                // The context must be the matching activity type; a mismatch throws a
                // ClassCastException, which the catch below only prints.
                val activity = context as BusSelectActivity
                if (select) {
                    if (activity.seatMapFragment.canSelectMoreSeats()) {
                        binding.cardView.setCardBackgroundColor(Color.parseColor("#FB953B"))
                    } else {
                        Toast.makeText(getContext(), "Bạn đã chọn đủ số ghế cho phép", Toast.LENGTH_SHORT).show()
                    }
                    // The fragment is notified whether or not the colour changed above.
                    activity.seatMapFragment.onSeatSelected(this)
                } else {
                    if (seatOption != null) {
                        binding.cardView.setCardBackgroundColor(Color.parseColor("#" + seatOption?.color))
                    }
                    isSelect = select
                }
            } else {
                val activity = context as SelectSeatActivity
                if (select) {
                    if (activity.getFragment(isReturn).canSelectMoreSeats()) {
                        binding.cardView.setCardBackgroundColor(Color.parseColor("#FB953B"))
                    } else {
                        Toast.makeText(getContext(), "Bạn đã chọn đủ số ghế cho phép", Toast.LENGTH_SHORT).show()
                    }
                    activity.getFragment(isReturn).onSeatSelected(this)
                } else {
                    if (seatOption != null) {
                        binding.cardView.setCardBackgroundColor(Color.parseColor("#" + seatOption?.color))
                    }
                    isSelect = select
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes no colour despite its name; it sets the rectangle drawable as this view's background.
     */
    fun setBackgroundColor() {
        setBackgroundResource(R.drawable.rectangle)
    }

    fun setSeatInfo(seatOption: SeatOption) {
        try {
            binding.contentB.visibility = View.VISIBLE
            // Bus seats show the option text in messageText; other seats show the row index in
            // titleText.
            if (isBusSeat) binding.messageText.text = seatOption.text.toString() else binding.titleText.text = seatOption.rowIndex.toString()

            this.seatOption = seatOption
            // The colour field is used as hex digits without the leading hash. A value that
            // Color.parseColor rejects throws, and the visibility and click steps below are then
            // skipped.
            binding.cardView.setCardBackgroundColor(Color.parseColor("#" + seatOption.color))
            binding.cardView.visibility = VISIBLE

            // Unavailable seats get no click listener, so tapping them does nothing.
            if (seatOption.available) {
                binding.cardView.setOnClickListener { select(true) }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
