/*
 * Binds a filter-resource row to three bindable inputs: a title string, a
 * SelectFilterResourceConfig and a FilterBuilderViewModel. The row shows title, subtitle and value
 * texts separated by a divider in a LinearLayout. A subclass implements the setters, and the
 * getters here return whatever the fields currently hold. The inflate helpers load the
 * filterResource layout and accept a null parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filter.select.FilterBuilderViewModel;

import com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FilterResourceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TypeFacedTextView subtitleView;

  @NonNull
  public final TypeFacedTextView titleView;

  @NonNull
  public final TypeFacedTextView valueView;

  /**
   * The title string, set through setTitle and returned by getTitle; it is null until assigned.
   */
  @Bindable
  protected String title;

  @Bindable
  protected SelectFilterResourceConfig filterConfig;

  @Bindable
  protected FilterBuilderViewModel filter;

  /**
   * Views must be passed in this order, which differs from the order of the field declarations.
   */
  protected FilterResourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TypeFacedTextView titleView, View divider,
      TypeFacedTextView subtitleView, TypeFacedTextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.divider = divider;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setFilterConfig(@Nullable SelectFilterResourceConfig filterConfig);

  public abstract void setFilter(@Nullable FilterBuilderViewModel filter);

  /**
   * Returns the field directly, with no view lookup and no wait for pending bindings.
   */
  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public SelectFilterResourceConfig getFilterConfig() {
    return filterConfig;
  }

  @Nullable
  public FilterBuilderViewModel getFilter() {
    return filter;
  }

  @NonNull
  public static FilterResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot only takes effect when root is non-null; with a null root the view is inflated
   * without parent layout parameters.
   */
  @NonNull
  public static FilterResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FilterResourceBinding)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.filterResource, root, attachToRoot, component);
  }
}
