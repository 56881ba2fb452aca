/*
 * Declares the binding for R.layout.availability_item, exposing the root RelativeLayout and the
 * status icon. It holds two variables, a MapFragment.MapCallbacks and a selection flag, which a
 * concrete subclass binds through its setters. Instances come from inflate, which passes the
 * layout id and a binding component to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.availability.MapFragment;

import app.R;

public abstract class AvailabilityItemBinding3 extends ViewDataBinding {
    public final RelativeLayout layoutRoot;
    public final ImageView statusIcon;
    protected MapFragment.MapCallbacks mAvailability;
    /**
     * Starts false, as Java defaults a boolean field, until setSelected is called.
     */
    protected boolean mSelected;

    /**
     * The two views arrive already resolved from the inflated layout; the base class only keeps
     * the references.
     */
    protected AvailabilityItemBinding3(Object bindingComponent, View root, int localFieldCount  , RelativeLayout layoutRoot, ImageView statusIcon) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.statusIcon = statusIcon;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setAvailability(MapFragment.MapCallbacks availability);

    public static AvailabilityItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overload below receives the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AvailabilityItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AvailabilityItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.availability_item, root, attachToRoot, bindingComponent);
    }
}
