/*
 * Abstract binding for a connection status layout: it holds one text view and five bindable values
 * (four strings and a sync listener), which a concrete subclass sets and applies. Static inflate
 * methods build the binding from the connectionStatus layout, using either the default binding
 * component or a supplied one.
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

import app.resources.LayoutIds;
import com.galneto.retail.dravavex.status.ConnectionStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ConnectionStatusBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView statusText;
    @Bindable
    protected String connectionTitle;
    @Bindable
    protected String connectionSubtitle;
    @Bindable
    protected String connectionMessage;
    @Bindable
    protected String connectionAction;
    @Bindable
    protected ConnectionStatusFragment.SyncListener connectionState;
    
    /**
     * Stores the status text view given by the subclass; _localFieldCount is passed unchanged to
     * the base class.
     */
    protected ConnectionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypeFacedTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }
    
    /**
     * @param connectionTitle New value
     */
    public abstract void setTitle(@Nullable String connectionTitle);
    /**
     * @param connectionSubtitle New value
     */
    public abstract void setSubtitle(@Nullable String connectionSubtitle);
    /**
     * @param connectionMessage New value
     */
    public abstract void setMessage(@Nullable String connectionMessage);
    /**
     * @param connectionAction New value
     */
    public abstract void setConnectionAction(@Nullable String connectionAction);
    /**
     * @param connectionState New value
     */
    public abstract void setConnectionState(@Nullable ConnectionStatusFragment.SyncListener connectionState);
    
    @Nullable
    public static ConnectionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
        boolean attachToParent
    ) {
        // The three-argument form passes the default component to the four-argument form.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    @Nullable
    public static ConnectionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
        boolean attachToParent, @Nullable Object component
    ) {
        // inflateInternal inflates the layout and returns its generated binding; attachToParent
        // decides whether the root is added to viewGroup, and the cast relies on that binding
        // extending this class.
        return (ConnectionStatusBinding) inflateInternal(inflater, LayoutIds.connectionStatus, viewGroup, attachToParent, component);
    }
}
