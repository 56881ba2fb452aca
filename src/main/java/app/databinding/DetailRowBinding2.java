/*
 * Binds a secondary article row model to the two text views of a paired-item layout, showing its
 * article description and its counted amount text. setSecondaryItem stores the row and sets dirty
 * bit 0x2, and invalidateAll sets 0x4. executeBindings reads both strings when either bit is
 * pending and writes them to the views. The option view model passed to setViewModel is kept but
 * not read by any binding here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailRowBinding2 extends PairedItemBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // A null table means no views are looked up by id alone; every view in the three slots is
    // tagged, with slot 0 being the root.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DetailRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private DetailRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 with 0x4, which falls inside the 0x6 mask, so the first pass
        // always writes both texts.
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
  public void setSecondaryItem(@Nullable evvevex.ArticleRowModel secondaryItem) {
    this.mSecondaryItem = secondaryItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * Only stores the model. No dirty bit is set and no rebind is requested, because executeBindings
   * does not read it.
   */
  @Override
  public void setViewModel(@Nullable app.article.optionlist.OptionViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String secondaryItemArticleDescription = null;
    java.lang.String secondaryItemAmountCountedText = null;
    evvevex.ArticleRowModel secondaryItem = this.mSecondaryItem;

    // With a null secondary item both strings stay null, so a rebind clears both text views
    // instead of keeping the previous row's text.
    if ((dirtyFlags & 0x6L) != 0) {

        if (secondaryItem != null) {
          // read secondaryItem.articleDescription
          secondaryItemArticleDescription = secondaryItem.getArticleDescription();
          // read secondaryItem.amountCountedText
          secondaryItemAmountCountedText = secondaryItem.getAmountCountedText();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.firstText, secondaryItemArticleDescription);
      TextViewBindingAdapter.setText(this.secondText, secondaryItemAmountCountedText);
    }
  }
}
