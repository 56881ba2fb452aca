/*
 * Binds a list panel's icon to a suggestions view model. The icon's visibility follows the view
 * model's metric-icons LiveData, and a debounced click on it calls the view model's icon handler.
 * Setting the view model, or a change in that LiveData, sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only what
 * they cover. The click listener is attached only in a pass that carries the 0x4 bit from
 * invalidateAll, so it is wired once after construction rather than on every model change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.resources.AppIds;

public class ButtonListBinding extends ListPanelBinding implements PositionClickListener.ItemClickCallback  {

    /**
     * Maps layout view ids to binding slots 2 to 5; slots 0 and 1 have no entry here and are
     * located through their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(AppIds.ResourceIds.panelLayout, 2);
        sViewIds.put(AppIds.ResourceIds.panelTitle, 3);
        sViewIds.put(AppIds.ResourceIds.buttonContainer, 4);
        sViewIds.put(AppIds.ResourceIds.itemList, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;
    // listeners
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener clickHandler;

    public ButtonListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // All six slots are collected in one walk over the view tree before the private
        // constructor casts them into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private ButtonListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: local field 0 is the metric-icons LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.iconView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // A single PositionClickListener with id 1 routes clicks back to onItemClick, which
        // ignores the id because this binding has only one clickable view.
        this.clickHandler = new app.listeners.PositionClickListener(this, 1);
        // Sets the flags to exactly 0x4, replacing the all-ones initial value, so the first pass
        // both reads the view model and attaches the click listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the LiveData as changed; any other id returns false and leaves the
     * flags untouched.
     */
    private boolean onChangeViewModel(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.articles.SuggestionsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model reference itself as changed; requestRebind only
            // schedules executeBindings and does not run it at once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for another pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelMetricIconsVisibleIsVisibleGetValue = null;
        app.articles.SuggestionsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMetricIconsVisibleIsVisible = null;
        boolean viewModelMetricIconsVisibleIsVisibleGetValueHidden = false;
        boolean viewModelMetricIconsVisibleIsGoneGetValue = false;

        // Mask 0x7 covers a LiveData change (0x1), a new view model (0x2) and invalidateAll (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.metricIconsVisible
                    ViewModelMetricIconsVisibleIsVisible = viewModel.getMetricIconsVisible();
                }
                // Registering a null LiveData, as happens when no view model is set, drops the
                // previous observation, so a former view model no longer triggers rebinds.
                updateLiveDataRegistration(0, ViewModelMetricIconsVisibleIsVisible);


                if (ViewModelMetricIconsVisibleIsVisible != null) {
                    viewModelMetricIconsVisibleIsVisibleGetValue = ViewModelMetricIconsVisibleIsVisible.getValue();
                }
            // the icon is shown only while the value is false
            viewModelMetricIconsVisibleIsVisibleGetValueHidden = !ViewDataBinding.safeUnbox(viewModelMetricIconsVisibleIsVisibleGetValue);
            // safeUnbox turns null into false. A missing view model or an unset value therefore
            // passes true to setVisibleIf, and a value of TRUE passes false.
            viewModelMetricIconsVisibleIsGoneGetValue = ViewDataBinding.safeUnbox(viewModelMetricIconsVisibleIsVisibleGetValueHidden);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ViewClickKt.setDebouncedClickListener(this.iconView, this.clickHandler);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.bindings.list.ViewBindings.setVisibleIf(this.iconView, viewModelMetricIconsVisibleIsGoneGetValue);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.articles.SuggestionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is copied to a local first, so a concurrent setViewModel cannot null it
        // between the check and the call; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onIconClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
