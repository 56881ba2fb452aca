/*
 * Binds one availability row, an image and a title, to an Article and an
 * ArticleFragment.ArticleImageListener. Both models are supplied through abstract setters that a
 * subclass implements. The static inflate methods inflate the availabilityItem layout through
 * ViewDataBinding and cast the result to this type; the shorter overload uses the app-wide default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.availability.ArticleFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AvailabilityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TypeFacedTextView titleView;

  /**
   * Holds the listener set through setAvailability, so the implementing subclass can read it
   * during binding.
   */
  @Bindable
  protected ArticleFragment.ArticleImageListener availability;

  @Bindable
  protected Article article;

  protected AvailabilityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
  }

  public abstract void setAvailability(@Nullable ArticleFragment.ArticleImageListener availability);

  public abstract void setArticle(@Nullable Article article);

  @NonNull
  public static AvailabilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies its
   * layout parameters. The cast relies on the layout's binding being this type or a subclass of
   * it.
   */
  @NonNull
  public static AvailabilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AvailabilityItemBinding)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.availabilityItem, root, attachToRoot, component);
  }
}
