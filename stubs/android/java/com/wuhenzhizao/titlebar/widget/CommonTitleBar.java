// Stand-in for CommonTitleBar (com.wuhenzhizao.titlebar): a title bar with a back button on the
// left, the title (app:centerText) in the centre and an optional right text (app:rightText).
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends FrameLayout {

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    private static final int BAR_COLOR = Color.parseColor("#2F7CF6");

    private final TextView leftButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only centerText and rightText are read here; the real CommonTitleBar also takes the bar
        // colour and the left and right element types and texts from attributes, while this stub
        // fixes a text back button and a default colour.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0);
        String centerText = a.getString(R.styleable.CommonTitleBar_centerText);
        String rightText = a.getString(R.styleable.CommonTitleBar_rightText);
        a.recycle();

        if (getBackground() == null) {
            setBackgroundColor(BAR_COLOR);
        }
        setMinimumHeight(dp(48));
        int pad = dp(12);

        // Children in this order: 0 = left button, 1 = centre title, 2 = right text.
        leftButton = newText(context, "返回", 15, Gravity.START | Gravity.CENTER_VERTICAL, pad);
        leftButton.setOnClickListener(v -> dispatch(v, ACTION_LEFT_BUTTON));

        centerTextView = newText(context, centerText, 18, Gravity.CENTER, 0);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setMaxWidth(Math.max(dp(80),
                context.getResources().getDisplayMetrics().widthPixels - dp(160)));

        rightTextView = newText(context, rightText, 15, Gravity.END | Gravity.CENTER_VERTICAL, pad);
        rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        rightTextView.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_TEXT));
    }

    private TextView newText(Context context, CharSequence text, int sizeSp, int gravity, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics()));
    }

    private void dispatch(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public interface OnTitleBarListener {
        /** action ACTION_LEFT_BUTTON or ACTION_RIGHT_TEXT; extra is null for both. */
        void onClicked(View v, int action, String extra);
    }
}
