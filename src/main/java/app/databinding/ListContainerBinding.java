/*
 * Declares the binding for listContainerLayout: a ConstraintLayout, a LinearLayout container, a
 * title label, a progress bar and a RecyclerView. It also holds an ArticleColorsViewModel that
 * subclasses receive through setViewModel. There is no getter, so the model is reachable only from
 * subclasses and the package.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import ui.ArticleColorsViewModel;

public abstract class ListContainerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ConstraintLayout root;

  public final ProgressBar progress;

  public final RecyclerView recycler;

  public final TypeFacedTextView titleView;

  protected ArticleColorsViewModel viewModel;

  /**
   * The public root field holds the ConstraintLayout argument, which is separate from the _root
   * View passed to ViewDataBinding. The parameter order (root, title, container, recycler,
   * progress) differs from the field order, so callers must follow the parameter list.
   */
  protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TypeFacedTextView titleView, LinearLayout container,
      RecyclerView recycler, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.root = root;
    this.progress = progress;
    this.recycler = recycler;
    this.titleView = titleView;
  }

  public abstract void setViewModel(ArticleColorsViewModel viewModel);

  public static ListContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ListContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ListContainerBinding)ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.listContainerLayout, root, attachToRoot, component);
  }
}
