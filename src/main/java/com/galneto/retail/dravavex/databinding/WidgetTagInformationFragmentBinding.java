/*
 * Declares the abstract binding for the tag-information widget layout. It holds final references
 * to the layout's views, a protected view-model slot that a subclass fills through setViewModel,
 * and static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.widget_tag_information_fragment. bind attaches to a view already inflated from that
 * layout instead. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.taginformation.TagInformationWidgetViewModel;

public abstract class WidgetTagInformationFragmentBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel. getViewModel returns it as is, so it stays null
   * until a model is set.
   */
  protected TagInformationWidgetViewModel mViewModel;

  /**
   * The implementing binding stores the model, marks it dirty and requests a rebind; the getter
   * below does no work of its own.
   */
  public abstract void setViewModel(@Nullable TagInformationWidgetViewModel viewModel);

  @Nullable
  public TagInformationWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Each view field is assigned once in the constructor from the views mapped out of the inflated
   * layout. Title views and the header are not written by the binding; Value views receive text
   * and colors from the view state.
   */
  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final TypeFacedTextView headerMoreInformation;

  @NonNull
  public final TypeFacedTextView tagInformationCompanyPrefixTitle;

  @NonNull
  public final TypeFacedTextView tagInformationCompanyPrefixValue;

  @NonNull
  public final TypeFacedTextView tagInformationCpCommentTitle;

  @NonNull
  public final TypeFacedTextView tagInformationCpCommentValue;

  @NonNull
  public final TypeFacedTextView tagInformationCplExpectedTitle;

  @NonNull
  public final TypeFacedTextView tagInformationCplExpectedValue;

  @NonNull
  public final TypeFacedTextView tagInformationEpcUriTitle;

  @NonNull
  public final TypeFacedTextView tagInformationEpcUriValue;

  @NonNull
  public final TypeFacedTextView tagInformationGtinTitle;

  @NonNull
  public final TypeFacedTextView tagInformationGtinValue;

  /**
   * Layout-only helper with no bound values.
   */
  @NonNull
  public final Guideline tagInformationGuideline;

  @NonNull
  public final TypeFacedTextView tagInformationHexTitle;

  @NonNull
  public final TypeFacedTextView tagInformationHexValue;

  /**
   * Only the item reference title has a field here; its value view is held privately by the
   * implementing binding.
   */
  @NonNull
  public final TypeFacedTextView tagInformationItemRefTitle;

  @NonNull
  public final TypeFacedTextView tagInformationSerialNumberTitle;

  @NonNull
  public final TypeFacedTextView tagInformationSerialNumberValue;

  /**
   * An inner ConstraintLayout, not the root; in the implementation the root is a LinearLayout kept
   * private.
   */
  @NonNull
  public final ConstraintLayout widgetTagInformationFragment;

  protected WidgetTagInformationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomSpacer, TypeFacedTextView headerMoreInformation,
      TypeFacedTextView tagInformationCompanyPrefixTitle,
      TypeFacedTextView tagInformationCompanyPrefixValue,
      TypeFacedTextView tagInformationCpCommentTitle,
      TypeFacedTextView tagInformationCpCommentValue,
      TypeFacedTextView tagInformationCplExpectedTitle,
      TypeFacedTextView tagInformationCplExpectedValue,
      TypeFacedTextView tagInformationEpcUriTitle, TypeFacedTextView tagInformationEpcUriValue,
      TypeFacedTextView tagInformationGtinTitle, TypeFacedTextView tagInformationGtinValue,
      Guideline tagInformationGuideline, TypeFacedTextView tagInformationHexTitle,
      TypeFacedTextView tagInformationHexValue, TypeFacedTextView tagInformationItemRefTitle,
      TypeFacedTextView tagInformationSerialNumberTitle,
      TypeFacedTextView tagInformationSerialNumberValue,
      ConstraintLayout widgetTagInformationFragment) {
    // _localFieldCount sizes the number of observable sources ViewDataBinding tracks; the
    // implementation passes 1, the slot for the view-state LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpacer = bottomSpacer;
    this.headerMoreInformation = headerMoreInformation;
    this.tagInformationCompanyPrefixTitle = tagInformationCompanyPrefixTitle;
    this.tagInformationCompanyPrefixValue = tagInformationCompanyPrefixValue;
    this.tagInformationCpCommentTitle = tagInformationCpCommentTitle;
    this.tagInformationCpCommentValue = tagInformationCpCommentValue;
    this.tagInformationCplExpectedTitle = tagInformationCplExpectedTitle;
    this.tagInformationCplExpectedValue = tagInformationCplExpectedValue;
    this.tagInformationEpcUriTitle = tagInformationEpcUriTitle;
    this.tagInformationEpcUriValue = tagInformationEpcUriValue;
    this.tagInformationGtinTitle = tagInformationGtinTitle;
    this.tagInformationGtinValue = tagInformationGtinValue;
    this.tagInformationGuideline = tagInformationGuideline;
    this.tagInformationHexTitle = tagInformationHexTitle;
    this.tagInformationHexValue = tagInformationHexValue;
    this.tagInformationItemRefTitle = tagInformationItemRefTitle;
    this.tagInformationSerialNumberTitle = tagInformationSerialNumberTitle;
    this.tagInformationSerialNumberValue = tagInformationSerialNumberValue;
    this.widgetTagInformationFragment = widgetTagInformationFragment;
  }

  /**
   * Inflates a new instance of the layout, attaching it to root only when attachToRoot is true,
   * and uses the default binding component.
   */
  @NonNull
  public static WidgetTagInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root layout params are not resolved
   * against a container.
   */
  @NonNull
  public static WidgetTagInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static WidgetTagInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding created for it, typed
    // here as this class.
    return ViewDataBinding.<WidgetTagInformationFragmentBinding>inflateInternal(inflater, R.layout.widget_tag_information_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static WidgetTagInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<WidgetTagInformationFragmentBinding>inflateInternal(inflater, R.layout.widget_tag_information_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from widget_tag_information_fragment rather than
   * inflating a new one.
   */
  public static WidgetTagInformationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetTagInformationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the library builds the binding for that layout; the result is
    // cast to this type.
    return (WidgetTagInformationFragmentBinding)bind(component, view, R.layout.widget_tag_information_fragment);
  }
}
