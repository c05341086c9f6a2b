package com.github.florent37.materialviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.github.florent37.materialviewpager.header.HeaderDesign;

/**
 * Stand-in for the MaterialViewPager library (no registry serves it): a coloured header holding a
 * toolbar, an image and the page tabs, above a view pager. Whenever a page is shown, the listener
 * names the header's colour and image for it; Glide loads the image over the colour.
 */
public class MaterialViewPager extends LinearLayout {
    private final FrameLayout header;
    private final ImageView headerImage;
    private final Toolbar toolbar;
    private final PagerSlidingTabStrip tabs;
    private final ViewPager viewPager;
    private Listener listener;

    public MaterialViewPager(Context context) {
        this(context, null);
    }

    public MaterialViewPager(Context context, AttributeSet attrs) {
        // Attributes go only to LinearLayout; the library's own layout attributes are not read
        // here.
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        header = new FrameLayout(context);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(headerImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        toolbar = new Toolbar(context);
        TypedValue barSize = new TypedValue();
        int toolbarHeight = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, barSize, true)
                ? TypedValue.complexToDimensionPixelSize(barSize.data, getResources().getDisplayMetrics())
                : (int) (56 * density);
        header.addView(toolbar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, toolbarHeight, Gravity.TOP));
        tabs = new PagerSlidingTabStrip(context);
        header.addView(tabs, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density), Gravity.BOTTOM));
        // The header stays 180 dp high; the library's header shrinks as the page content scrolls,
        // which this stub does not follow.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * density)));
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHeader(position);
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return tabs;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        showHeader(viewPager.getCurrentItem());
    }

    private void showHeader(int page) {
        HeaderDesign design = listener == null ? null : listener.getHeaderDesign(page);
        if (design == null) return;
        // Colour and image change at once; the library fades from one page's header to the next.
        header.setBackgroundColor(ContextCompat.getColor(getContext(), design.getColorRes()));
        if (design.getImageUrl() != null) Glide.with(headerImage).load(design.getImageUrl()).into(headerImage);
    }

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }
}
