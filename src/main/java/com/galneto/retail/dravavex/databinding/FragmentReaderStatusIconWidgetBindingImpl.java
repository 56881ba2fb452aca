/*
 * Drives the reader status widget from a view model's four LiveData values and two plain colours.
 * The form factor chooses the image resource, the connected flag goes to the text's visibility,
 * the hide flag to the root layout's visibility, and the reader number becomes the text. Each
 * LiveData is registered as a local observable field numbered 0 to 3. When one changes,
 * onFieldChange routes it to a handler that sets dirty bit 1, 2, 4 or 8; setViewModel sets 16 and
 * invalidateAll sets 32. executeBindings snapshots and clears the mask, re-reads and re-registers
 * only the sources whose bits are set, then pushes the values to the views.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.reader.statusicon.ReaderStatusIconWidgetViewModel;

public class FragmentReaderStatusIconWidgetBindingImpl extends FragmentReaderStatusIconWidgetBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    private long dirtyFlags;

    public FragmentReaderStatusIconWidgetBindingImpl(@Nullable DataBindingComponent arg_component, @NonNull View view) {
        // Three slots: 0 root layout, 1 image, 2 text.
        this(arg_component, view, mapBindings(arg_component, view, 3, includedLayouts, sparseIntArray));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask that executeBindings tests, so it forces every source to be
            // re-read and re-registered.
            dirtyFlags = 32L;
        }

        requestRebind();
    }

    private boolean onReaderFormFactorChanged(LiveData<Integer> livedata, int localFieldId) {
        // A LiveData change arrives with field id 0. Any other id yields false, and then no rebind
        // is requested.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onReaderConnectedChanged(LiveData<Boolean> livedata, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onHideWidgetChanged(LiveData<Boolean> livedata, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onConnectedReaderNumberChanged(LiveData<String> livedata, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object changeField_, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration in executeBindings,
        // so these cases must stay in step with those four calls.
        switch (localFieldId) {
            case 0:
                return onReaderFormFactorChanged(((LiveData) changeField_), fieldId);
            case 1:
                return onReaderConnectedChanged((LiveData<Boolean>)changeField_, fieldId);
            case 2:
                return onHideWidgetChanged((LiveData<Boolean>)changeField_, fieldId);
            case 3:
                return onConnectedReaderNumberChanged((LiveData<String>)changeField_, fieldId);
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ReaderStatusIconWidgetViewModel viewModel = this.viewModel;
        Integer readerFormFactorInteger = 0;
        String connectedReader = null;
        boolean readerConnected = false;
        int textColor_array = 0;
        LiveData<Boolean> readerConnectedData = null;
        LiveData<Boolean> hideWidget = null;
        LiveData<Integer> readerFormFactor = null;
        int backgroundColor = 0;
        LiveData<String> connectedReaderNumber = null;
        boolean isVisible = false;

        // 63 is the union of all six bits.
        if ((dirtyFlags & 63L) != 0L) {
            // 49 = 32|16|1: the form factor reloads on a full invalidate, a new view model, or a
            // change to its own LiveData.
            if ((dirtyFlags & 49L) != 0L) {
                if (viewModel != null) {
                    readerFormFactor = viewModel.getReaderFormFactor();
                } else {
                    readerFormFactor = null;
                }
                // Re-registering ties slot 0 to the current view model's LiveData. Passing null
                // drops the old observer, so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, readerFormFactor);
                // A null LiveData or a null value leaves the Integer null, and safeUnbox later
                // turns it into 0.
                readerFormFactorInteger = readerFormFactor != null ? readerFormFactor.getValue() : null;
            }
            // The colours come from plain getters rather than LiveData, so they refresh only on a
            // new view model or a full invalidate (48 = 32|16). Without a view model, both become
            // 0.
            if ((dirtyFlags & 48L) != 0L) {
                if (viewModel != null) {
                    textColor_array = viewModel.getTextColor();
                    backgroundColor = viewModel.getBackgroundColor();
                } else {
                    textColor_array = 0;
                    backgroundColor = 0;
                }
            }
            if ((dirtyFlags & 50L) != 0L) {
                if (viewModel != null) {
                    readerConnectedData = viewModel.isReaderConnected();
                } else {
                    readerConnectedData = null;
                }
                updateLiveDataRegistration(1, readerConnectedData);
                // safeUnbox maps a missing value to false, so false is passed on when nothing is
                // known.
                readerConnected = ViewDataBinding.safeUnbox(readerConnectedData != null ? readerConnectedData.getValue() : null);
            }
            // 52 = 32|16|4.
            if ((dirtyFlags & 52L) != 0L) {
                if (viewModel != null) {
                    hideWidget = viewModel.getHideWidget();
                } else {
                    hideWidget = null;
                }
                updateLiveDataRegistration(2, hideWidget);
                // The widget is shown unless it is explicitly hidden
                isVisible = !ViewDataBinding.safeUnbox(hideWidget != null ? hideWidget.getValue() : null);
            }
            // 56 = 32|16|8. A null LiveData leaves the text null.
            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    connectedReaderNumber = viewModel.getConnectedReaderNumber();
                } else {
                    connectedReaderNumber = null;
                }
                updateLiveDataRegistration(3, connectedReaderNumber);
                if (connectedReaderNumber != null) {
                    connectedReader = connectedReaderNumber.getValue();
                }
            }
        }

        int textColor = 0;
        if ((dirtyFlags & 48L) != 0L) {
            textColor = ViewDataBinding.safeUnbox(textColor_array);
            backgroundColor = ViewDataBinding.safeUnbox(backgroundColor);
        }

        if ((dirtyFlags & 49L) != 0L) {
            BindingAdapters.setImageResource(fragmentReaderStatusIconWidgetImage, ViewDataBinding.safeUnbox(readerFormFactorInteger));
        }
        if ((dirtyFlags & 56L) != 0L) {
            TextViewBindingAdapter.setText(fragmentReaderStatusIconWidgetTv, connectedReader);
        }
        if ((dirtyFlags & 48L) != 0L) {
            fragmentReaderStatusIconWidgetTv.setTextColor(textColor);
            // The colour int is wrapped as a ColorDrawable for the root layout; 0 gives a fully
            // transparent background.
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(backgroundColor));

        }
        // Worked case: only the connected LiveData changes, leaving mask 2. 2 & 50 is nonzero, but
        // 2 & 49, 48, 52 and 56 are all zero, so only the text visibility is reapplied.
        if ((dirtyFlags & 50L) != 0L) {
            GenericBindingAdapter.isVisible(fragmentReaderStatusIconWidgetTv, readerConnected);
        }
        if ((dirtyFlags & 52L) != 0L) {
            GenericBindingAdapter.isVisible(rootLayout, isVisible);
        }
    }

    public void setViewModel(@Nullable ReaderStatusIconWidgetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 makes every source be re-read, since each one depends on which view model is
            // set.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean dirtyIndex = true;
        if (142 == variableId) {
            this.setViewModel(((ReaderStatusIconWidgetViewModel) value));
        } else {
            dirtyIndex = false;
        }
        return dirtyIndex;
    }

    private FragmentReaderStatusIconWidgetBindingImpl(@Nullable DataBindingComponent arg_component, @NonNull View arg_view, Object[] array) {
        // 4 is the number of LiveData slots this class observes, matching indices 0 to 3.
        super(arg_component, arg_view, 4, (ImageView) array[1], (TypeFacedTextView) array[2]);
        this.dirtyFlags = -1L;
        this.fragmentReaderStatusIconWidgetImage.setTag(null);
        this.fragmentReaderStatusIconWidgetTv.setTag(null);
        this.rootLayout = (LinearLayout) array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(arg_view);
        invalidateAll();
    }

    /**
     * Receives both the background colour and the visibility derived from the hide flag.
     */
    private final LinearLayout rootLayout;
}
