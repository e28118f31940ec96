/*
 * Reads the page count and the selected position from the ViewFlow that links itself through
 * setFlowIndicator. ViewFlow calls requestLayout or invalidate on this view when its pages or
 * position change. The dot radius and spacing are given in dp and turned into pixels once at
 * construction, and both the measured size and the drawing are derived from them and the page
 * count.
 */
package com.zenmeren.genericviewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the linked ViewFlow, the current page's dot filled dark and the
 * others light, centred in this view.
 */
public class CircleFlowIndicator extends View {

    private static final int RADIUS_DP = 4;
    private static final int SPACING_DP = 6;

    /**
     * Set by ViewFlow.setFlowIndicator and null until then, in which case no dots are drawn.
     */
    ViewFlow viewFlow;

    private final float radius;
    private final float spacing;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = RADIUS_DP * density;
        spacing = SPACING_DP * density;
        activePaint.setColor(0xFF555555);
        inactivePaint.setColor(0xFFBBBBBB);
    }

    private int getPageCount() {
        // With no flow or no adapter the count is 0, so the view measures only its padding.
        return (viewFlow == null || viewFlow.getAdapter() == null) ? 0 : viewFlow.getAdapter().getCount();
    }

    private float getDotsWidth() {
        int count = getPageCount();
        // n dots take n diameters plus n-1 gaps, so 3 dots at density 2 (radius 8 px, spacing 12
        // px) need 3×16 + 2×12 = 72 px.
        return count == 0 ? 0 : count * 2 * radius + (count - 1) * spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + getDotsWidth());
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        // resolveSize takes the given size under EXACTLY and caps the wanted size under AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // With no flow, or with the flow's INVALID_POSITION (-1), no dot matches, so all dots draw
        // light.
        int current = viewFlow == null ? -1 : viewFlow.getSelectedItemPosition();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // x starts at the centre of the first dot with the row centred, so a 200 px width with no
        // padding and a 72 px row gives 64 + 8 = 72.
        float x = getPaddingLeft() + (contentWidth - getDotsWidth()) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? activePaint : inactivePaint);
            x += 2 * radius + spacing;
        }
    }
}
