/*
 * Declares a settings list binding with a progress bar, a RecyclerView, an empty-state text and a
 * SettingsListViewModel variable named adapter. Instances are created by inflating the
 * settingsList layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ListBinding6 extends ViewDataBinding {

    public final ProgressBar progressBar;

    /**
     * Starts as null; only subclasses can assign it, through setAdapter.
     */
    protected SettingsListViewModel adapter;
    public final TypeFacedTextView emptyView;

    public final RecyclerView recyclerView;
    protected ListBinding6(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView, TypeFacedTextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public static ListBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates the settingsList layout and returns its binding, and the cast holds
     * only while that layout binds to a ListBinding6 subclass. With attachToRoot true, the
     * inflated view is added to root.
     */
    public static ListBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ListBinding6) ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.settingsList, root, attachToRoot, bindingComponent);
    }

    public abstract void setAdapter(SettingsListViewModel adapter);
}
