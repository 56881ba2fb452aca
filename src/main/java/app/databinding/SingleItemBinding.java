/*
 * Base binding that exposes no views, only a protected SortableRefillArticle model that the
 * concrete subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.articles.SortableRefillArticle;

public abstract class SingleItemBinding extends ViewDataBinding {

    // variables
    protected SortableRefillArticle viewModel;

    public abstract void setViewModel(@Nullable SortableRefillArticle viewModel);


    protected SingleItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
