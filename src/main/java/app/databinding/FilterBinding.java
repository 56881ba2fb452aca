/*
 * Holds the filter screen's view references and two binding variables, a resource config and a
 * view model. Concrete bindings pass the views into the constructor and implement the two setters,
 * which are expected to store the value and schedule a rebind. Both inflate methods go to the
 * filter layout, and the data binding framework returns the concrete binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.selectfilter2.SelectFilterViewModel;

import com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base binding of the filter group screen (filter): the close button, the proceed container with
 * its title, the subtitle and the hint, bound to a SelectFilterViewModel and its resource config.
 */
public abstract class FilterBinding extends ViewDataBinding {
    public final ImageButton closeButton;

    public final LinearLayout container;

    public final TypeFacedTextView titleText;

    public final TypeFacedTextView subtitleText;

    public final TypeFacedTextView hintText;

    /**
     * Written by the concrete setConfig; null until it is set.
     */
    protected SelectFilterResourceConfig config;

    /**
     * Written by the concrete setViewModel; null until it is set.
     */
    protected SelectFilterViewModel viewModel;

    protected FilterBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton closeButton, LinearLayout container, TypeFacedTextView titleText,
            TypeFacedTextView subtitleText, TypeFacedTextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    /**
     * Implementations store config and request a rebind.
     */
    public abstract void setConfig(SelectFilterResourceConfig config);

    public SelectFilterResourceConfig getConfig() {
        return config;
    }

    /**
     * Implementations store viewModel and request a rebind.
     */
    public abstract void setViewModel(SelectFilterViewModel viewModel);

    public SelectFilterViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Falls back to the component set as DataBindingUtil's default.
     */
    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FilterBinding>inflateInternal(inflater, app.R.layout.filter, root, attachToRoot, component);
    }
}
