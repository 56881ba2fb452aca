/*
 * Abstract binding for a search screen with a search field, a filter container, three text views
 * and a result list. It declares three boolean bindable flags, and a concrete subclass implements
 * their setters and applies them to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final TypeFacedTextView emptyText;
    @NonNull
    public final TypeFacedTextView countText;
    @NonNull
    public final TypeFacedTextView statusText;
    @NonNull
    public final RecyclerView list;
    /**
     * Protected so the subclass setters can store the values; as primitives they start false until
     * a setter runs.
     */
    @Bindable
    protected boolean searchActive;
    @Bindable
    protected boolean showEmptyState;
    @Bindable
    protected boolean showResults;
    
    /**
     * The six view references are stored as given and stay fixed for the life of the binding;
     * _localFieldCount goes to the base class unchanged.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchView searchView,
        LinearLayout filterContainer, TypeFacedTextView emptyText, TypeFacedTextView countText,
        TypeFacedTextView statusText, RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.filterContainer = filterContainer;
        this.emptyText = emptyText;
        this.countText = countText;
        this.statusText = statusText;
        this.list = list;
    }
    
    /**
     * @param searchActive New value
     */
    public abstract void setSearchActive(boolean searchActive);
    /**
     * @param showEmptyState New value
     */
    public abstract void setShowEmptyState(boolean showEmptyState);
    /**
     * Outdated stock shows the status text: it is the flag the layout reads as showResults.
     */
    public abstract void setOutdatedStock(boolean outdatedStock);
}
