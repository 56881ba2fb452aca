/*
 * Exposes the top and bottom divider views of a row layout and an integer index that the concrete
 * class receives through setIndex. mIndex is an int field, so it reads 0 until setIndex is called.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IndexedDividerBinding extends ViewDataBinding {

    public final View topDivider;
    public final View bottomDivider;

    protected int mIndex;

    protected IndexedDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topDivider
        , View bottomDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
    public abstract void setIndex(int index);

}
