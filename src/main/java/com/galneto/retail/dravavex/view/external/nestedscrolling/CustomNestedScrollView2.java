/*
 * Lets this scroll view and an inner RecyclerView share vertical nested scrolling. The list
 * reports each pending scroll to onNestedPreScroll. That method checks the list's top with
 * isRecyclerAtTop and this view's bottom with isNestedScrollAtBottom, then either consumes the
 * whole vertical distance itself or hands the event to the parent class.
 */
package com.galneto.retail.dravavex.view.external.nestedscrolling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.scroll.ScrollableNestedScrollView;

public class CustomNestedScrollView2 extends ScrollableNestedScrollView {

    public CustomNestedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * canScrollVertically(1) asks whether this view can scroll down, so the result is true once no
     * content is left below.
     */
    private static boolean isNestedScrollAtBottom(NestedScrollView nestedScrollView) {
        return !nestedScrollView.canScrollVertically(1);
    }

    /**
     * The list counts as at top only when item 0 is the first visible item and its view's top is
     * exactly 0. If item 0 is scrolled 10 pixels out of view, its top is -10 and the result is
     * false. The layout manager must be a LinearLayoutManager, or the cast throws
     * ClassCastException.
     */
    private static boolean isRecyclerAtTop(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findViewByPosition(0).getTop() == 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // The nested child must be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView recycler = (RecyclerView) target;
        // This view takes the scroll while the list is at its top (scrolling up)
        // or while this view itself can still scroll down.
        if ((dy < 0
                && isRecyclerAtTop(recycler)) || (dy > 0
                && !isNestedScrollAtBottom(this))) {
            // Consumes all of dy and none of dx, so the list gets no leftover vertical scroll. For
            // example, with dy = -30 and the list at its top, this view scrolls up 30 and
            // consumed[1] becomes -30.
            scrollBy(0, dy);
            consumed[1] = dy;
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

}
