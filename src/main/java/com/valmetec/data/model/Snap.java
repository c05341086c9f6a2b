/*
 * Holds one display section: gravity, title, subtitle, background, a list of posts, and a type
 * string meant to be one of the SNAP_TYPE constants.
 */
package com.valmetec.data.model;

import java.util.List;

public class Snap {
    public static final String SNAP_TYPE_BANNER = "SNAP_TYPE_BANNER";
    public static final String SNAP_TYPE_FULL = "SNAP_TYPE_FULL";
    public static final String SNAP_TYPE_SQUARE = "SNAP_TYPE_SQUARE";
    public static final String SNAP_TYPE_IMAGE = "SNAP_TYPE_IMAGE";
    public static final String SNAP_TYPE_TITLE = "SNAP_TYPE_TITLE";
    private int mGravity;
    private String mText;
    private String mBg;
    private String mSubTitle;
    private String mType;
    private List<Post> mPosts;

    /**
     * The type is not checked against the constants, and the list is stored as the reference
     * passed in.
     */
    public Snap(int gravity, String text, String subTitle, String bg, List<Post> apps, String Type) {
        this.mGravity = gravity;
        this.mText = text;
        this.mPosts = apps;
        this.mSubTitle = subTitle;
        this.mBg = bg;
        this.mType = Type;
    }

    /**
     * Returns the same list object given to the constructor, so changes to it show through here.
     */
    public List<Post> getApps() {
        return mPosts;
    }

    public String getBackground() {
        return mBg;
    }

    public int getGravity() {
        return mGravity;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }
}
