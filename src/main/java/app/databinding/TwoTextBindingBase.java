/*
 * Abstract binding base for a title and subtitle pair bound to one ShipmentViewModel through the
 * abstract setData. The inflate overloads inflate AppLayouts.twoText through
 * ViewDataBinding.inflateInternal and cast the result. The binding generated for that layout must
 * therefore extend this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.AppLayouts;
import shipments.ShipmentViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TwoTextBindingBase extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final TypeFacedTextView subtitleText;

    protected ShipmentViewModel data;

    protected TwoTextBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 TypeFacedTextView titleText, TypeFacedTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setData(ShipmentViewModel data);

    @NonNull
    public static TwoTextBindingBase inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the four-argument overload does the inflation. This one passes a null component and
        // does not keep the default component fetched here.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TwoTextBindingBase inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object bindingComponent) {
        return (TwoTextBindingBase) ViewDataBinding.inflateInternal(inflater, AppLayouts.twoText, root, attachToRoot, bindingComponent);
    }

}
