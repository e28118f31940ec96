/*
 * Reports the soft keyboard appearing or going away by watching the height this layout is offered
 * on each measure pass. A drop of more than 100 pixels calls onShown and a rise of more than 100
 * calls onHidden. Detection runs only once a listener is set, and it compares against the height
 * from the previous pass.
 */
package com.zenmeren.smrey.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ResizedRelativeLayout extends RelativeLayout {

    private OnSoftKeyboardListener onSoftKeyboardListener;

    public ResizedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizedRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (this.onSoftKeyboardListener != null) {

            int newSpec = View.MeasureSpec.getSize (heightMeasureSpec);
            // This still holds the previous pass's height, because super.onMeasure below updates
            // it; on the first pass it is 0, so a first height above 100 reports onHidden.
            int oldSpec = getMeasuredHeight();

            if (Math.abs(oldSpec-newSpec) > 100) {
                if (oldSpec > newSpec) {
                    this.onSoftKeyboardListener.onShown();
                } else {
                    this.onSoftKeyboardListener.onHidden();
                }
            }

        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.onSoftKeyboardListener = listener;
    }

    public interface OnSoftKeyboardListener {
        public void onShown();
        public void onHidden();
    }

}
