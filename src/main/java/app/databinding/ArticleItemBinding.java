/*
 * Declares the abstract data-binding class for an article list item, with an image and a linear
 * container. It has two variables, a LookupState presenter and an Article, that a concrete
 * subclass sets through the abstract setters. The three-argument inflate fetches the default
 * DataBindingComponent and passes it on, and the four-argument form inflates Layouts.articleItem
 * through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tellevia.LookupState;
import app.resources.Layouts;

import com.galneto.retail.domain.article.model.Article;

public abstract class ArticleItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.LinearLayout container;
  /**
   * Set only through setPresenter; it is independent of mArticle, so the two may be set in either
   * order.
   */
  protected LookupState mPresenter;
  /**
   * The article currently shown by this item; it may be null before the first setArticle call.
   */
  protected Article mArticle;

  protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView image, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
  }

  public abstract void setPresenter(@Nullable LookupState Presenter);

  public abstract void setArticle(@Nullable Article Article);

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up and the layout is inflated with it
    Object component = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is accepted here, and adapters are then resolved without one.
    return ViewDataBinding.<ArticleItemBinding>inflateInternal(inflater, Layouts.articleItem, root, attachToRoot, component);
  }
}
