/*
 * Holds typed references to the nine views of an article card and two bindable models, an
 * OverviewListItem and a ShipmentCreateViewModel. A concrete subclass implements the abstract
 * setters to push model values into the views. That subclass locates the views and hands them to
 * the protected constructor, which stores each one once. There is no inflate helper here, so
 * instances come only from that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.overview.OverviewListItem;
import app.tabs.ShipmentCreateViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ArticleCardBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final TypeFacedTextView footerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TypeFacedTextView subtitleView;

  @NonNull
  public final TypeFacedTextView priceView;

  @NonNull
  public final TypeFacedTextView titleView;

  @Bindable
  protected OverviewListItem itemModel;

  @Bindable
  protected ShipmentCreateViewModel statusModel;

  /**
   * Views arrive in a different order from the field declarations, so a subclass must follow this
   * parameter list and not the field order. _localFieldCount sizes the observable-field slots kept
   * by ViewDataBinding.
   */
  protected ArticleCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TypeFacedTextView titleView, TypeFacedTextView subtitleView,
      TypeFacedTextView priceView, ImageView iconView, ImageView badgeView,
      ConstraintLayout cardLayout, FrameLayout overlayContainer, TypeFacedTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.cardLayout = cardLayout;
    this.overlayContainer = overlayContainer;
    this.footerView = footerView;
  }

  public abstract void setItemModel(@Nullable OverviewListItem itemModel);

  public abstract void setStatusModel(@Nullable ShipmentCreateViewModel statusModel);
}
