/*
 * Holds the views of a card whose title, subtitle and icon are laid out against four guidelines in
 * a ConstraintLayout. It also holds two bindable models, a TutorialStep item and a
 * TutorialViewModel. A concrete subclass supplies the views to the constructor and implements the
 * two setters. The static inflate helpers load the configItem layout and accept a null parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tutorial.TutorialStep;
import tutorial.TutorialViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ConfigItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * The layout's ConstraintLayout as handed in by the subclass. getRoot() instead returns the root
   * view given to the superclass constructor.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TypeFacedTextView subtitleView;

  @NonNull
  public final TypeFacedTextView titleView;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The step shown by the card, set through setItem.
   */
  @Bindable
  protected TutorialStep item;

  /**
   * Holds a TutorialViewModel under the name filterInfo; it is set through setFilterInfo.
   */
  @Bindable
  protected TutorialViewModel filterInfo;

  /**
   * Guidelines come between the root and the title in this parameter list, so subclasses must pass
   * views in exactly this order.
   */
  protected ConfigItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Guideline startGuideline, Guideline topGuideline,
      Guideline endGuideline, Guideline bottomGuideline, TypeFacedTextView titleView,
      AppCompatImageView iconView, TypeFacedTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(@Nullable TutorialStep item);

  public abstract void setFilterInfo(@Nullable TutorialViewModel filterInfo);

  @NonNull
  public static ConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, attachToRoot has no effect and the view is inflated without any parent
   * layout parameters.
   */
  @NonNull
  public static ConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ConfigItemBinding)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.configItem, root, attachToRoot, component);
  }
}
