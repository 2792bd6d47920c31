// Stand-in for StepView (com.githang.stepview): draws a row of steps, each a circle on a line
// with its label below; the selected step and those before it are drawn in the selected colour.
package com.githang.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {

    private final List<String> steps = new ArrayList<>();
    private int selected;
    private final int circleColor;
    private final int selectedColor;
    private final int textColor;
    private final float fillRadius;
    private final float strokeWidth;
    private final float lineWidth;
    private final float drawablePadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepView, defStyleAttr, 0);
        circleColor = a.getColor(R.styleable.StepView_svCircleColor, Color.parseColor("#BDBDBD"));
        selectedColor = a.getColor(R.styleable.StepView_svSelectedColor, Color.parseColor("#2F7CF6"));
        textColor = a.getColor(R.styleable.StepView_svTextColor, Color.parseColor("#666666"));
        float textSize = a.getDimension(R.styleable.StepView_svTextSize, sp(13));
        fillRadius = a.getDimension(R.styleable.StepView_svFillRadius, dp(8));
        strokeWidth = a.getDimension(R.styleable.StepView_svStrokeWidth, dp(1.5f));
        lineWidth = a.getDimension(R.styleable.StepView_svLineWidth, dp(2));
        drawablePadding = a.getDimension(R.styleable.StepView_svDrawablePadding, dp(6));
        a.recycle();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setSteps(List<String> steps) {
        this.steps.clear();
        if (steps != null) {
            this.steps.addAll(steps);
        }
        requestLayout();
        invalidate();
    }

    /** Marks the step at this 1-based index, and those before it, as reached. */
    public void selectedStep(int step) {
        selected = step;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) Math.ceil(getPaddingTop() + 2 * fillRadius + strokeWidth + drawablePadding
                + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = steps.size();
        if (n == 0) {
            return;
        }
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float cy = getPaddingTop() + fillRadius + strokeWidth / 2;
        float textY = cy + fillRadius + strokeWidth / 2 + drawablePadding - textPaint.getFontMetrics().ascent;
        for (int i = 0; i < n; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            boolean reached = i < selected;
            if (i < n - 1) {
                // The line to the next step is coloured once that step is reached.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(lineWidth);
                paint.setColor(i + 1 < selected ? selectedColor : circleColor);
                canvas.drawLine(cx + fillRadius, cy, cx + cellWidth - fillRadius, cy, paint);
            }
            paint.setColor(reached ? selectedColor : circleColor);
            paint.setStyle(reached ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(cx, cy, fillRadius, paint);
            textPaint.setColor(reached ? selectedColor : textColor);
            canvas.drawText(steps.get(i), cx, textY, textPaint);
        }
    }
}
