package app.booking.ui2

import android.graphics.drawable.Drawable

/**
 * A sort or filter button of TrainSortViewModel: its key, label and icon in the first state and
 * in the alternative state each click toggles to.
 */
class SortOption(
    val sortType: String,
    val altSortType: String,
    val buttonText: String,
    val altButtonText: String,
    val icon: Drawable?,
    val altIcon: Drawable?
) {
    /** True while the button shows its alternative state. */
    var isSelected = false
}
