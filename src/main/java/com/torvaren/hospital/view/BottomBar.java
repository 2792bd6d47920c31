/*
 * Lays out tabs side by side with equal widths and keeps the tab at currentPosition marked
 * selected. addItem gives each tab a click handler bound to the index it had when added. select
 * moves the selection first and then tells the listener, if one is set. A listener set later only
 * hears taps made after it is set.
 */
package com.torvaren.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of BottomBarTabs; the first tab added starts selected, and a tap on another tab selects
 * it and reports the change.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    /**
     * Index of the selected tab. It starts at 0, so the first tab added is the one shown selected.
     */
    private int currentPosition;
    private OnTabSelectedListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The index is fixed when the tab is added: the third tab added captures 2. This class has
        // no way to remove tabs, so the captured index stays valid.
        final int position = tabs.size();
        tabs.add(tab);
        // Only the tab whose index equals currentPosition starts selected; every later tab starts
        // unselected.
        tab.setSelected(position == currentPosition);
        tab.setOnClickListener(v -> select(position));
        // A width of 0 with weight 1 makes the tabs share the row's width equally.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    private void select(int position) {
        int prevPosition = currentPosition;
        // Both tabs' looks change only when a different tab was tapped.
        if (position != prevPosition) {
            currentPosition = position;
            tabs.get(prevPosition).setSelected(false);
            tabs.get(position).setSelected(true);
        }
        if (listener == null) {
            return;
        }
        // A tap on the selected tab changes nothing and reports only a reselect. A move reports
        // onTabSelected with both indexes, then onTabUnselected for the old index.
        if (position == prevPosition) {
            listener.onTabReselected(position);
        } else {
            listener.onTabSelected(position, prevPosition);
            listener.onTabUnselected(prevPosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prevPosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
