/*
 * Pages are this view's children, and child i is laid out at i times the view's width, so the
 * current page is shown by scrolling to currentPosition × width. A gesture passes through
 * onInterceptTouchEvent, which takes it once horizontal movement passes the touch slop.
 * onTouchEvent then drags the scroll offset and, on release, gives a target page to snapToPage,
 * whose Scroller animates through computeScroll. currentPosition is shared by selection, layout
 * and snapping and is clamped to the existing pages on each set. The linked indicator is redrawn
 * when it changes.
 */
package com.zenmeren.genericviewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Shows the adapter's views as pages one beside the other, each as wide as this view, one page at
 * a time. A horizontal drag moves between them and snaps to the nearest page (or the next one in
 * the fling direction); setSelection jumps to a page. The page views are rebuilt whenever the
 * adapter reports a change, each page being offered its old view as convertView. Taps reach the
 * pages; only a horizontal drag is taken over.
 */
public class ViewFlow extends AdapterView<Adapter> {

    private static final int SNAP_DURATION_MS = 300;

    private Adapter adapter;
    private int currentPosition;
    private CircleFlowIndicator indicator;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * downX is where the gesture began, used for the slop and fling direction, and lastMotionX is
     * the previous x, used for drag deltas.
     */
    private float downX;
    private float lastMotionX;
    private boolean dragging;

    /**
     * Any adapter change, invalidation included, rebuilds every page.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadPages();
        }

        @Override
        public void onInvalidated() {
            reloadPages();
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Old children are removed first so none is offered as a convertView to the new adapter,
        // and the flow returns to page 0.
        removeAllViewsInLayout();
        currentPosition = 0;
        scrollTo(0, 0);
        reloadPages();
    }

    /**
     * The dot indicator that follows the current page.
     */
    public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
        indicator = flowIndicator;
        indicator.viewFlow = this;
        indicator.requestLayout();
        indicator.invalidate();
    }

    @Override
    public View getSelectedView() {
        return currentPosition < getChildCount() ? getChildAt(currentPosition) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return getChildCount() == 0 ? INVALID_POSITION : currentPosition;
    }

    /**
     * Shows the page at once, without scrolling through the pages between.
     */
    @Override
    public void setSelection(int position) {
        // Stops a running snap so computeScroll does not carry the scroll away from the page set
        // here.
        scroller.forceFinished(true);
        setCurrentPosition(position);
        // Before the first layout the width is 0 and this scrolls to 0, and onLayout later scrolls
        // to the page while the scroller is finished.
        scrollTo(currentPosition * getWidth(), 0);
    }

    private void reloadPages() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Child i is the view of position i and is offered back as convertView, so an adapter
            // that returns it keeps it in place.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View page = adapter.getView(i, old, this);
            if (page != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams params = page.getLayoutParams();
                // The final true holds back a layout request for each page, and one requestLayout
                // follows after the loop, with MATCH_PARENT params for pages that have none.
                addViewInLayout(page, i, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        // Children left over from a larger data set are removed, index count being the first
        // surplus.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(count));
        }
        // Shrinking below the current page moves to the last page, so on page 4 of 5 with the data
        // cut to 3 the flow jumps to page 2.
        if (currentPosition >= count) {
            setSelection(count - 1);
        }
        requestLayout();
        invalidate();
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    private void setCurrentPosition(int position) {
        // The position is clamped to 0..last page, so -1 gives 0 and 9 with 4 pages gives 3, and
        // with no pages the result is 0.
        currentPosition = Math.max(0, Math.min(position, getChildCount() - 1));
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : heightMode);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
        }
        // An exact height is kept, and otherwise the tallest page sets it, so pages 120 and 200
        // high give 200.
        setMeasuredDimension(width, heightMode == MeasureSpec.EXACTLY ? height : maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i spans i × width to (i+1) × width, so with a width of 480 page 2 sits at
            // 960–1440.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // A running snap is not cut short by layout, and otherwise the scroll is set to the
        // current page, for example after the width changes.
        if (scroller.isFinished()) {
            scrollTo(currentPosition * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller has frames left, its x is applied and another frame is requested,
        // which is how snapToPage animates.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = event.getX();
                // A touch that lands during a snap animation is taken at once, so the moving pages
                // can be caught.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance beyond the slop starts a drag, so vertical gestures
                // stay with the pages, and resetting lastMotionX avoids a jump by the slop
                // distance.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastMotionX = event.getX();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = lastMotionX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // This covers gestures whose down event no child took, which this method then
                // receives directly, without interception.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastMotionX = event.getX();
                }
                if (dragging) {
                    int maxScroll = (getChildCount() - 1) * getWidth();
                    // Moving the finger left scrolls forward, so going from 300 to 280 adds 20 px,
                    // and the offset is kept between the first and last page.
                    int target = (int) (getScrollX() + lastMotionX - event.getX());
                    lastMotionX = event.getX();
                    scrollTo(Math.max(0, Math.min(target, maxScroll)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && getWidth() > 0) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    // The nearest page comes from the offset, so width 480 and scrollX 700 give
                    // round(1.46) = 1.
                    int nearest = Math.round(getScrollX() / (float) getWidth());
                    // A fast fling moves at least one page from currentPosition, backward when the
                    // finger moved right and forward when it moved left, and only on ACTION_UP
                    // with the finger ending on that side of downX. For example, on page 1 at
                    // scrollX 700 a left fling gives max(1, 2) = 2, and snapToPage clamps the
                    // result.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && velocity > minFlingVelocity && event.getX() > downX) {
                        nearest = Math.min(nearest, currentPosition - 1);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP && velocity < -minFlingVelocity && event.getX() < downX) {
                        nearest = Math.max(nearest, currentPosition + 1);
                    }
                    snapToPage(nearest);
                }
                dragging = false;
                // The tracker is recycled on every up or cancel, and trackVelocity obtains a new
                // one on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void snapToPage(int position) {
        setCurrentPosition(position);
        // dx is the distance from the current offset to the clamped page, which the scroller
        // covers in SNAP_DURATION_MS, while invalidate starts the computeScroll frames.
        int dx = currentPosition * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION_MS);
        invalidate();
    }
}
