/*
 * Holds a linear root layout, a ComposeView, and title and subtitle text views for an item layout,
 * plus a TeamCountViewModel slot. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with the item compose layout id and cast the result. setItem is abstract, so storing the model
 * is left to the concrete class. getItem returns whatever mItem holds, which is null before
 * anything is stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.teamcount4.TeamCountViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemComposeBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final ComposeView composeView;
    public final TypeFacedTextView titleView;
    public final TypeFacedTextView subtitleView;

    protected TeamCountViewModel mItem;

    protected ItemComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , ComposeView composeView
        , TypeFacedTextView titleView
        , TypeFacedTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setItem(TeamCountViewModel item);

    public TeamCountViewModel getItem() {
        return mItem;
    }

    public static ItemComposeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The component argument goes straight to inflateInternal. The three-argument overload passes
     * null here.
     */
    public static ItemComposeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemComposeBinding) ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.itemComposeLayout, root, attachToRoot, component);
    }

}
