/*
 * Binds a single title text whose string depends on whether FilterBuilderModule currently has an
 * instance. The title is resolved from string resources only on a full rebind. setViewModel stores
 * the loading view model without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Strings;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;

public class FilterBuilderTextBinding extends AbstractSingleTextBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FilterBuilderTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ConstraintLayout at 0 and the title text at 1, both found by binding
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FilterBuilderTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that executeBindings reads, so the title is recomputed only
            // after invalidateAll.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.loading5.LoadingViewModel ViewModel) {
        // No dirty bit or rebind follows, so the stored model does not change the title.
        this.viewModel = ViewModel;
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
        boolean filterBuilderHasInstance = false;
        java.lang.String titleTextValue = null;

        // If an instance is registered after the first pass, the title keeps its old text until
        // invalidateAll runs again.
        if ((dirtyFlags & 0x2L) != 0) {

            filterBuilderHasInstance = FilterBuilderModule.INSTANCE.hasInstance();
            if(filterBuilderHasInstance) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }

                // the title depends on whether a filter builder instance exists
                titleTextValue = ((FilterBuilderModule.INSTANCE.hasInstance()) ? (titleText.getResources().getString(Strings.filterBuilderTitle)) : (titleText.getResources().getString(Strings.defaultTitle)));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Resources are read from the title view's own context, so the text follows that
            // view's configuration.
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
    }
}
