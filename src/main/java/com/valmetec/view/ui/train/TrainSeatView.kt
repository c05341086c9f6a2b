/*
 * Builds one seat cell for a Flexbox train layout. The constructor uses a SeatStyle to pick the
 * cell's width share and which parts of the inflated card show, then bindStyleFlags sets three
 * boolean binding variables from the same style. setSeat attaches seat data, writes the seat
 * number and paints the card by status code. The click listener asks the hosting
 * TrainSelectActivity whether the seat may toggle. setSeat and the listener share the private
 * selected flag, so each can overwrite what the other set.
 */
package com.valmetec.view.ui.train

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.CardSummaryBinding
import com.google.android.flexbox.FlexboxLayout
import com.valmetec.data.model.response.TrainSeatDetail
import java.io.Serializable

class TrainSeatView : LinearLayout {
    lateinit var binding: CardSummaryBinding
    lateinit var mStyle: SeatStyle
    /**
     * Stays null until setSeat runs, and clicks do nothing while it is null.
     */
    var seatDetail: TrainSeatDetail? = null
    private var selected = false

    constructor(context: Context, style: SeatStyle) : super(context) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToParent false and added on the next line, so the card root becomes
        // this view's child.
        binding = CardSummaryBinding.inflate(layoutInflater, this, false)
        mStyle = style
        this.addView(binding.root)
        val layoutParam = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT)
        // A basis of 0.18 takes about 18% of the line width. Styles without their own case below
        // keep it, while 0.48 fits two cells per line and 0.32 fits three.
        layoutParam.setFlexBasisPercent(0.18f)
        this.layoutParams = layoutParam
        if (style === SeatStyle.WAY_SPACE) {
            binding.cardRoot.visibility = GONE
        } else if (style === SeatStyle.CENTER_SPACE) {
            layoutParam.setFlexBasisPercent(0.9f)
            binding.cardRoot.visibility = GONE
            binding.divider.visibility = VISIBLE
        } else if (style === SeatStyle.SEAT_ROOM_4) {
            layoutParam.setFlexBasisPercent(0.48f)
            binding.cardRoot.visibility = VISIBLE
            binding.divider.visibility = GONE
        } else if (style === SeatStyle.SEAT_ROOM_6) {
            layoutParam.setFlexBasisPercent(0.32f)
            binding.cardRoot.visibility = VISIBLE
            binding.divider.visibility = GONE
        } else if (style === SeatStyle.SEAT_ROOM_TITLE) {
            layoutParam.setFlexBasisPercent(0.32f)
            binding.cardRoot.visibility = GONE
            binding.divider.visibility = GONE
            binding.titleText.visibility = VISIBLE
        } else if (style === SeatStyle.HIDDEN_SEAT) {
            binding.cardRoot.visibility = GONE
            binding.divider.visibility = GONE
            binding.titleText.visibility = GONE
        } else {
            binding.cardRoot.visibility = VISIBLE
        }

        bindStyleFlags()

        this.setOnClickListener {
            if (seatDetail != null) {
                // The context must be the TrainSelectActivity itself, or the cast throws.
                val activity = context as TrainSelectActivity
                // When selectSeat returns false, selected and the color stay unchanged.
                if (activity.selectSeat(seatDetail!!, !selected)) {
                    selected = !selected
                    // Only a status 3 seat that becomes selected is repainted here, and
                    // deselecting does not repaint.
                    if (seatDetail?.status != null && seatDetail?.status == 3 && selected) {
                        binding.cardRoot.setCardBackgroundColor(Color.parseColor("#FB953B"))
                    }
                }
            }
        }
    }

    fun bindStyleFlags() {
        // All three flags are cleared first, so each style sets at most one of them. Styles not
        // named below keep all three false.
        binding.highlighted = false
        binding.selected = false
        binding.expanded = false
        if (mStyle === SeatStyle.SEAT) {
            binding.highlighted = true
            binding.selected = false
            binding.expanded = false
        } else if (mStyle === SeatStyle.REVERT_SEAT) {
            binding.highlighted = false
            binding.selected = true
            binding.expanded = false
        } else if (mStyle === SeatStyle.SEAT_ROOM_4 || mStyle === SeatStyle.SEAT_ROOM_6) {
            binding.highlighted = false
            binding.selected = false
            binding.expanded = true
        }
    }

    fun setSeat(mSeatDetail: TrainSeatDetail) {
        seatDetail = mSeatDetail
        // A null seatNumber shows as the text "null".
        binding.subtitleText.text = seatDetail?.seatNumber.toString()
        if (seatDetail?.status == 3) {
            // A free seat is unselected, including one the reset button released.
            selected = false
            binding.cardRoot.setCardBackgroundColor(Color.parseColor("#03a1e4"))
        } else if (seatDetail?.status == 2) {
            binding.cardRoot.setCardBackgroundColor(Color.parseColor("#e66363"))
        } else if (seatDetail?.status == 5) {
            binding.cardRoot.setCardBackgroundColor(Color.parseColor("#57899F"))
        } else if (seatDetail?.status == 6) {
            // Only statuses 3 and 6 write selected, and any other status keeps the earlier value.
            selected = true
            binding.cardRoot.setCardBackgroundColor(Color.parseColor("#FB953B"))
        } else {
            binding.cardRoot.setCardBackgroundColor(Color.parseColor("#57899F"))
        }
    }

    enum class SeatStyle : Serializable {
        WAY_SPACE,
        CENTER_SPACE,
        SEAT,
        REVERT_SEAT,
        SEAT_ROOM_4,
        SEAT_ROOM_6,
        SEAT_ROOM_TITLE,
        HIDDEN_SEAT
    }
}
