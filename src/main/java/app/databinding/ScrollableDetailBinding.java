/*
 * Abstract data-binding base for a scrolling detail layout. It exposes twelve located views:
 * scroll container, content column, title and subtitle text, two action rows, four frames, a
 * RecyclerView and an icon. It also declares the layout's variables, four boolean flags and two
 * click listeners, as protected fields, each paired with an abstract setter that a concrete
 * subclass implements to bind it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ScrollableDetailBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TypeFacedTextView titleView;
    @NonNull
    public final TypeFacedTextView subtitleView;
    @NonNull
    public final LinearLayout actionLayout1;
    @NonNull
    public final LinearLayout actionLayout2;
    @NonNull
    public final FrameLayout frame1;
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final FrameLayout frame3;
    @NonNull
    public final FrameLayout frame4;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView iconView;

    /**
     * Receives views already found in the inflated layout, in this fixed parameter order, and
     * passes the observer slot count to ViewDataBinding.
     */
    protected ScrollableDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, LinearLayout contentLayout, TypeFacedTextView titleView, TypeFacedTextView subtitleView, LinearLayout actionLayout1, LinearLayout actionLayout2, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4, RecyclerView recyclerView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionLayout1 = actionLayout1;
        this.actionLayout2 = actionLayout2;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
    }

    /**
     * Before any setter runs, the flags are false and the listeners null, as Java defaults them.
     */
    protected boolean showTitle;

    public abstract void setShowTitle(boolean showTitle);
    protected View.OnClickListener onPrimaryClick;

    /**
     * The listener parameters are marked nullable, so an implementation has to accept null.
     */
    public abstract void setOnPrimaryClick(@Nullable View.OnClickListener onPrimaryClick);
    protected View.OnClickListener onSecondaryClick;

    public abstract void setOnSecondaryClick(@Nullable View.OnClickListener onSecondaryClick);
    protected boolean showSubtitle;

    public abstract void setShowSubtitle(boolean showSubtitle);
    protected boolean showActions;

    public abstract void setShowActions(boolean showActions);
    protected boolean showFrames;

    public abstract void setShowFrames(boolean showFrames);
}
