/*
 * Declares the abstract binding for a layout with an ImageView and a text view, exposing both
 * views and two bindable models, a TaskItemModel and a TaskListViewModel, each set through its own
 * abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.synchronization.TaskItemModel;
import app.synchronization.TaskListViewModel;

public abstract class ImageTextBinding4 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TypeFacedTextView textView;
    @Bindable
    protected TaskItemModel itemModel;
    @Bindable
    protected TaskListViewModel detailModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the concrete binding uses;
     * the two views are stored exactly as passed.
     */
    protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TypeFacedTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setItemModel(@Nullable TaskItemModel ItemModel);
    public abstract void setDetailModel(@Nullable TaskListViewModel DetailModel);

}
