/*
 * Base binding for the details-content layout: it holds final references to eleven views from that
 * layout and a TeamCountViewModel state that a subclass sets through setState. inflate and
 * inflateInternal create the binding by inflating the layout through ViewDataBinding and casting
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import teamcount.viewmodel.TeamCountViewModel;

public abstract class DetailsContentBinding extends ViewDataBinding {

  public final TypeFacedTextView titleText;

  public final View divider;

  public final LinearLayout contentContainer;

  public final View separator;

  public final ComposeView composeView;

  public final ImageButton closeButton;

  public final NestedScrollView scrollView;

  public final View footerDivider;

  public final LinearLayout footerContainer;

  public final TypeFacedTextView primaryText;

  public final TypeFacedTextView secondaryText;

  /**
   * Left for the concrete subclass to store and bind; this class never reads it.
   */
  protected TeamCountViewModel state;

  protected DetailsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleText, View divider, LinearLayout contentContainer, View separator,
      ComposeView composeView, ImageButton closeButton, NestedScrollView scrollView,
      View footerDivider, LinearLayout footerContainer, TypeFacedTextView primaryText,
      TypeFacedTextView secondaryText) {
    // _localFieldCount tells the base class how many observable fields the subclass will track;
    // the view references are assigned once here and, being final, never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.contentContainer = contentContainer;
    this.separator = separator;
    this.composeView = composeView;
    this.closeButton = closeButton;
    this.scrollView = scrollView;
    this.footerDivider = footerDivider;
    this.footerContainer = footerContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setState(TeamCountViewModel state);

  public static DetailsContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The result of getDefaultComponent is not used; inflation proceeds with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, parent, attachToParent, null);
  }

  public static DetailsContentBinding inflateInternal(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only if the binding created for layoutDetailsContent extends this class; with
    // attachToParent false the inflated view is not added to parent.
    return (DetailsContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutDetailsContent, parent, attachToParent, component);
  }
}
