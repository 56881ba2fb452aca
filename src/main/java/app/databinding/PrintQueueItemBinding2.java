/*
 * Abstract data-binding base for a print queue row. It exposes two text views for title and
 * detail, a status text view and two AppCompatImageViews, and declares two layout variables, a
 * PrintTask item and a PrintTasksViewModel listItem, each with an abstract setter that a concrete
 * subclass implements to bind them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import printqueue.PrintTask;

import com.galneto.retail.dravavex.print.queue.list.PrintTasksViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrintQueueItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView titleView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TypeFacedTextView detailView;
    @NonNull
    public final TypeFacedTextView statusView;
    @NonNull
    public final AppCompatImageView menuIcon;

    /**
     * Views arrive already located in the layout and are stored in this parameter order.
     */
    protected PrintQueueItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TypeFacedTextView titleView, AppCompatImageView iconView, TypeFacedTextView detailView, TypeFacedTextView statusView, AppCompatImageView menuIcon) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.iconView = iconView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.menuIcon = menuIcon;
    }

    /**
     * Both variables stay null, as Java defaults them, until a subclass setter changes them.
     */
    protected PrintTask item;
    protected PrintTasksViewModel listItem;

    public abstract void setItem(@Nullable PrintTask item);
    public abstract void setListItem(@Nullable PrintTasksViewModel listItem);
}
