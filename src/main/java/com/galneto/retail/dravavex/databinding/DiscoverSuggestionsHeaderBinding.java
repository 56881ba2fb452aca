/*
 * Exposes the nine views of the discover_suggestions_header layout as public final fields and
 * holds four bound variables: an EvveVex, a SuggestionsAdapter.ListEntry, a
 * SuggestionsAdapter.Listener and a Suggestion. The setters are abstract and are filled in by a
 * concrete binding, while the getters return the stored protected fields. The static inflate
 * overloads build the views and the binding from the layout, and bind wraps a tree that has
 * already been inflated. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter;
import com.galneto.retail.dravavex.displays.discover.suggestions.model.EvveVex;
import com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DiscoverSuggestionsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView articleImageIv;

  @NonNull
  public final AppCompatImageView articleInfoIv;

  @NonNull
  public final AppCompatImageView chevronIv;

  @NonNull
  public final AppCompatImageView moneyIv;

  @NonNull
  public final TypeFacedTextView optionCodeTv;

  @NonNull
  public final TypeFacedTextView optionNameTv;

  @NonNull
  public final AppCompatImageView quantitiesIv;

  @NonNull
  public final AppCompatImageView seasonIv;

  @NonNull
  public final AppCompatImageView sizesIv;

  /**
   * Source of the code and name texts shown in the header; it starts null, so getEvveVex returns
   * null until setEvveVex is called.
   */
  protected EvveVex mEvveVex;

  /**
   * Passed unchanged, together with the suggestion, to the listener when the header row is tapped.
   */
  protected SuggestionsAdapter.ListEntry mListEntry;

  /**
   * Receives both the row taps and the image taps; while it is null, taps do nothing.
   */
  protected SuggestionsAdapter.Listener mListener;

  /**
   * An image tap reports this suggestion's option code, not the whole object, to the listener.
   */
  protected Suggestion mSuggestion;

  protected DiscoverSuggestionsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView articleImageIv, AppCompatImageView articleInfoIv,
      AppCompatImageView chevronIv, AppCompatImageView moneyIv, TypeFacedTextView optionCodeTv,
      TypeFacedTextView optionNameTv, AppCompatImageView quantitiesIv, AppCompatImageView seasonIv,
      AppCompatImageView sizesIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImageIv = articleImageIv;
    this.articleInfoIv = articleInfoIv;
    this.chevronIv = chevronIv;
    this.moneyIv = moneyIv;
    this.optionCodeTv = optionCodeTv;
    this.optionNameTv = optionNameTv;
    this.quantitiesIv = quantitiesIv;
    this.seasonIv = seasonIv;
    this.sizesIv = sizesIv;
  }

  /**
   * In DiscoverSuggestionsHeaderBindingImpl each of the four setters stores its value, sets its
   * dirty bit, notifies the property change and schedules a rebind.
   */
  public abstract void setEvveVex(@Nullable EvveVex evveVex);

  @Nullable
  public EvveVex getEvveVex() {
    return mEvveVex;
  }

  public abstract void setListEntry(@Nullable SuggestionsAdapter.ListEntry listEntry);

  @Nullable
  public SuggestionsAdapter.ListEntry getListEntry() {
    return mListEntry;
  }

  public abstract void setListener(@Nullable SuggestionsAdapter.Listener listener);

  @Nullable
  public SuggestionsAdapter.Listener getListener() {
    return mListener;
  }

  public abstract void setSuggestion(@Nullable Suggestion suggestion);

  @Nullable
  public Suggestion getSuggestion() {
    return mSuggestion;
  }

  /**
   * Forwards with the default component; pass a parent here so the root gets correct layout
   * parameters.
   */
  @NonNull
  public static DiscoverSuggestionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSuggestionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<DiscoverSuggestionsHeaderBinding>inflateInternal(inflater, R.layout.discover_suggestions_header, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverSuggestionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSuggestionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<DiscoverSuggestionsHeaderBinding>inflateInternal(inflater, R.layout.discover_suggestions_header, null, false, component);
  }

  public static DiscoverSuggestionsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverSuggestionsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from discover_suggestions_header, because the layout id
    // selects the binding class that the cast expects.
    return (DiscoverSuggestionsHeaderBinding)bind(component, view, R.layout.discover_suggestions_header);
  }
}
