/*
 * Abstract data binding for a row layout that exposes an icon, three text views and a divider,
 * plus an OutgoingShipmentViewModel variable named presenter. A generated subclass supplies the
 * bound views through the constructor and implements setPresenter. The inflate overloads build
 * that subclass through ViewDataBinding.inflateInternal with the row layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.outgoing.shipment.OutgoingShipmentViewModel;
import app.resources.LayoutIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemRowBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TypeFacedTextView titleText;

    @NonNull
    public final TypeFacedTextView subtitleText;

    @NonNull
    public final TypeFacedTextView valueText;

    @NonNull
    public final View divider;

    /**
     * Set only through the subclass's setPresenter. No getter is declared here, so only subclasses
     * read it.
     */
    protected OutgoingShipmentViewModel presenter;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers.
     */
    protected ItemRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, TypeFacedTextView titleText, TypeFacedTextView subtitleText,
            TypeFacedTextView valueText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    public abstract void setPresenter(@Nullable OutgoingShipmentViewModel presenter);

    @NonNull
    public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards a null binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRowBinding2>inflateInternal(inflater, LayoutIds.itemRow, root, attachToRoot, component);
    }
}
