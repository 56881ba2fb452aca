/*
 * Declares the binding for an option's article row. It holds three text views and two bound
 * variables, an article model and the shared option list view model, plus static factories that
 * inflate the row layout or wrap an existing view of it. Setting a variable is left to a concrete
 * subclass, and the getters return only what that subclass stored.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.difference.DifferenceListArticleModel;
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel;

public abstract class WidgetDifferencelistoptionRowBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView dlOptionRowCount;

  @NonNull
  public final TypeFacedTextView dlOptionRowExpected;

  @NonNull
  public final TypeFacedTextView dlOptionRowName;

  /**
   * Protected so the implementing subclass can write it in setArticleModel and read it while
   * binding; the getter returns it unchanged, including null.
   */
  protected DifferenceListArticleModel mArticleModel;

  protected DifferenceListOptionWidgetViewModel mViewModel;

  /**
   * Only the three text views are kept here; a subclass that needs the row's root container must
   * hold its own reference.
   */
  protected WidgetDifferencelistoptionRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView dlOptionRowCount,
      TypeFacedTextView dlOptionRowExpected, TypeFacedTextView dlOptionRowName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlOptionRowCount = dlOptionRowCount;
    this.dlOptionRowExpected = dlOptionRowExpected;
    this.dlOptionRowName = dlOptionRowName;
  }

  @Nullable
  public DifferenceListArticleModel getArticleModel() {
    return mArticleModel;
  }

  @Nullable
  public DifferenceListOptionWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setArticleModel(@Nullable DifferenceListArticleModel model);

  public abstract void setViewModel(@Nullable DifferenceListOptionWidgetViewModel model);

  /**
   * Inflates with no parent and no attachment, using the default component from DataBindingUtil.
   */
  @NonNull
  public static WidgetDifferencelistoptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDifferencelistoptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistoption_row, null, false, component);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * is the newly inflated row.
   */
  @NonNull
  public static WidgetDifferencelistoptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDifferencelistoptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistoption_row, root, attachToRoot, component);
  }

  /**
   * Binds to a view that already contains the row layout instead of inflating a new one.
   */
  public static WidgetDifferencelistoptionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDifferencelistoptionRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.widget_differencelistoption_row);
  }
}
