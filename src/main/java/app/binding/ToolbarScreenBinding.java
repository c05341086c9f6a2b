/*
 * Holds the views of a toolbar screen: a header, a scrolling content area, a footer with an action
 * button, and several nested linear layouts and texts, including two code labels and an Iconics
 * icon. It carries no bindable variables. The constructor stores each view it is passed in a final
 * field, and a subclass does any binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Every view field is annotated non-null, so a subclass must supply a real view for each one,
 * found in the root layout.
 */
public abstract class ToolbarScreenBinding extends ViewDataBinding {
    // views
    @NonNull
        public final ImageButton backButton;
    @NonNull
        public final LinearLayout headerLayout;
    @NonNull
        public final CoordinatorLayout coordinatorLayout;
    @NonNull
        public final TextView destinationCode;
    @NonNull
        public final TextView subtitleView;
        @NonNull
        public final RelativeLayout toolbarContainer;
        @NonNull
        public final TextView originCode;
        @NonNull
        public final TextView valueView;
        @NonNull
        public final ScrollView contentScrollView;
        @NonNull
        public final AppCompatButton actionButton;
        @NonNull
        public final LinearLayout footerLayout;
        @NonNull
        public final LinearLayout sectionLayout;
        @NonNull
        public final LinearLayout leftLayout;
        @NonNull
        public final LinearLayout rightLayout;
        @NonNull
        public final LinearLayout suggestTripContainer;
        @NonNull
        public final IconicsImageView iconView;
        @NonNull
        public final LinearLayout statusLayout;
        @NonNull
        public final Toolbar toolbar;
        @NonNull
        public final TextView titleTextView;

    /**
     * The parameter order matches the field order. Five parameters are TextViews and seven are
     * LinearLayouts, so arguments of one type can be swapped without any type error.
     */
    public ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , LinearLayout headerLayout
        , CoordinatorLayout coordinatorLayout
        , TextView destinationCode
        , TextView subtitleView
            , RelativeLayout toolbarContainer
            , TextView originCode
            , TextView valueView
            , ScrollView contentScrollView
            , AppCompatButton actionButton
            , LinearLayout footerLayout
            , LinearLayout sectionLayout
            , LinearLayout leftLayout
            , LinearLayout rightLayout
            , LinearLayout suggestTripContainer
            , IconicsImageView iconView
            , LinearLayout statusLayout
            , Toolbar toolbar
            , TextView titleTextView

        ) {
        // The base constructor runs first, as Java requires, receiving the root and the local
        // field count before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
            this.backButton = backButton;
            this.headerLayout = headerLayout;
            this.coordinatorLayout = coordinatorLayout;
            this.destinationCode = destinationCode;
            this.subtitleView = subtitleView;
            this.toolbarContainer = toolbarContainer;
            this.originCode = originCode;
            this.valueView = valueView;
            this.contentScrollView = contentScrollView;
        // Only references are stored. No listener or text is set here, so the views keep their
        // layout defaults until a subclass binds them.
        this.actionButton = actionButton;
        this.footerLayout =footerLayout;
            this.sectionLayout = sectionLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.suggestTripContainer = suggestTripContainer;
        this.iconView = iconView;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
    }

}
