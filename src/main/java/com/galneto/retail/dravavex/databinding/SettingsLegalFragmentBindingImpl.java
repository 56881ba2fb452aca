/*
 * Connects the legal settings layout to a LegalViewModel through click callbacks only. The
 * constructor maps four views, keeps the root and the two tappable text views itself, and creates
 * OnClickListener instances numbered 1 and 2 that report back to _internalCallbackOnClick.
 * executeBindings installs those listeners with onSafeClick only when the 0x2 bit is set. A tap
 * reads the viewModel field at that moment, so replacing the view model does not require
 * reinstalling the listeners.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.settings.legal.LegalViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SettingsLegalFragmentBindingImpl extends SettingsLegalFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // legal_title_tv goes to slot 3, the last of four; the private constructor passes it to
        // the base class as legalTitleTv.
        sViewsWithIds.put(R.id.legal_title_tv, 3);
    }

    // views
    @NonNull
    @SuppressWarnings("CanBeFinal")
    private final RelativeLayout rootLayout;

    @NonNull
    @SuppressWarnings("CanBeFinal")
    private final TypeFacedTextView privacyStatementView;
    @Nullable
    private final View.OnClickListener privacyClickListener;
    @NonNull
    @SuppressWarnings("CanBeFinal")
    private final TypeFacedTextView openSourceLicensesView;
    @Nullable
    private final View.OnClickListener openSourceLicensesClickListener;

    // flag 0 (0x1L): viewModel, flag 1 (0x2L): invalidate all
    private long dirtyFlags = -1;

    public SettingsLegalFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root RelativeLayout, 1 the privacy statement
        // view, 2 the open source licenses view and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingsLegalFragmentBindingImpl(DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypeFacedTextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyStatementView = (TypeFacedTextView) bindings[1];
        this.privacyStatementView.setTag(null);
        this.openSourceLicensesView = (TypeFacedTextView) bindings[2];
        this.openSourceLicensesView.setTag(null);
        // Records this binding on the root before the listeners are created; invalidateAll comes
        // last so the first pass finds the listener fields already set.
        setRootTag(root);
        // The numbers 1 and 2 are the source ids that _internalCallbackOnClick switches on: 1
        // means privacy statement and 2 means open source licenses.
        this.privacyClickListener = new OnClickListener(this, 1);
        this.openSourceLicensesClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 and the 0x1 left by
            // setViewModel. That bit stays until executeBindings runs, even though that pass
            // writes nothing for it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, the only bit that executeBindings acts on, so this is the call that gets
            // the listeners installed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 142 is the only one accepted and goes to setViewModel; any other id returns
        // false.
        if (142 == variableId) {
            setViewModel((LegalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LegalViewModel viewModel) {
        // Stores the model, sets bit 0x1 and requests a rebind. A later tap picks up the new model
        // straight from the field.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is taken and zeroed under the lock, so bits set during this pass stay
            // pending for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 leads to view work. For example, after setViewModel alone the mask is 0x1,
        // and 0x1 & 0x2 is 0, so the pass does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            // onSafeClick attaches each numbered listener to its text view.
            SafeOnClickBindingAdapterKt.onSafeClick(this.privacyStatementView, this.privacyClickListener);
            SafeOnClickBindingAdapterKt.onSafeClick(this.openSourceLicensesView, this.openSourceLicensesClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LegalViewModel viewModel = this.viewModel;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null view model makes the tap a no-op rather than a NullPointerException.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onOpenSourceLicensesTapped();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Id 1 gets the same null guard before calling onPrivacyStatementTapped.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrivacyStatementTapped();
                }
                break;
            }
        }
    }
}
