/*
 * Declares the data binding base for a search screen, with static factories that inflate
 * LayoutIds.searchList through the framework and return the concrete subclass it creates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.shipments.nornevel.NorneVelViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Holds the views of LayoutIds.searchList and a NorneVelViewModel. A subclass performs the
 * binding.
 */
public abstract class SearchListBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView searchTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TypeFacedTextView emptyText;
    @NonNull
    public final TypeFacedTextView countText;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final RecyclerView resultsList;
    /**
     * Not assigned here; a subclass's setViewModel is expected to store it for its binding pass.
     */
    protected NorneVelViewModel viewModel;

    /**
     * Views are stored by position, and four parameters are TypeFacedTextView, so a subclass
     * passing them in another order still compiles but binds the wrong views.
     */
    protected SearchListBinding(Object bindingComponent, View root, int localFieldCount, @NonNull TypeFacedTextView searchTitle,
                                @NonNull ProgressBar progressBar, @NonNull TypeFacedTextView emptyText,
                                @NonNull TypeFacedTextView countText, @NonNull SearchView searchView,
                                @NonNull RecyclerView resultsList) {
        super(bindingComponent, root, localFieldCount);
        this.searchTitle = searchTitle;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.countText = countText;
        this.searchView = searchView;
        this.resultsList = resultsList;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The value returned by getDefaultComponent is not kept; inflation continues with a null
        // binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the framework's binding for this layout is not a
        // SearchListBinding; with a null root, attachToRoot is ignored by LayoutInflater.
        return ((SearchListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.searchList, root, attachToRoot, bindingComponent));
    }

    public abstract void setViewModel(NorneVelViewModel viewModel);
}
