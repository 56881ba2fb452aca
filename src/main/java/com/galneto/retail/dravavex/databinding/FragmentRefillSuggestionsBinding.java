/*
 * Declares the binding for the refill suggestions layout: ten views exposed as final fields and
 * two bindable values, the next-suggestion callback and the isMoveEnabled flag. The setters for
 * those values are abstract; a subclass stores each value, marks it dirty and performs the rebind,
 * while the getters here just return the fields. Every static inflate and bind factory ends in the
 * library's inflateInternal or bind with fragment_refill_suggestions, so the object returned is
 * the concrete subclass the library builds for that layout. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.RefillSuggestionsFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentRefillSuggestionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityRefillSuggestionsSelectedlocationfragment;

  @NonNull
  public final TypeFacedTextView fragmentRefillCountOutdatedTv;

  @NonNull
  public final ExpandableListView fragmentRefillSuggestionsLv;

  @NonNull
  public final AppCompatImageView fragmentRefillSuggestionsNextIv;

  @NonNull
  public final TypeFacedTextView fragmentRefillSuggestionsNoOptionsLeftTv;

  @NonNull
  public final LinearLayout fragmentRefillSuggestionsProgressLl;

  @NonNull
  public final ProgressBar fragmentRefillSuggestionsProgressPb;

  @NonNull
  public final TypeFacedTextView fragmentRefillSuggestionsProgressTv;

  @NonNull
  public final TypeFacedTextView searchButton;

  @NonNull
  public final View searchButtonTopDivider;

  /**
   * The click handler in the implementation calls onMoveButtonTapped or
   * onRefillNextSuggestionClicked on this value, and skips the call when it is null.
   */
  protected RefillSuggestionsFragment.OnRefillNextSuggestionClickedListener callback;

  /**
   * The implementation passes this flag to isVisible for both the search button and its top
   * divider.
   */
  protected boolean isMoveEnabled;

  protected FragmentRefillSuggestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityRefillSuggestionsSelectedlocationfragment,
      TypeFacedTextView fragmentRefillCountOutdatedTv, ExpandableListView fragmentRefillSuggestionsLv,
      AppCompatImageView fragmentRefillSuggestionsNextIv, TypeFacedTextView fragmentRefillSuggestionsNoOptionsLeftTv,
      LinearLayout fragmentRefillSuggestionsProgressLl, ProgressBar fragmentRefillSuggestionsProgressPb,
      TypeFacedTextView fragmentRefillSuggestionsProgressTv, TypeFacedTextView searchButton,
      View searchButtonTopDivider) {
    // The local field count is the number of observable fields the binding listens to; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRefillSuggestionsSelectedlocationfragment = activityRefillSuggestionsSelectedlocationfragment;
    this.fragmentRefillCountOutdatedTv = fragmentRefillCountOutdatedTv;
    this.fragmentRefillSuggestionsLv = fragmentRefillSuggestionsLv;
    this.fragmentRefillSuggestionsNextIv = fragmentRefillSuggestionsNextIv;
    this.fragmentRefillSuggestionsNoOptionsLeftTv = fragmentRefillSuggestionsNoOptionsLeftTv;
    this.fragmentRefillSuggestionsProgressLl = fragmentRefillSuggestionsProgressLl;
    this.fragmentRefillSuggestionsProgressPb = fragmentRefillSuggestionsProgressPb;
    this.fragmentRefillSuggestionsProgressTv = fragmentRefillSuggestionsProgressTv;
    this.searchButton = searchButton;
    this.searchButtonTopDivider = searchButtonTopDivider;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind; getCallback then
   * returns the stored field.
   */
  public abstract void setCallback(@Nullable RefillSuggestionsFragment.OnRefillNextSuggestionClickedListener callback);

  @Nullable
  public RefillSuggestionsFragment.OnRefillNextSuggestionClickedListener getCallback() {
    return callback;
  }

  /**
   * Same contract as setCallback: store the value, set its dirty bit, request a rebind.
   */
  public abstract void setIsMoveEnabled(boolean isMoveEnabled);

  public boolean getIsMoveEnabled() {
    return isMoveEnabled;
  }

  @NonNull
  public static FragmentRefillSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRefillSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root may be
    // null and only supplies layout parameters.
    return ViewDataBinding.<FragmentRefillSuggestionsBinding>inflateInternal(inflater, R.layout.fragment_refill_suggestions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRefillSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRefillSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view
    // somewhere.
    return ViewDataBinding.<FragmentRefillSuggestionsBinding>inflateInternal(inflater, R.layout.fragment_refill_suggestions, null, false, component);
  }

  public static FragmentRefillSuggestionsBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRefillSuggestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view.
    return (FragmentRefillSuggestionsBinding)bind(component, view, R.layout.fragment_refill_suggestions);
  }
}
