/*
 * Gives callers typed access to the pager layout's views after inflation, and defines setPagerItem
 * as the one input a concrete subclass binds. The views are fixed when the binding is constructed,
 * and afterwards only the item changes. Both inflate methods load LayoutIds.layoutPager; the
 * three-argument form forwards a null component to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.priralor.PriraLorViewModel;
import resources.LayoutIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base binding for the pager layout: title, tabs, a ComposeView, a ViewPager2, subtitle, icon and
 * footer. It also holds the PriraLorViewModel.
 */
public abstract class BasePagerBinding extends ViewDataBinding {
  public final TypeFacedTextView titleView;

  public final LinearLayout tabsLayout;

  /**
   * A ComposeView lets Compose content sit inside this view-based layout next to the other
   * widgets.
   */
  public final ComposeView composeView;

  /**
   * The pager's adapter and pages are not set here; whoever holds the binding must supply them.
   */
  public final ViewPager2 pager;

  public final TypeFacedTextView subtitleView;

  public final AppCompatImageView iconView;

  public final TypeFacedTextView footerView;

  /**
   * Written only by the subclass's setPagerItem; this class reads it nowhere.
   */
  protected PriraLorViewModel mPagerItem;

  protected BasePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleView, LinearLayout tabsLayout, ComposeView composeView,
      ViewPager2 pager, TypeFacedTextView subtitleView, AppCompatImageView iconView,
      TypeFacedTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.tabsLayout = tabsLayout;
    this.composeView = composeView;
    this.pager = pager;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.footerView = footerView;
  }

  public static BasePagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The returned default component is ignored, and the overload receives null.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static BasePagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates layoutPager into root, or only uses root for layout parameters when attachToRoot is
    // false, and returns its binding.
    return ViewDataBinding.<BasePagerBinding>inflateInternal(inflater, LayoutIds.layoutPager, root, attachToRoot, component);
  }

  public abstract void setPagerItem(PriraLorViewModel pagerItem);
}
