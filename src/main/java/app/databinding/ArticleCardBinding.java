/*
 * Holds the three card views that a subclass constructor passes in, plus four protected variable
 * slots whose abstract setters a subclass implements. Until some subclass code assigns them, the
 * object fields stay null and the selected flag stays false.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.article5.QuantityInfo;
import tallanix.TallaNixViewModel;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding base for an article card with an image, title and subtitle. It holds four variables
 * (article, selected flag, QuantityInfo, TallaNixViewModel) whose setters subclasses
 * implement.
 */
public abstract class ArticleCardBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final TypeFacedTextView titleView;

    public final TypeFacedTextView subtitleView;

    protected Article article;

    protected boolean selected;

    protected QuantityInfo category;

    protected TallaNixViewModel status;

    /**
     * Stores each view reference exactly as passed. The binding component, root and
     * observable-field count go unchanged to ViewDataBinding.
     */
    protected ArticleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, TypeFacedTextView titleView,
      TypeFacedTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setArticle(Article article);

    public abstract void setSelected(boolean selected);

    public abstract void setCategory(QuantityInfo category);

    public abstract void setStatus(TallaNixViewModel status);
}
