/*
 * Base for bindings of a layout with a root constraint layout, a title view and a subtitle view,
 * exposed as public final fields. Subclasses take the click listener through the abstract
 * setClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ContentBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final TypeFacedTextView titleView;
    public final TypeFacedTextView subtitleView;
    /**
     * Protected, so a subclass's setClickListener and its binding code can read and write it
     * directly.
     */
    protected View.OnClickListener clickListener;

    protected ContentBinding3(Object dataBindingComponent, View root, int localFieldCount, TypeFacedTextView titleView, TypeFacedTextView subtitleView, ConstraintLayout rootLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
