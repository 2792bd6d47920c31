/*
 * Builds a padded horizontal row: a title read from the itemTitle styleable attribute, stretched
 * to fill the width, then a ">" marker. setOnItemClickListener turns a tap anywhere on the row
 * into the listener's no-argument onClick.
 */
package com.torvaren.hospital.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.hospital.R;

/**
 * A menu row: the title from the layout's itemTitle attribute and an arrow; a tap reports to the
 * OnItemClickListener.
 */
public class MineListItem extends LinearLayout {

    public MineListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This converts 16dp to pixels; at density 2.0 it gives 32px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineListItem);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.MineListItem_itemTitle));
        // The TypedArray is recycled as soon as its one string is read, since it must not be used
        // after recycle.
        a.recycle();
        TextView arrow = new TextView(context);
        arrow.setText(">");
        // Width 0 with weight 1 lets the title take all space the arrow leaves.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrow);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Each call replaces the row's click listener, and the given listener is called on each
        // tap.
        setOnClickListener(v -> listener.onClick());
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
