/*
 * Abstract data binding for the article_list layout. It holds the empty text, footer, loading bar,
 * recycler view, subtitle and title views as public fields, and keeps a PrepareWidgetViewModel for
 * a subclass to bind. The static inflate overloads hand the layout to the library's
 * inflateInternal, which builds the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.prepare.widget.PrepareWidgetViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ArticleListBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView emptyText;

  @NonNull
  public final View footerView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TypeFacedTextView subtitleText;

  @NonNull
  public final TypeFacedTextView titleText;

  @Bindable
  protected PrepareWidgetViewModel mViewModel;

  /**
   * The local field count tells the library how many observable slots the subclass registers.
   */
  protected ArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView emptyText, TypeFacedTextView subtitleText, ProgressBar loadingBar,
      TypeFacedTextView titleText, RecyclerView recyclerView, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable PrepareWidgetViewModel viewModel);

  @NonNull
  public static ArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it; root may be null here.
    return ViewDataBinding.<ArticleListBinding>inflateInternal(inflater, R.layout.article_list, root, attachToRoot, component);
  }
}
