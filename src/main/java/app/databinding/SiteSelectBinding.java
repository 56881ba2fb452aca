/*
 * Base binding for a site list row. It holds an icon, a guideline and title and subtitle texts,
 * along with a SiteListItem and a SelectSiteListViewModel that a subclass sets through setItem and
 * setViewModel. It has no inflate method of its own; the constructor passes the views straight
 * into final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewModel;

import site.SiteListItem;

public abstract class SiteSelectBinding extends ViewDataBinding {

  public final ImageView icon;

  public final Guideline guideline;

  public final TypeFacedTextView title;

  public final TypeFacedTextView subtitle;

  protected SiteListItem item;

  protected SelectSiteListViewModel viewModel;

  protected SiteSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Guideline guideline, TypeFacedTextView title, TypeFacedTextView subtitle) {
    // The guideline is kept as a reference like the visible views, though it only positions them.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.guideline = guideline;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setItem(SiteListItem item);

  public abstract void setViewModel(SelectSiteListViewModel viewModel);

}
