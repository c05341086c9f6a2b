package aircraft.svg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.FlightBindingBase
import com.airbnb.lottie.LottieAnimationView
import com.valmetec.data.model.Flight
import com.valmetec.data.model.PaxInfoList
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import org.json.JSONObject
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * Small view builders the screens share: flight and passenger cards, baggage options, badges,
 * the empty/status block, and expand/collapse and shake animations.
 */
object ViewHelper {

    /** Sets up the two buttons of a status block. */
    interface ButtonActions {
        fun onPrimaryClick(btnPrimary: Button)
        fun onSecondaryClick(btnSecondary: Button)
    }

    @JvmStatic
    fun showBadge(context: Context, target: View, text: String): Badge {
        return QBadgeView(context).bindTarget(target).setBadgeText(text)
    }

    /**
     * Fills the status block inside view: the Lottie animation animRes, or the image when animRes
     * is -1, the message (HTML allowed) and the buttons. Showing the block is left to the caller.
     */
    @JvmStatic
    fun showStatus(view: View, context: Context, message: String, image: Drawable?, animRes: Int, actions: ButtonActions) {
        val animation = view.findViewById<LottieAnimationView>(R.id.animation_view_1)!!
        val icon = view.findViewById<ImageView>(R.id.icon_empty)!!
        if (animRes != -1) {
            animation.setAnimation(animRes)
            animation.loop(true)
            animation.playAnimation()
            animation.visibility = View.VISIBLE
            icon.visibility = View.GONE
        } else {
            icon.setImageDrawable(image)
            icon.visibility = View.VISIBLE
            animation.visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tv_empty)!!.text = AppUtils.fromHtmlText(message)
        actions.onPrimaryClick(view.findViewById(R.id.btn_continue)!!)
        actions.onSecondaryClick(view.findViewById(R.id.btn_cancel)!!)
    }

    /** Shows view, growing it from no height to its natural height. */
    @JvmStatic
    fun expand(view: View) {
        val width = (view.parent as? View)?.width ?: 0
        view.measure(
            if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) else View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        animateHeight(view, 0, view.measuredHeight) { view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    /** Shrinks view to no height, then hides it. */
    @JvmStatic
    fun collapse(view: View) {
        animateHeight(view, view.height, 0) {
            view.visibility = View.GONE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(view: View, from: Int, to: Int, onEnd: () -> Unit) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 200
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
                view.requestLayout()
            }
        })
        animator.start()
    }

    /** Shakes view sideways times times, each swing lasting durationMs. */
    @JvmStatic
    fun shake(view: View, durationMs: Int, times: Int) {
        val shake = TranslateAnimation(-10f, 10f, 0f, 0f)
        shake.duration = durationMs.toLong()
        shake.repeatMode = Animation.REVERSE
        shake.repeatCount = times
        view.startAnimation(shake)
    }

    /**
     * Adds a card for one leg of a booking to container and returns it, titled outbound or
     * return. The passenger counts are not shown on this card.
     */
    @JvmStatic
    fun createFlightView(
        flight: Flight?, container: LinearLayout, context: Context, isReturn: Boolean,
        adult: Int, child: Int, infant: Int
    ): View {
        val binding = DataBindingUtil.inflate<FlightBindingBase>(
            LayoutInflater.from(context), R.layout.widget_flight_info, container, true
        )
        binding.setFlight(flight)
        binding.txtLuotdiTitle.text = if (isReturn) "Lượt về" else "Lượt đi"
        return binding.root
    }

    /** A read-only row for each passenger of the booking, adults first. */
    @JvmStatic
    fun createPassengerList(paxInfo: PaxInfoList, context: Context): View {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (group in listOf(paxInfo.adult, paxInfo.child, paxInfo.infant, paxInfo.student, paxInfo.older)) {
            for (passenger in group) {
                TravelDialogs.createPassengerView(false, passenger, false, context, list, false)
            }
        }
        return list
    }

    /** One baggage option: item's "text" (the allowance) and "price"; the caller adds and selects it. */
    @JvmStatic
    fun createBaggageView(index: Int, item: JSONObject, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_baggage, null, false)
        view.tag = index
        view.findViewById<TextView>(R.id.txtBagValue)!!.text = item.getString("text")
        view.findViewById<TextView>(R.id.txtBagPrice)!!.text = AppUtils.formatPriceVnd(item.getInt("price"))
        return view
    }
}
