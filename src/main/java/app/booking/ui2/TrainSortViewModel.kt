/*
 * Drives a row of sort and filter buttons for train results. One of two setup methods fills three
 * SortOption slots with keys, labels and icons for either the time list or the seat list.
 * onOptionClicked then toggles the tapped option between its primary and alternate state and
 * repaints the whole row. It publishes the chosen key in selectedSortKey and whether a sort is
 * active in sortActive. The SortOption objects themselves hold the toggle state, so rerunning a
 * setup method resets it.
 */
package app.booking.ui2

import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.colorString
import com.mikepenz.iconics.paddingDp
import com.mikepenz.iconics.sizeDp

class TrainSortViewModel(private val application: Application) : ExpandableViewModel(application) {
    /**
     * Slot names are fixed, but setSeatSortOptions fills departureSort and durationSort with
     * seat-class and fare sorting, so observers should read the keys rather than the field names.
     */
    var departureSort: SortOption? = null
    var durationSort: SortOption? = null
    var availabilityFilter: SortOption? = null
    var selectedOption: SortOption? = null
    var sortActive = MutableLiveData<Boolean>()
    var selectedSortKey: String = ""
    var colorState = MutableLiveData<Int>()
    /**
     * Assigns LiveData with value, which must happen on the main thread, unlike the postValue
     * calls in onOptionClicked; it also resets selectedOption to the first slot and colorState to
     * grey.
     */
    fun setTimeSortOptions() {
        sortActive.value = false
        departureSort = SortOption("departureTime", "departureTimeDesc",
            "Khởi hành", "Khởi hành",
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_up).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            },
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_down).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            }
        )
        durationSort = SortOption("duration", "durationDesc",
            "Thời gian đi", "Thời gian đi",
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_up).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            },
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_down).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            }
        )
        availabilityFilter = SortOption("availableTrain", "allTrain",
            "Tất cả", "Còn chỗ",
            IconicsDrawable(application, FontAwesome.Icon.faw_list).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            },
            IconicsDrawable(application, FontAwesome.Icon.faw_filter).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            }

        )
        selectedOption = departureSort
        colorState.value = Color.parseColor("#808080")
    }

    /**
     * Same layout as the time setup; only the first two options change, to seat class and fare
     * keys, and the availability filter is rebuilt identically.
     */
    fun setSeatSortOptions() {
        sortActive.value = false
        departureSort = SortOption("seatClass", "seatClassDesc",
            "Loại chỗ", "Loại chỗ",
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_up).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            },
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_down).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            }
        )
        durationSort = SortOption("fare", "fareDesc",
            "Giá vé", "Giá vé",
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_up).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            },
            IconicsDrawable(application, FontAwesome.Icon.faw_sort_amount_down).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            }
        )
        availabilityFilter = SortOption("availableTrain", "allTrain",
            "Tất cả", "Còn chỗ",
            IconicsDrawable(application, FontAwesome.Icon.faw_list).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            },
            IconicsDrawable(application, FontAwesome.Icon.faw_filter).apply {
                colorString("#0093ce")
                sizeDp(16)
                paddingDp(2)
            }

        )
        selectedOption = departureSort
        colorState.value = Color.parseColor("#808080")
    }

    /**
     * Clears every sibling to grey with a grip icon first, so the tapped button is the only one
     * styled afterwards. isSelected lives on each SortOption and is not cleared on the others:
     * tapping departure, then duration, then departure again takes the else branch and restores
     * the primary key.
     */
    fun onOptionClicked(view: View, button: SortOption) {
        val group = view.parent
        tintChildren(group)
        val btn = view as TextView
        selectedOption = button
        colorState.postValue(Color.parseColor("#808080"))
        // First tap on a fresh option switches to its alternate text, icon and key, for example
        // departureTime becomes departureTimeDesc, and marks the sort active.
        if (!button.isSelected) {
            button.isSelected = true
            if (button.altIcon != null) {
                btn.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    button.altIcon,
                    null
                )
            }
            btn.text = button.altButtonText
            selectedSortKey = button.altSortType
            sortActive.postValue(true)
            btn.setTextColor(Color.parseColor("#0093ce"))
        } else {
            sortActive.postValue(false)
            button.isSelected = false
            btn.text = button.buttonText
            selectedSortKey = button.sortType
            btn.setTextColor(Color.parseColor("#0093ce"))
            if (button.icon != null) {
                btn.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    button.icon,
                    null
                )
            }

        }

    }

    /**
     * Parents that are not a ViewGroup are left untouched. Each child is cast to TextView; a child
     * that is not one throws, the exception is printed, and the remaining children keep their old
     * styling.
     */
    fun tintChildren(parent: ViewParent) {
        try {
            if (parent is ViewGroup) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    (child as TextView).setTextColor(
                        Color.parseColor("#808080")
                    )
                    child.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        IconicsDrawable(
                            application,
                            FontAwesome.Icon.faw_grip_vertical
                        ).apply {
                            colorString(
                                "#808080"
                            )
                            sizeDp(16)
                            paddingDp(2)
                        }, null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
