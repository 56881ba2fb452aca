/*
 * Declares the abstract binding for the loading layout. It holds the root layout, a title, a
 * content layout with four labels, a progress bar and a guideline, plus a BarcodeWidgetViewModel
 * that the concrete subclass stores and binds through setViewModel. Callers create it with the
 * inflate methods, which inflate LayoutIds.layoutLoading, and then reach the views through the
 * public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.barcodes.BarcodeWidgetViewModel;
import resources.LayoutIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class BaseLoadingBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TypeFacedTextView titleView;

  public final LinearLayout contentLayout;

  public final TypeFacedTextView firstLabel;

  public final TypeFacedTextView secondLabel;

  public final TypeFacedTextView thirdLabel;

  public final TypeFacedTextView fourthLabel;

  public final ProgressBar progressBar;

  public final Guideline guideline;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it, and it is null before
   * the first call.
   */
  protected BarcodeWidgetViewModel mViewModel;

  /**
   * The views arrive already located by the concrete subclass's mapBindings call; this constructor
   * only stores them.
   */
  protected BaseLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TypeFacedTextView titleView, LinearLayout contentLayout,
      TypeFacedTextView firstLabel, TypeFacedTextView secondLabel, TypeFacedTextView thirdLabel,
      TypeFacedTextView fourthLabel, ProgressBar progressBar, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.progressBar = progressBar;
    this.guideline = guideline;
  }

  public static BaseLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The looked-up default component is not used; the call continues with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static BaseLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root; component may be null, as
    // the overload above passes.
    return ViewDataBinding.<BaseLoadingBinding>inflateInternal(inflater, LayoutIds.layoutLoading, root, attachToRoot, component);
  }

  public abstract void setViewModel(BarcodeWidgetViewModel viewModel);

  public BarcodeWidgetViewModel getViewModel() {
    return mViewModel;
  }
}
