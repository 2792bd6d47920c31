/*
 * Builds a vertical, centred tab with an icon above a title. The override of setSelected makes the
 * selected state also swap the icon resource and the title colour. The constructor calls
 * setSelected(false) only after both child views are added, so every tab starts in the unselected
 * look.
 */
package com.torvaren.hospital.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.hospital.R;

/**
 * One tab of BottomBar: an icon over a title, each with a selected look.
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final int normalIcon;
    private final int selectIcon;

    public BottomBarTab(Context context, int normalIcon, int selectIcon, String title) {
        super(context);
        this.normalIcon = normalIcon;
        this.selectIcon = selectIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.icon = new ImageView(context);
        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setGravity(Gravity.CENTER);
        addView(icon);
        addView(this.title);
        // This must come after icon and title exist, because setSelected touches both.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps the framework's selected state in step with the drawn look.
        super.setSelected(selected);
        icon.setImageResource(selected ? selectIcon : normalIcon);
        // The selected title takes the app's primary colour; the unselected title is plain gray.
        title.setTextColor(selected ? getResources().getColor(R.color.colorPrimary) : Color.GRAY);
    }
}
