/*
 * Abstract base for an article detail layout binding: it keeps ten view references passed in by a
 * concrete subclass and five bindable variables that the subclass sets and applies to the views.
 * Subclasses implement the five setters; only the selection has a getter here. The view fields are
 * final and non-null, so the subclass must have found every one of them before calling this
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.articles.SuggestionsAdapter.ListEntry;
import app.articles.SuggestionsAdapter.SuggestionListener;
import app.articles.SuggestionsViewModel;
import app.articles.models.EvveVex;
import app.articles.models.StockSuggestion;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ArticleDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView primaryIcon;
    @NonNull
    public final AppCompatImageView secondaryIcon;
    @NonNull
    public final AppCompatImageView tertiaryIcon;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final AppCompatImageView quaternaryIcon;
    @NonNull
    public final TypeFacedTextView subtitleText;
    @NonNull
    public final TypeFacedTextView valueText;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatImageView trailingIcon;
    @Bindable
    protected StockSuggestion selection;
    @Bindable
    protected SuggestionsViewModel articleFilter;
    @Bindable
    protected SuggestionListener articleSort;
    @Bindable
    protected EvveVex articleSource;
    @Bindable
    protected ListEntry articleState;
    
    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the views are stored as given, with no checks.
     */
    protected ArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView primaryIcon, AppCompatImageView secondaryIcon, AppCompatImageView tertiaryIcon,
        TypeFacedTextView titleText, AppCompatImageView quaternaryIcon, TypeFacedTextView subtitleText,
        TypeFacedTextView valueText, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
        AppCompatImageView trailingIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.titleText = titleText;
        this.quaternaryIcon = quaternaryIcon;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.trailingIcon = trailingIcon;
    }
    
    /**
     * @return the selection
     */
    @Nullable
    public StockSuggestion getSelection() {
        // Returns whatever the subclass last stored, or null before any selection has been set.
        return this.selection;
    }
    
    /**
     * @param selection New value
     */
    public abstract void setSelection(@Nullable StockSuggestion selection);
    /**
     * @param articleFilter New value
     */
    public abstract void setFilter(@Nullable SuggestionsViewModel articleFilter);
    /**
     * @param articleSort New value
     */
    public abstract void setSort(@Nullable SuggestionListener articleSort);
    /**
     * @param articleSource New value
     */
    public abstract void setSource(@Nullable EvveVex articleSource);
    /**
     * @param articleState New value
     */
    public abstract void setState(@Nullable ListEntry articleState);
}
