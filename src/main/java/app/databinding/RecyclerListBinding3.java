/*
 * Declares the abstract binding for a layout with a divider, three text views and a RecyclerView,
 * holding a DisplayTakeOffViewModel and inflating the layout through
 * ViewDataBinding.inflateInternal with the recyclerList layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.takeoff.DisplayTakeOffViewModel;

public abstract class RecyclerListBinding3 extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final TypeFacedTextView subtitleText;
    @NonNull
    public final TypeFacedTextView actionText;
    @NonNull
    public final RecyclerView list;
    @Bindable
    protected DisplayTakeOffViewModel viewModel;

    /**
     * The views are stored in the order divider, title, subtitle, action text, list, so a subclass
     * must pass them in that order.
     */
    protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TypeFacedTextView titleText
        , TypeFacedTextView subtitleText
        , TypeFacedTextView actionText
        , RecyclerView list
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.list = list;
    }

    @Nullable
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component; attachToRoot decides whether the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, null);
    }
    @Nullable
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic result is cast to RecyclerListBinding3 here, so a layout bound to another
        // class would fail at this cast.
        return ViewDataBinding.inflateInternal(inflater, app.resources.ResourceIdsBlockOne.recyclerList, root, attachToRoot, component);
    }

    /**
     * The model is nullable, so implementations must accept null.
     */
    public abstract void setViewModel(@Nullable DisplayTakeOffViewModel ViewModel);

}
