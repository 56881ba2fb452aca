/*
 * Declares a data-bound detail layout: a divider, a guideline, a root ConstraintLayout and sixteen
 * styled text views, together with a bindable EpcViewModel. The constructor initializes the base
 * binding, then stores the views handed in. Callers create an instance through inflate, which
 * resolves the receiptDetail layout via the library's inflateInternal, and attach a model with
 * setViewModel. getViewModel returns whatever model the field currently holds, or null if none has
 * been assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.fragment.EpcViewModel;
import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ReceiptDetailBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TypeFacedTextView titleText;

  @NonNull
  public final TypeFacedTextView subtitleText;

  @NonNull
  public final TypeFacedTextView priceText;

  @NonNull
  public final TypeFacedTextView quantityText;

  @NonNull
  public final TypeFacedTextView totalText;

  @NonNull
  public final TypeFacedTextView noteText;

  @NonNull
  public final TypeFacedTextView statusText;

  @NonNull
  public final TypeFacedTextView dateText;

  @NonNull
  public final TypeFacedTextView timeText;

  @NonNull
  public final TypeFacedTextView codeText;

  @NonNull
  public final TypeFacedTextView nameText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TypeFacedTextView valueText;

  @NonNull
  public final TypeFacedTextView unitText;

  @NonNull
  public final TypeFacedTextView extraText;

  @NonNull
  public final TypeFacedTextView footerText;

  @NonNull
  public final TypeFacedTextView footnoteText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected EpcViewModel mViewModel;

  /**
   * The base constructor runs first with the component, root and count of observed local fields.
   * Each view argument is then stored in the field of the same name.
   */
  protected ReceiptDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TypeFacedTextView titleText, TypeFacedTextView subtitleText,
      TypeFacedTextView priceText, TypeFacedTextView quantityText, TypeFacedTextView totalText,
      TypeFacedTextView noteText, TypeFacedTextView statusText, TypeFacedTextView dateText,
      TypeFacedTextView timeText, TypeFacedTextView codeText, TypeFacedTextView nameText,
      Guideline guideline, TypeFacedTextView valueText, TypeFacedTextView unitText,
      TypeFacedTextView extraText, TypeFacedTextView footerText, TypeFacedTextView footnoteText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.codeText = codeText;
    this.nameText = nameText;
    this.guideline = guideline;
    this.valueText = valueText;
    this.unitText = unitText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.footnoteText = footnoteText;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public EpcViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so the instance inflate returns is of a concrete subclass that provides the body.
   */
  public abstract void setViewModel(@Nullable EpcViewModel viewModel);

  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. The four-argument overload lets a caller pass
    // its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the receiptDetail layout into root, attaching only when
    // attachToRoot is true, and returns the typed binding.
    return ViewDataBinding.<ReceiptDetailBinding>inflateInternal(inflater, ResourceIdsBlockOne.receiptDetail, root, attachToRoot, component);
  }
}
