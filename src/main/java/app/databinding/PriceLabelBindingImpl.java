/*
 * Binds one price filter row. A FilterGroupModel supplies the title resource, the color and
 * enabled state, and a label for the subtitle, while a tap on the row calls selectGroup on the
 * FilterGroupViewModel with that model. setPrice and setViewModel set dirty bits and request a
 * rebind; executeBindings copies and clears the bits and updates only the views the bits cover.
 * The view model is read only when a click arrives, so no view depends on it.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import java.util.List;

import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.facets.FilterGroupModel;
import app.filter.FilterGroupViewModel;
import app.listeners.PositionClickListener;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceLabelBindingImpl extends BaseItemBinding2 implements PositionClickListener.ItemClickCallback {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the icon has an id without a binding expression; it fills slot 3, after the root at 0
    // and the title and subtitle at 1 and 2.
    sViewsWithIds.put(ResourceIds.itemIcon, 3);
  }
  // views
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener clickListener;

  public PriceLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private PriceLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields: price and view model are plain values, so changes reach the views only
    // through the setters.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TypeFacedTextView) bindings[1]
        , (TypeFacedTextView) bindings[2]
        );
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new PositionClickListener(this, 1);
    // Invalidate through binding if needed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside both masks in executeBindings (0x5 and 0x4), so a full invalidation
      // rebinds the texts, color, enabled state and the click listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      default :
        return false;
    }
  }

  @Override
  public void setPrice(FilterGroupModel Price) {
    this.mPrice = Price;
    synchronized(this) {
      // Bit 0x1 is in mask 0x5, so a new price refreshes the title, color, enabled state and
      // subtitle.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  @Override
  public void setViewModel(FilterGroupViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is tested by no branch of executeBindings; the new view model takes effect on the
      // next click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View v) {
    // localize variables for thread safety
    // price
    FilterGroupModel price = mPrice;
    // viewModel
    FilterGroupViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Both fields are read into locals once, so a click uses the price and view model as they were
    // at that moment; with no view model the click does nothing, while a null price is still
    // passed to selectGroup.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.selectGroup(price);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // price
    FilterGroupModel price = mPrice;
    // These defaults stand when price is null: title resource 0, not selectable, no label and no
    // entries list.
    int textViewTextColorRes = 0;
    boolean priceIsSelectableGet = false;
    int pricePriceDescriptionRes = 0;
    // price != null
    boolean priceJavaLangObjectNull = false;
    boolean javaLangStringPricePricesIsEmpty = false;
    SpannableStringBuilder priceBuildLabelJavaLangStringNull = null;
    List priceSelectedEntries = null;

    if ((dirtyFlags & 0x5L) != 0) {



        // price != null
        priceJavaLangObjectNull = (price) != (null);
        if (priceJavaLangObjectNull) {


            // read price.getReadableName()
            pricePriceDescriptionRes = price.getReadableName();
            // read price.isSelectable()
            priceIsSelectableGet = price.isSelectable();
            // read price.buildLabel()
            priceBuildLabelJavaLangStringNull = price.buildLabel();
            // read price.selectedEntries()
            priceSelectedEntries = price.selectedEntries();
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(priceIsSelectableGet) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // Resolves the color resource to a color value: colorEnabled when the price is selectable,
        // otherwise colorDisabled, which includes a null price.
        textViewTextColorRes = getColorFromResource(this.titleText, priceIsSelectableGet ? ColorIds.colorEnabled : ColorIds.colorDisabled);


        // A null entries list leaves the flag false, the same as a non-empty list; after the
        // inversion below, the variable means visible, so only an empty list hides the subtitle.
        if (priceSelectedEntries != null) {
            javaLangStringPricePricesIsEmpty = priceSelectedEntries.isEmpty();
        }


        // visible unless the entries are known to be empty
        javaLangStringPricePricesIsEmpty = (javaLangStringPricePricesIsEmpty) ? (false) : (true);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.titleText.setText(pricePriceDescriptionRes);
      this.titleText.setTextColor(textViewTextColorRes);
      // The row's enabled state mirrors isSelectable and is false whenever price is null.
      this.rootLayout.setEnabled(priceIsSelectableGet);
      // The SpannableStringBuilder label becomes the subtitle text; it is null only when price is
      // null.
      TextViewBindingAdapter.setText(this.subtitleText, priceBuildLabelJavaLangStringNull);
      ViewBindings.setVisibleIf(this.subtitleText, javaLangStringPricePricesIsEmpty);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener never changes, so it is attached only on full invalidation; it reports
      // position 1, which onItemClick does not check.
      ViewClickKt.setDebouncedClickListener(this.rootLayout, this.clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): price
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): price.isSelectable() ? ColorIds.colorEnabled : ColorIds.colorDisabled
        flag 4 (0x10L): price.isSelectable() ? ColorIds.colorEnabled : ColorIds.colorDisabled
    flag mapping end*/
}
