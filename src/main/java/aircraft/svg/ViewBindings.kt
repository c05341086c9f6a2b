/*
 * Static helpers, callable from Java, that push values onto Android views: spinner items and
 * selection, text style and color, visibility, icons, Glide image loading, a copy-on-click and
 * text watchers for digit grouping and validation. Each helper acts only on the view it is given
 * and keeps no state of its own. The text-watcher helpers add a new watcher on each call, so
 * calling one twice on the same view runs both watchers.
 */
package aircraft.svg

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.iconics.view.IconicsImageView
import com.tiper.MaterialSpinner
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.sizeDp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.booking.ui2.PassengerFormModel
import com.mikepenz.iconics.IconicsDrawable
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import androidx.core.content.ContextCompat
import com.valmetec.datvemaybay.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object ViewBindings {


	/**
	 * Selects the first adapter item whose toString() equals value. With no match, a null value or
	 * no adapter, the selection stays as it is. Items set through setSpinnerItems are strings, so
	 * they match by their text.
	 */
	@JvmStatic
	fun selectSpinnerItem(pAppCompatSpinner: MaterialSpinner, value: String?) {
		if (value == null || pAppCompatSpinner.adapter == null) return
		val count: Int = pAppCompatSpinner.adapter!!.count
		if (count < 0) return
		for (i in 0 until count) {
			if (pAppCompatSpinner.adapter!!.getItem(i) != null && pAppCompatSpinner.adapter!!.getItem(i).toString() == value) {
				pAppCompatSpinner.setSelection(i)
				break
			}
		}
	}

	@JvmStatic
	fun copyTextOnClick(view: View, text: String?) {
		if (text != null) {
			// The text is captured when the listener is set, so showing new text needs another
			// call. A null text leaves any earlier listener in place.
			view.setOnClickListener { v ->
				val clipboard = view.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				val clip = ClipData.newPlainText("text", text)
				clipboard.setPrimaryClip(clip)
				Toast.makeText(view.getContext(), "Đã sao chép", Toast.LENGTH_SHORT).show()
			}
		}
	}

	@JvmStatic
	fun setIconValue(view: IconicsImageView, icon: IIcon?) {
		// No-op when the view has no icon yet, or before the binding has its model (icon null).
		if (icon != null) view.icon?.icon(icon)
	}

	@JvmStatic
	fun setIconName(view: IconicsImageView, icon: String) {
		// Builds the drawable from an icon name. Any exception, such as an unknown name, is
		// swallowed and the previous drawable stays.
		try {
			view.setImageDrawable(IconicsDrawable(view.getContext(), icon))
		}catch (ex:Exception){}

	}

	@JvmStatic
	fun setIconSize(view: IconicsImageView, size: Int) {
		// Only resizes an icon drawable already on the view; with none, nothing changes.
		view.icon?.let { it.sizeDp(size) }
	}

	@JvmStatic
	fun bindSpinnerSelection(spinner: MaterialSpinner, viewModel: PassengerFormModel) {
		spinner.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {

			override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
				// Clears the spinner's error before passing the selection on, so a new choice
				// removes an earlier validation message.
				parent.setError(null)
				viewModel.onTitleSelected(parent, view, position, id)
			}

			override fun onNothingSelected(parent: MaterialSpinner) {
			}
		})
	}

	@JvmStatic
	fun bindNumberFormatting(view: TextInputEditText, validateType: String) {
		view.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

			}

			override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

			override fun afterTextChanged(editable: Editable) {
				// The watcher removes itself before changing the text, so its own setText does not
				// call afterTextChanged again in a loop. It is added back at the end, also after a
				// caught NumberFormatException.
				view.removeTextChangedListener(this)

				try {
					if (validateType == "number") {
						val df = DecimalFormat()
						val symbols = DecimalFormatSymbols()
						symbols.setDecimalSeparator(',')
						symbols.setGroupingSeparator('.')
						df.setDecimalFormatSymbols(symbols)
						var formatted = view.getText().toString()
						// Strips every non-digit, including earlier grouping dots, before
						// reformatting. Text with no digits is left as typed.
						formatted = formatted.replace("[^0-9]".toRegex(), "")
						if ((formatted == "")) {

						} else {
							// With '.' as the grouping separator, 1234567 becomes 1.234.567 and
							// the cursor moves to the end. Digits beyond Int range, such as
							// 3000000000, throw NumberFormatException, which is caught and leaves
							// the text as typed.
							view.setText(df.format(formatted.toInt()))
							view.setSelection(view.getText()!!.length)
						}
					}
				} catch (nfe: NumberFormatException) {
					nfe.printStackTrace()
				}

				view.addTextChangedListener(this)
			}
		})
	}

	@JvmStatic
	fun setBold(view: TextView, bold: Boolean) {
		if (bold) {
			view.setTypeface(null, Typeface.BOLD)
		} else view.setTypeface(null, Typeface.NORMAL)
	}

	@JvmStatic
	fun setFontAwesomeText(view: TextView, text: String) {
		// Reads the font file from assets on every call.
		view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/fontawesome-webfont.ttf"))
		view.setText(text)
	}


	@JvmStatic
	fun loadImage(view: ImageView, url: String?, errorImageUrl: String?) {
		// errorImageUrl selects a shape: "CIRCLE" crops to a circle, "ROUND" center-crops with
		// corners of radius 10 pixels, and any other value loads the image as is. Every request
		// skips Glide's memory cache and cross-fades over the placeholder.
		val options = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
		if (url != null && url.isNotEmpty()) {
			if (errorImageUrl == "CIRCLE") {
				Glide.with(view.getContext()).load(url).apply(RequestOptions().circleCrop()).skipMemoryCache(true).placeholder(2131231339)
					.transition(DrawableTransitionOptions.withCrossFade(options)).into(view)
			} else if (errorImageUrl == "ROUND") {
				Glide.with(view.getContext()).load(url).transform(CenterCrop(), RoundedCorners(10)).skipMemoryCache(true)
					.transition(DrawableTransitionOptions.withCrossFade(options)).placeholder(2131231339).into(view)
			} else {
				Glide.with(view.getContext()).load(url).apply(RequestOptions()).skipMemoryCache(true)
					.transition(DrawableTransitionOptions.withCrossFade(options)).placeholder(2131231339).into(view)
			}
		} else {
			// A null or empty url loads a fixed drawable resource instead.
			Glide.with(view.getContext()).load(2131231237).apply(RequestOptions()).skipMemoryCache(true).placeholder(2131231339)
				.transition(DrawableTransitionOptions.withCrossFade(options)).into(view)
		}
	}

	@JvmStatic
	fun bindAutoCompleteValidation(view: AutoCompleteTextView, validateType: String) {
		view.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
			override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
				// On each text change, the InputValidator result is set as the error of the view's
				// grandparent. If that grandparent is not a TextInputLayout, the exception goes to
				// AppUtils.reportError instead of being thrown.
				try {
					(view.getParent().getParent() as TextInputLayout).setError(InputValidator.validate(charSequence.toString(), validateType))
				} catch (ex: Exception) {
					AppUtils.reportError(ex)
				}
			}

			override fun afterTextChanged(editable: Editable) {}
		})
	}

	@JvmStatic
	fun bindInputValidation(view: TextInputEditText, validateType: String) {
		view.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

			}

			override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
				// Same check as bindAutoCompleteValidation, for a TextInputEditText.
				try {
					(view.getParent().getParent() as TextInputLayout).setError(InputValidator.validate(charSequence.toString(), validateType))
				} catch (ex: Exception) {
					AppUtils.reportError(ex)
				}
			}

			override fun afterTextChanged(editable: Editable) {

			}
		})
	}

	@JvmStatic
	fun setVisible(view: View, status: Boolean) {
		// GONE also frees the view's layout space, unlike INVISIBLE.
		view.setVisibility(if (status) View.VISIBLE else View.GONE)
	}

	@JvmStatic
	fun <T> setSpinnerItems(view: MaterialSpinner, list: ArrayList<String?>?) {
		// A null list clears the adapter. Items use the platform's simple dropdown layout.
		if (list != null) view.setAdapter(ArrayAdapter<String?>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, list)) else view.setAdapter(null)
	}

	@JvmStatic
	fun setStatusColor(view: TextView, status: String) {
		val v = view.getParent() as View
		// Resets to the primary text color first, so a reused view does not keep an earlier status
		// color. Unknown statuses end with that color, and created and payment_success share one
		// orange.
		view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textPrimaryColor))
		when (status) {
			"created" -> view.setTextColor(Color.parseColor("#FB953B"))
			"payment_success" -> view.setTextColor(Color.parseColor("#FB953B"))
			"waiting_payment" -> view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.bgButtonColorOrange))
			"done" -> view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blueColor))
			"expired" -> view.setTextColor(Color.parseColor("#B1B1B1"))
			else -> view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textPrimaryColor))
		}
	}

	@JvmStatic
	fun setStrikeText(view: TextView, value: String) {
		view.setText(value)
		// Applies strike-through on every call, together with the new text.
		view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
	}

	@JvmStatic
	fun setBackgroundColorValue(view: View, color: Int) {
		view.setBackgroundColor(color)
	}

	/** Shows text that may hold HTML tags such as <b>; null shows nothing. */
	@JvmStatic
	fun bindText(view: TextView, text: String?) {
		view.setText(com.valmetec.datvemaybay.AppUtils.fromHtmlText(text ?: ""))
	}

	@JvmStatic
	fun setIconColor(view: ImageView, color: Int) {
		// Tints the image with the color, using the ImageView default mode SRC_ATOP.
		view.setColorFilter(color)
	}


}
