/*
 * Binds an RFID reader's state to a status panel. Each setter stores a value, ORs its own bit into
 * dirtyFlags and schedules a rebind. executeBindings takes and clears the bits under the lock,
 * derives display values mainly from whether readerState is null, and updates only the views whose
 * masks match. The reader's name, model, manufacturer, regulation, serial number and version fill
 * text views, with placeholder strings for null details. count drives a progress bar, and visible
 * and enabled control the secondary and primary buttons, whose listeners use this binding as
 * callback so onItemClick forwards to the ReaderActionListener held in status.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.status.RfidReaderStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.listeners.PositionClickListener;
import app.bindingadapters.ViewClickKt;
import rfid5.RfidReader;
import regulation.Regulation;
import resources.Strings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import version.VersionInfo;
import versionbinding.VersionInfoBindings;
import app.bindings.list.ViewBindings;

public class RfidReaderStatusBinding extends RfidStatusBinding implements PositionClickListener.ItemClickCallback {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final RelativeLayout statusRow;

    @NonNull
    private final ProgressBar progressBar;

    @NonNull
    private final View divider;

    @NonNull
    private final AppCompatImageView statusIcon;

    @NonNull
    private final TypeFacedTextView serialView;

    @NonNull
    private final LinearLayout detailRow;

    @NonNull
    private final TypeFacedTextView actionView;

    @Nullable
    private final View.OnClickListener firstClickListener;

    @Nullable
    private final View.OnClickListener secondClickListener;

    @NonNull
    private final LinearLayout footerRow;

    /**
     * With a null id map, mapBindings looks up no view by id.
     */
    private static final SparseIntArray noViewIds = null;

    // Pending-change bits; 256 requests a full rebind.
    private long dirtyFlags = -1L;

    public RfidReaderStatusBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings returns 18 view slots; the private constructor casts each one to its
        // expected type, so the layout must supply matching views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, null, noViewIds));
    }

    private RfidReaderStatusBinding(@Nullable DataBindingComponent component, @NonNull View root,
            Object[] localFieldCount) {
        // Zero local fields: this binding registers no LiveData or observables, which is why
        // onFieldChange always returns false and updates arrive only through the setters.
        super(component, root, 0, (TypeFacedTextView) localFieldCount[17],
                (TypeFacedTextView) localFieldCount[15], (TypeFacedTextView) localFieldCount[12],
                (TypeFacedTextView) localFieldCount[11], (TypeFacedTextView) localFieldCount[8],
                (TypeFacedTextView) localFieldCount[9], (TypeFacedTextView) localFieldCount[7],
                (TypeFacedTextView) localFieldCount[10], (TypeFacedTextView) localFieldCount[13]);
        this.rootLayout = (LinearLayout) localFieldCount[0];
        this.rootLayout.setTag((Object) null);
        this.statusRow = (RelativeLayout) localFieldCount[1];
        this.statusRow.setTag((Object) null);
        this.progressBar = (ProgressBar) localFieldCount[14];
        this.progressBar.setTag((Object) null);
        this.divider = (View) localFieldCount[16];
        this.divider.setTag((Object) null);
        this.statusIcon = (AppCompatImageView) localFieldCount[2];
        this.statusIcon.setTag((Object) null);
        this.serialView = (TypeFacedTextView) localFieldCount[3];
        this.serialView.setTag((Object) null);
        this.detailRow = (LinearLayout) localFieldCount[4];
        this.detailRow.setTag((Object) null);
        this.actionView = (TypeFacedTextView) localFieldCount[5];
        this.actionView.setTag((Object) null);
        this.footerRow = (LinearLayout) localFieldCount[6];
        this.footerRow.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.versionText.setTag((Object) null);
        this.regulationText.setTag((Object) null);
        this.manufacturerText.setTag((Object) null);
        this.modelText.setTag((Object) null);
        this.messageText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.setRootTag(root);
        // The secondary button gets the listener built with 2 and the primary button the one built
        // with 1; onItemClick maps 1 to onPrimaryClick and 2 to onSecondaryClick.
        this.firstClickListener = new PositionClickListener(this, 2);
        this.secondClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setCount(int count) {
        // Setter bits: status 1, count 2, readerState 4, message 8, icon 16, label 32, visible 64,
        // enabled 128; bit 256 means full rebind. Bit 2 falls in masks 0x146 and 0x106, so a new
        // count re-derives the reader flags and refreshes the progress bar.
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable RfidReaderStatusFragment.ReaderActionListener status) {
        this.status = status;
        synchronized (this) {
            // Bit 1 appears in no mask in executeBindings, since the listener is read only when a
            // click reaches onItemClick.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setReaderState(@Nullable RfidReader readerState) {
        this.readerState = readerState;
        synchronized (this) {
            // Bit 4 is in every reader-dependent mask (0x146, 0x104, 0x106, 0x144), so a new
            // reader refreshes details, row visibility, progress and the secondary button.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String message) {
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Bit 64 reaches masks 0x146 and 0x144, which re-evaluate hasReader and the visibility
            // of the divider and the secondary button.
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            // Bit 128 only meets mask 0x180, which just toggles the primary button's enabled
            // state.
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int flag, View view) {
        RfidReaderStatusFragment.ReaderActionListener listener;
        switch (flag) {
            case 1:
                listener = status;
                // A click with no listener set is dropped.
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                break;
            case 2:
                listener = status;
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Zeroing under the lock lets a setter called during this pass set new bits and get
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int count = this.count;
        RfidReader readerState = this.readerState;
        String message = this.message;
        Drawable icon = this.icon;
        String label = this.label;
        boolean visible = this.visible;
        boolean enabled = this.enabled;
        String name = null;
        VersionInfo versionInfo = null;
        String manufacturer = null;
        String model = null;
        String serialNumber = null;
        String regulationName = null;
        String primaryText = null;
        boolean readerMissing = false;
        boolean hasReader = false;

        // Every mask pairs bit 256 with its inputs: 0x146 is 256|64|4|2, 0x104 is 256|4, 0x106 is
        // 256|4|2, 0x144 is 256|64|4, 0x108 is 256|8, 0x120 is 256|32, 0x110 is 256|16 and 0x180
        // is 256|128.
        if ((0x146L & dirtyFlags) != 0L) {
            if ((0x104L & dirtyFlags) != 0L) {
                Regulation regulation = null;
                // With a null reader every detail stays null, so the placeholder branch below
                // fills name, model, manufacturer and regulation, while serialNumber and
                // versionInfo stay null.
                if (readerState != null) {
                    name = readerState.getName();
                    versionInfo = readerState.getVersionInfo();
                    manufacturer = readerState.getManufacturer();
                    model = readerState.getModel();
                    regulation = readerState.getRegulation();
                    serialNumber = readerState.getSerialNumber();
                }

                readerMissing = readerState == null;
                dirtyFlags |= readerMissing ? 268435456L : 134217728L;
                // The primary button label is chosen from two string resources by whether a reader
                // is present.
                primaryText = this.primaryButton.getResources().getString(
                        readerMissing ? Strings.readerMissingAction : Strings.readerPresentAction);
                dirtyFlags |= name == null ? 1024L : 512L;
                dirtyFlags |= manufacturer == null ? 4096L : 2048L;
                dirtyFlags |= model == null ? 67108864L : 33554432L;
                if (regulation != null) {
                    // The regulation is shown by its toString value.
                    regulationName = regulation.toString();
                }
                dirtyFlags |= regulationName == null ? 262144L : 131072L;
            }

            // hasReader is computed whenever 0x146 matches, and 0x104, 0x106 and 0x144 all lie
            // inside 0x146, so each later use sees a computed value.
            hasReader = readerState != null;
            if ((0x106L & dirtyFlags) != 0L) {
                dirtyFlags |= hasReader ? 1048576L : 524288L;
            }
            if ((0x144L & dirtyFlags) != 0L) {
                dirtyFlags |= hasReader ? 16777216L : 8388608L;
            }
        }

        if ((0x108L & dirtyFlags) != 0L) {
            dirtyFlags |= message == null ? 65536L : 32768L;
        }

        if ((0x120L & dirtyFlags) != 0L) {
            dirtyFlags |= label == null ? 4194304L : 2097152L;
        }

        // Missing reader details fall back to placeholder texts.
        if ((0x104L & dirtyFlags) != 0L) {
            // Name and regulation fall back to emptyValue, and manufacturer and model fall back to
            // missingValue.
            if (name == null) {
                name = this.nameText.getResources().getString(Strings.emptyValue);
            }
            if (manufacturer == null) {
                manufacturer = this.manufacturerText.getResources().getString(Strings.missingValue);
            }
            if (regulationName == null) {
                regulationName = this.regulationText.getResources().getString(Strings.emptyValue);
            }
            if (model == null) {
                model = this.modelText.getResources().getString(Strings.missingValue);
            }
        }

        if ((0x108L & dirtyFlags) != 0L) {
            if (message == null) {
                // A null message shows the missingValue string.
                message = this.messageText.getResources().getString(Strings.missingValue);
            }
        } else {
            message = null;
        }

        if ((0x120L & dirtyFlags) != 0L) {
            if (label == null) {
                // A null label shows the labelFallback string.
                label = this.labelText.getResources().getString(Strings.labelFallback);
            }
        } else {
            label = null;
        }

        int progress = 0;
        if ((0x106L & dirtyFlags) != 0L) {
            // Example: count 40 with a reader gives progress 40; with readerState null the bar is
            // reset to 0 whatever count is.
            progress = hasReader ? count : 0;
        }

        int secondaryVisibility = View.VISIBLE;
        if ((0x144L & dirtyFlags) != 0L) {
            // A missing reader forces visible to false, so readerState null with visible true
            // still hides the divider and the secondary button; with a reader present, visible
            // false hides them too.
            if (!hasReader) {
                visible = false;
            }
            dirtyFlags |= visible ? 16384L : 8192L;
            if (!visible) {
                secondaryVisibility = View.GONE;
            }
        }

        if ((0x104L & dirtyFlags) != 0L) {
            // The status and footer rows appear only with a reader, and the detail row only
            // without one.
            ViewBindings.setVisibleIf(this.statusRow, hasReader);
            TextViewBindingAdapter.setText(this.serialView, serialNumber);
            ViewBindings.setVisibleIf(this.detailRow, readerMissing);
            ViewBindings.setVisibleIf(this.footerRow, hasReader);
            TextViewBindingAdapter.setText(this.primaryButton, primaryText);
            VersionInfoBindings.setVersionInfo(this.versionText, versionInfo);
            TextViewBindingAdapter.setText(this.regulationText, regulationName);
            TextViewBindingAdapter.setText(this.manufacturerText, manufacturer);
            TextViewBindingAdapter.setText(this.modelText, model);
            TextViewBindingAdapter.setText(this.nameText, name);
        }

        if ((0x106L & dirtyFlags) != 0L) {
            this.progressBar.setProgress(progress);
        }

        if ((0x144L & dirtyFlags) != 0L) {
            this.divider.setVisibility(secondaryVisibility);
            this.secondaryButton.setVisibility(secondaryVisibility);
        }

        if ((0x110L & dirtyFlags) != 0L) {
            // The icon drawable is applied through ViewBindings.setDrawable whenever bit 16 or 256
            // is set.
            ViewBindings.setDrawable(this.statusIcon, icon);
        }

        if ((0x100L & dirtyFlags) != 0L) {
            // Only a full rebind (bit 256), such as the one invalidateAll requests from the
            // constructor, sets the action text and attaches the click listeners.
            TextViewBindingAdapter.setText(this.actionView, this.actionView.getResources().getString(Strings.actionLabel));
            ViewClickKt.setDebouncedClickListener(this.secondaryButton, this.firstClickListener);
            ViewClickKt.setDebouncedClickListener(this.primaryButton, this.secondClickListener);
        }

        if ((0x180L & dirtyFlags) != 0L) {
            this.primaryButton.setEnabled(enabled);
        }

        if ((0x108L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }

        if ((0x120L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 256, which lies in every mask, so the next pass rebinds all views.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int value) {
        return false;
    }
}
