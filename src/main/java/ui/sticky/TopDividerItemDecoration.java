/*
 * Draws a single fixed divider between list items. Every item except the first reserves one
 * divider height above itself. onDraw paints the divider at the bottom edge of each visible child
 * except the last, using child index rather than adapter position.
 */
package ui.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public TopDividerItemDecoration(final Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // A view for which getChildAdapterPosition returns 0 reserves no space. Every other view reserves one divider
        // height above itself.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            return;
        }
        rect.top = this.divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        // No divider is drawn below the last child
        for (int i = 0; i < childCount - 1; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Save and restore bracket the translate, so the bounds can stay relative to the
            // child's bottom and the next child starts from an unshifted canvas.
            canvas.save();
            canvas.translate(0.0f, childAt.getBottom());
            // The divider spans the full list width and ignores padding, unlike
            // AbstractDividerItemDecoration.
            this.divider.setBounds(0, 0, recyclerView.getWidth(), this.divider.getIntrinsicHeight());
            this.divider.draw(canvas);
            canvas.restore();
        }
    }
}
