/*
 * A base item decoration in which a subclass chooses the divider drawable for each adapter
 * position. getItemOffsets reserves room above each item after the first. onDraw paints each
 * item's divider just below that item's bottom margin, across the list's width inside its start
 * and end padding.
 */
package ui.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDividerItemDecoration extends RecyclerView.ItemDecoration {
    public abstract Drawable getItemDivider(int position);

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // A result of 0 (the first item) or of -1 (no adapter position) fails this test and
        // reserves no space.
        if (recyclerView.getChildAdapterPosition(view) > 0) {
            // Math.max turns a negative intrinsic height into 0. Drawables with no intrinsic size
            // report -1.
            rect.top = Math.max(0, getItemDivider(recyclerView.getChildAdapterPosition(view)).getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        int paddingStart = recyclerView.getPaddingStart();
        // Right edge of the divider: the list width less the end padding, matching paddingStart on
        // the left.
        int width = recyclerView.getWidth() - recyclerView.getPaddingEnd();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(childAt);
            // Children with a negative getChildAdapterPosition value get no divider. Every other child, including the
            // last, gets one.
            if (position >= 0) {
                Drawable itemDivider = getItemDivider(position);
                // The divider starts below the child's bottom margin, so it does not overlap the
                // margin area.
                int bottom = childAt.getBottom() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin;
                itemDivider.setBounds(paddingStart, bottom, width, itemDivider.getIntrinsicHeight() + bottom);
                itemDivider.draw(canvas);
            }
        }
    }
}
