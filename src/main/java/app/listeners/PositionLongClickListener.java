/*
 * Forwards a view's long click to the callback with the position fixed at construction, and hands
 * back the callback's boolean so the callback decides whether the long click is consumed.
 */
package app.listeners;

import android.view.View;

public final class PositionLongClickListener implements View.OnLongClickListener {

    final int position;
    final ItemLongClickCallback callback;

    public PositionLongClickListener(ItemLongClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        return callback.onItemLongClick(position, view);
    }

    public interface ItemLongClickCallback {
        boolean onItemLongClick(int position, View view);
    }
}
