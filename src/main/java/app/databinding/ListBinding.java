/*
 * Declares the binding for listLayout: title and subtitle labels, a progress bar and a
 * RecyclerView. It also holds a boxed Integer count and an OverviewListViewModel that subclasses
 * set through the abstract setters and the getters return. inflate builds the layout and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.overview4.OverviewListViewModel;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ListBinding extends ViewDataBinding {
  public final TypeFacedTextView subtitleView;

  public final ProgressBar progress;

  public final RecyclerView recycler;

  public final TypeFacedTextView titleView;

  protected Integer count;

  protected OverviewListViewModel listModel;

  /**
   * Parameters come in the order subtitle, title, progress, recycler, which differs from the field
   * order. Each is assigned by name, so callers must follow the parameter list, not the field
   * list.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView subtitleView, TypeFacedTextView titleView, ProgressBar progress,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.progress = progress;
    this.recycler = recycler;
    this.titleView = titleView;
  }

  public Integer getCount() {
      return count;
  }

  public OverviewListViewModel getListModel() {
      return listModel;
  }

  public abstract void setCount(Integer count);

  public abstract void setListModel(OverviewListViewModel listModel);

  public static ListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Throws ClassCastException if the binding built for listLayout is not a ListBinding.
   */
  public static ListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ListBinding)ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.listLayout, root, attachToRoot, component);
  }
}
