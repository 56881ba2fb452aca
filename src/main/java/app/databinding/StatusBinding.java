/*
 * Drives a barcode widget from a BarcodeWidgetViewModel through two observed LiveData. Widget
 * state uses slot 0 with bit 0x1, and barcode GTINs use slot 1 with bit 0x2, while 0x4 marks a new
 * view model and 0x8 a full rebind. executeBindings splits the pending bits with two masks. Mask
 * 0xd recomputes the visibility of the root layout, content layout and progress bar from the
 * state's subtype, and mask 0xe recomputes the two labels from the barcodes and GTINs strings. A
 * new view model or a full rebind matches both masks, so both LiveData are re-fetched and
 * re-registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.widget.article.barcodes.model.BarcodeGtinUIModel;
import com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState;
import app.barcodes.BarcodeWidgetViewModel;
import app.resources.ResourceIds;
import app.resources.StringIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class StatusBinding extends BaseLoadingBinding {

    /**
     * Ids of views without expressions, filling slots 5 to 8 of the array built by mapBindings;
     * the constructor casts every slot to its view type.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.barcodeTitle, 5);
        viewIdMap.put(ResourceIds.gtinTitle, 6);
        viewIdMap.put(ResourceIds.statusGuideline, 7);
        viewIdMap.put(ResourceIds.statusCaption, 8);
    }

    private long mDirtyFlags = -1L;

    public StatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private StatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two ids used in
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[2], (TypeFacedTextView) bindings[5], (LinearLayout) bindings[0], (TypeFacedTextView) bindings[6], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[8], (TypeFacedTextView) bindings[4], (ProgressBar) bindings[1], (Guideline) bindings[7]);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.secondLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both 0xd and 0xe, so a full rebind recomputes both visibility and text.
            // Pending bits are overwritten, which loses nothing for that reason.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable BarcodeWidgetViewModel ViewModel) {
        // Bit 0x4 also falls in both masks, so the new model's LiveData replace the old ones'
        // registrations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the widget state and slot 1 the barcode GTINs; returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onScanStateChanged((LiveData<ArticleBarcodesWidgetViewState>) object, fieldId);
            case 1 :
                return onGtinsChanged((LiveData<BarcodeGtinUIModel>) object, fieldId);
        }
        return false;
    }
    private boolean onScanStateChanged(LiveData<ArticleBarcodesWidgetViewState> ViewModelWidgetState, int fieldId) {
        // Only fieldId 0 sets the bit, and other ids are ignored. onGtinsChanged does the same for
        // bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGtinsChanged(LiveData<BarcodeGtinUIModel> ViewModelBarcodeGtins, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so changes arriving during this pass set new bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarcodeWidgetViewModel viewModel = mViewModel;
        boolean uiGtinsEqualsNull = false;
        int uiContentLayoutAndroidVisibility;
        int uiProgressBarAndroidVisibility;
        int uiRootLayoutAndroidVisibility;
        java.lang.String uiBarcodes;
        java.lang.String uiGtins;
        boolean uiBarcodesEqualsNull;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the state bit plus the model and full-rebind bits. It leaves out the GTIN
            // bit, so a GTIN change alone skips the visibility work.
            long widgetStateDirtyFlags = dirtyFlags & 0xdL;
            if (widgetStateDirtyFlags != 0) {
                LiveData<ArticleBarcodesWidgetViewState> ViewModelWidgetState;
                if (viewModel != null) {
                    // read viewModel.getWidgetState()
                    ViewModelWidgetState = viewModel.getWidgetState();
                } else {
                    ViewModelWidgetState = null;
                }
                // Moves slot 0's observation to the current widget-state LiveData, or removes it
                // when that LiveData is null.
                updateLiveDataRegistration(0, ViewModelWidgetState);
                ArticleBarcodesWidgetViewState state;
                if (ViewModelWidgetState != null) {
                    // read ViewModel.widgetState.getValue()
                    state = ViewModelWidgetState.getValue();
                } else {
                    state = null;
                }
                boolean stateInstanceOfScanIdle = state instanceof ArticleBarcodesWidgetViewState.Loading;
                boolean stateInstanceOfScanDone = state instanceof ArticleBarcodesWidgetViewState.Success;
                boolean stateInstanceOfScanActive = state instanceof ArticleBarcodesWidgetViewState.NoResults;
                if (widgetStateDirtyFlags != 0) {
                    dirtyFlags |= stateInstanceOfScanIdle ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= stateInstanceOfScanDone ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= stateInstanceOfScanActive ? 0x200L : 0x100L;
                }
                // Loading shows the progress bar, and Success shows the root layout. The content
                // layout is visible unless the state is NoResults. A null state matches no
                // subtype, so only the content layout is visible.
                uiContentLayoutAndroidVisibility = android.view.View.GONE;
                uiProgressBarAndroidVisibility = stateInstanceOfScanIdle ? android.view.View.VISIBLE : android.view.View.GONE;
                uiRootLayoutAndroidVisibility = stateInstanceOfScanDone ? android.view.View.VISIBLE : android.view.View.GONE;
                // For example, NoResults leaves all three views GONE, since it is neither Loading
                // nor Success.
                if (!stateInstanceOfScanActive) {
                    uiContentLayoutAndroidVisibility = android.view.View.VISIBLE;
                }
            } else {
                // These defaults are never applied, because the visibility writes below use the
                // same 0xd mask.
                uiContentLayoutAndroidVisibility = 0;
                uiProgressBarAndroidVisibility = 0;
                uiRootLayoutAndroidVisibility = 0;
            }
            // 0xe is the GTIN bit plus the model and full-rebind bits, so a state change alone
            // skips the text work.
            long barcodeGtinsDirtyFlags = dirtyFlags & 0xeL;
            if (barcodeGtinsDirtyFlags != 0) {
                LiveData<BarcodeGtinUIModel> ViewModelBarcodeGtins;
                if (viewModel != null) {
                    // read viewModel.getBarcodeGtins()
                    ViewModelBarcodeGtins = viewModel.getBarcodeGtins();
                } else {
                    ViewModelBarcodeGtins = null;
                }
                updateLiveDataRegistration(1, ViewModelBarcodeGtins);
                BarcodeGtinUIModel ui;
                if (ViewModelBarcodeGtins != null) {
                    // read ViewModel.barcodeGtins.getValue()
                    ui = ViewModelBarcodeGtins.getValue();
                } else {
                    ui = null;
                }
                // A null LiveData or a null value leaves both strings null, so both null checks
                // below come out true.
                if (ui != null) {
                    uiBarcodes = ui.getBarcodes();
                    uiGtins = ui.getGtins();
                } else {
                    uiGtins = null;
                    uiBarcodes = null;
                }
                uiBarcodesEqualsNull = uiBarcodes == null;
                // uiGtinsEqualsNull starts false on each call and is set only here, so a non-null
                // GTIN string keeps it false.
                if (uiGtins == null) {
                    uiGtinsEqualsNull = true;
                }
                if (barcodeGtinsDirtyFlags != 0) {
                    dirtyFlags |= uiBarcodesEqualsNull ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= uiGtinsEqualsNull ? 0x80L : 0x40L;
                }
            } else {
                uiBarcodesEqualsNull = false;
                uiGtins = null;
                uiBarcodes = null;
            }
        } else {
            uiContentLayoutAndroidVisibility = 0;
            uiProgressBarAndroidVisibility = 0;
            uiRootLayoutAndroidVisibility = 0;
            uiBarcodesEqualsNull = false;
            uiGtins = null;
            uiBarcodes = null;
        }
        // This is the same 0xe mask as the GTIN branch, so the labels are written only when
        // barcodes and GTINs were read in this pass.
        long textDirtyFlags = dirtyFlags & 0xeL;
        java.lang.String barcodesText;
        java.lang.String gtinsText;
        if (textDirtyFlags != 0) {
            // a missing value is shown as the fallback string
            gtinsText = uiGtinsEqualsNull ? this.fourthLabel.getResources().getString(StringIds.missingValue) : uiGtins;
            // Barcodes go to the second label and GTINs to the fourth. Each label looks up its
            // string through its own view's resources.
            barcodesText = uiBarcodesEqualsNull ? this.secondLabel.getResources().getString(StringIds.missingValue) : uiBarcodes;
        } else {
            gtinsText = null;
            barcodesText = null;
        }
        // All three visibilities are written together whenever the state, model or full-rebind bit
        // was pending.
        if ((dirtyFlags & 0xdL) != 0) {

            this.rootLayout.setVisibility(uiRootLayoutAndroidVisibility);
            this.contentLayout.setVisibility(uiContentLayoutAndroidVisibility);
            this.progressBar.setVisibility(uiProgressBarAndroidVisibility);
        }
        if (textDirtyFlags != 0) {

            TextViewBindingAdapter.setText(this.secondLabel, barcodesText);
            TextViewBindingAdapter.setText(this.fourthLabel, gtinsText);
        }
    }
}
