package app.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that acts as a nested-scrolling parent on the vertical axis only. It takes the
 * vertical distance a scrolling child left unconsumed, scrolls itself by as much as it can, and
 * passes the remainder up to its own parent, so scrolls chain outward. Pre-scroll distance is
 * passed straight up without this view consuming any. The helper tracks the accepted axes. Calls
 * follow the nested-scrolling order: start, accept, pre-scroll and scroll, stop. The overloads
 * without a type forward with type 0, the touch type.
 */
public abstract class ScrollableNestedScrollView extends NestedScrollView implements NestedScrollingParent2 {
    private final NestedScrollingParentHelper nestedScrollingHelper;

    public ScrollableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.nestedScrollingHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingHelper.getNestedScrollAxes();
    }

    // Scrolls by the child's unconsumed vertical distance and passes the rest on to the parent
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Consumption is measured from the real change in scrollY, because scrollBy stops at the
        // content bounds. Example: with dyUnconsumed 50 and 20 pixels left before the end,
        // dyConsumed1 is 20 and 30 goes to the parent.
        int oldScrollY = getScrollY();

        scrollBy(0, dyUnconsumed);
        int newScrollY = getScrollY();
        int dyConsumed1 = newScrollY - oldScrollY;

        // Horizontal distances are passed as 0, so horizontal scroll never chains through this
        // view.
        dispatchNestedScroll(0, dyConsumed1, 0, dyUnconsumed - dyConsumed1, null, type);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Accepts only when the vertical axis flag (2) is set, so horizontal-only nested scrolls
        // are refused.
        return (axes & 2) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        nestedScrollingHelper.onNestedScrollAccepted(child, target, axes);
        // Starts its own nested scroll upward on the vertical axis so that its parent receives the
        // forwarded distances.
        startNestedScroll(2, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        nestedScrollingHelper.onStopNestedScroll(target, type);
        // Ends both roles: the helper's parent state and this view's own nested scroll as a child.
        stopNestedScroll(type);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // The child's consumed array is passed up unchanged, so the child learns what ancestors
        // took before it scrolls.
        dispatchNestedPreScroll(dx, dy, consumed, null, type);
    }

    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Type 0 is the touch type; these overloads serve callers of the older interface without a
        // type.
        onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, 0);
    }

    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, 0);
    }

    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, 0);
    }
}
