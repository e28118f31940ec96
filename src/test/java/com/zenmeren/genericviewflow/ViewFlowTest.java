/*
 * Builds a ViewFlow with a CircleFlowIndicator over a three-item ArrayAdapter inside a real
 * activity, then idles the main looper so it is laid out. It checks one child per item, and that a
 * tap still reaches a page while a leftward swipe selects the next. It also checks that
 * setSelection scrolls by whole page widths, and that removing an item drops a child and pulls the
 * selection back into range.
 */
package com.zenmeren.genericviewflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewFlowTest {

    @Test
    public void pagesFollowTheAdapterSwipesAndSelection() {
        Activity context = Robolectric.setupActivity(Activity.class);
        ViewFlow flow = new ViewFlow(context, null);
        flow.setFlowIndicator(new CircleFlowIndicator(context, null));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>(Arrays.asList("a", "b", "c")));
        flow.setAdapter(adapter);
        context.setContentView(flow);
        // Layout runs on the main looper; without this idle getWidth() stays 0 and every swipe
        // coordinate would be 0.
        shadowOf(Looper.getMainLooper()).idle();
        int width = flow.getWidth();
        assertEquals(3, flow.getChildCount());

        // A tap still reaches the page; a leftward swipe moves to the next page.
        final boolean[] clicked = new boolean[1];
        flow.getChildAt(0).setOnClickListener(v -> clicked[0] = true);
        touch(flow, MotionEvent.ACTION_DOWN, width / 2, 0);
        touch(flow, MotionEvent.ACTION_UP, width / 2, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
        // The swipe moves from 90% to 20% of the width over 30 ms of event time, well past any
        // touch slop, so it counts as a fling to the next page.
        touch(flow, MotionEvent.ACTION_DOWN, width * 0.9f, 100);
        touch(flow, MotionEvent.ACTION_MOVE, width * 0.6f, 110);
        touch(flow, MotionEvent.ACTION_MOVE, width * 0.3f, 120);
        touch(flow, MotionEvent.ACTION_UP, width * 0.2f, 130);
        assertEquals(1, flow.getSelectedItemPosition());

        flow.setSelection(2);
        // Each page is one width wide, so with a width of 320 page 2 starts at scrollX 640.
        assertEquals(2 * width, flow.getScrollX());
        adapter.remove("c");
        assertEquals(2, flow.getChildCount());
        // With "c" removed only positions 0 and 1 remain, so the selection at 2 falls back to 1.
        assertEquals(1, flow.getSelectedItemPosition());
    }

    /**
     * Each event has down time 0, the given event time, y fixed at 25 and meta state 0; recycle
     * returns it to the pool once dispatched.
     */
    private static void touch(View view, int action, float x, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 25, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
