/*
 * Abstract binding that holds a top view and a bottom view, plus a span count that subclasses
 * store through setSpanCount.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpacerBinding extends ViewDataBinding {

    protected int mSpanCount;
    public final View topView;
    public final View bottomView;

    protected SpacerBinding(Object bindingComponent, View root, int localFieldCount
        , View topView
        , View bottomView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topView = topView;
        this.bottomView = bottomView;
    }

    public abstract void setSpanCount(int SpanCount);

}
