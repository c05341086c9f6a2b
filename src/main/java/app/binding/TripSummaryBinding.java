/*
 * Declares the view fields and bound BookingDetails item for a trip summary layout, leaving the
 * binding logic to a subclass. The constructor receives every view already resolved and stores it
 * in a final field, and getViewModel returns whatever item a subclass implementation of
 * setViewModel has put into mItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.booking.ui2.BookingDetails;

public abstract class TripSummaryBinding extends ViewDataBinding {

        /**
         * Holds the BookingDetails item for the layout; nothing in this class writes it, so
         * getViewModel returns null until an implementation of setViewModel assigns it.
         */
        @Bindable
        public BookingDetails mItem;

        @NonNull
        public final LinearLayout verifyBook;
        @NonNull
        public final LinearLayout headerLayout;
        @NonNull
        public final LinearLayout contentLayout;
        @NonNull
        public final LinearLayout reasonWeb;

        @NonNull
        public final TextView titleText;

        @NonNull
        public final ImageView iconImage;

        @NonNull
        public final TextView subtitleText;

        @NonNull
        public final TextView detailText;

        @NonNull
        public final LinearLayout viewRate;

        @NonNull
        public final View dialogDivider;

        @NonNull
        public final LinearLayout cardVoucher;

        @NonNull
        public final TextView labelText;

        @NonNull
        public final TextView valueText;

        @NonNull
        public final TextView infoText;

        @NonNull
        public final TextView noteText;

        @NonNull
        public final LinearLayout layoutViewItem;

        @NonNull
        public final TextView summaryText;

        @NonNull
        public final TextView summaryValueText;

        @NonNull
        public final TextView footerText;

        @NonNull
        public final TextView footerValueText;

        @NonNull
        public final TextView statusText;

        @NonNull
        public final TextView statusValueText;

        /**
         * All 22 views arrive already resolved, in parameter order, and each goes one to one into
         * its final field; bindingVariableCount goes to ViewDataBinding as the number of
         * observable local fields the subclass may register.
         */
        public TripSummaryBinding(Object obj, View view, int bindingVariableCount,
            LinearLayout verifyBook,
            LinearLayout headerLayout,
            LinearLayout contentLayout,
            LinearLayout reasonWeb,
            TextView titleText,
            ImageView iconImage,
            TextView subtitleText,
            TextView detailText,
            LinearLayout viewRate,
            View dialogDivider,
            LinearLayout cardVoucher,
            TextView labelText,
            TextView valueText,
            TextView infoText,
            TextView noteText,
            LinearLayout layoutViewItem,
            TextView summaryText,
            TextView summaryValueText,
            TextView footerText,
            TextView footerValueText,
            TextView statusText,
            TextView statusValueText
            ) {
            super(obj, view, bindingVariableCount);

            this.verifyBook = verifyBook;
            this.headerLayout = headerLayout;
            this.contentLayout = contentLayout;
            this.reasonWeb = reasonWeb;
            this.titleText = titleText;
            this.iconImage = iconImage;
            this.subtitleText = subtitleText;
            this.detailText = detailText;
            this.viewRate = viewRate;
            this.dialogDivider = dialogDivider;
            this.cardVoucher = cardVoucher;
            this.labelText = labelText;
            this.valueText = valueText;
            this.infoText = infoText;
            this.noteText = noteText;
            this.layoutViewItem = layoutViewItem;
            this.summaryText = summaryText;
            this.summaryValueText = summaryValueText;
            this.footerText = footerText;
            this.footerValueText = footerValueText;
            this.statusText = statusText;
            this.statusValueText = statusValueText;
        }

        /**
         * getViewModel reads mItem, so an implementation that does not assign vm to mItem leaves
         * the getter returning null or a stale item.
         */
        public abstract void setViewModel(@Nullable BookingDetails vm);

        @Nullable
        public BookingDetails getViewModel() {
            return mItem;
        }
}
