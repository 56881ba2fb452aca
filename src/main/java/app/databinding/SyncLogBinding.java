/*
 * Holds the views of a synchronization log row (a title, an icon, and time and detail texts) and
 * two models for a subclass to bind. The models are the log item and the log list view model. Both
 * arrive through abstract setters, and this class declares no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.log.LogItemModel;

import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SyncLogBinding extends ViewDataBinding {

    public final TypeFacedTextView title;

    public final ImageView icon;

    public final TypeFacedTextView timeText;

    public final TypeFacedTextView detailText;

    protected LogItemModel viewModel;

    protected LogListViewModel logViewModel;

    protected SyncLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TypeFacedTextView title, ImageView icon, TypeFacedTextView timeText,
            TypeFacedTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.timeText = timeText;
        this.detailText = detailText;
    }

    public abstract void setViewModel(LogItemModel viewModel);

    public abstract void setLogViewModel(LogListViewModel logViewModel);
}
