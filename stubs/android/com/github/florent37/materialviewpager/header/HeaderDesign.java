package com.github.florent37.materialviewpager.header;

/**
 * Stand-in for MaterialViewPager's HeaderDesign (no registry serves the library): the colour and
 * the image that the pager's header shows for one page.
 */
public class HeaderDesign {
    private final int colorRes;
    private final String imageUrl;

    private HeaderDesign(int colorRes, String imageUrl) {
        this.colorRes = colorRes;
        this.imageUrl = imageUrl;
    }

    public static HeaderDesign fromColorResAndUrl(int colorRes, String imageUrl) {
        return new HeaderDesign(colorRes, imageUrl);
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
