package com.bayvn.charts;

/** Stand-in for the charts library's bar tap listener (no registry serves the library). */
public interface OnBarClickedListener {
    void onBarClicked(int index);
}
