/*
 * Declares the binding handle for a list panel made of an icon, a button row, a content layout, an
 * empty-state text and a RecyclerView, backed by a suggestions view model. The public fields
 * expose these views directly to callers. The view model reaches a concrete subclass through
 * setViewModel, and inflate creates the layout together with its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.articles.SuggestionsViewModel;
import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ListPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TypeFacedTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the model a concrete subclass stored in setViewModel; this base class offers no getter
   * for it.
   */
  protected SuggestionsViewModel viewModel;

  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, LinearLayout buttonRow, ConstraintLayout contentLayout,
      TypeFacedTextView emptyText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.buttonRow = buttonRow;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SuggestionsViewModel viewModel);

  /**
   * Delegates to the four-argument overload with a null component.
   */
  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the list panel layout and returns the binding. All five view fields are set through
   * the protected constructor before this returns.
   */
  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListPanelBinding>inflateInternal(inflater, ResourceIdsBlockOne.layoutListPanel, root, attachToRoot, component);
  }
}
