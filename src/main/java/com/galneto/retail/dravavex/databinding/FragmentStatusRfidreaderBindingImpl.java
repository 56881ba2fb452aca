/*
 * Keeps the RFID reader status screen in step with eight bound values: a listener, battery level
 * and text, the reader, its name and image, and two flags for the downgrade button and the
 * select-reader button. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose groups are dirty. A null reader switches the screen to its not-connected state,
 * with placeholder strings in place of missing reader fields. The two buttons send taps back
 * through _internalCallbackOnClick, which forwards them to whatever listener is current at that
 * moment.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.hal.rfid.driver.Regulation;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.devices.domain.VersionNumber;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.status.RfidReaderStatusFragment;
import com.galneto.retail.dravavex.status.StatusBindingAdapter;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

/**
 * Implements the click callback interface so the two click listeners built in the constructor can
 * route taps back into this object, told apart by a numeric source id.
 */
public class FragmentStatusRfidreaderBindingImpl extends FragmentStatusRfidreaderBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 listener, 0x2 battery level, 0x4 reader, 0x8 reader name, 0x10
     * reader image, 0x20 battery text, 0x40 downgrade flag, 0x80 select-enable flag and 0x100 full
     * rebind. It starts at -1, so everything counts as pending until the constructor's
     * invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout readerInfoLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.view.View downgradeDivider;
    @NonNull
    private final android.widget.ImageView readerImageView;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView idHandNumberText;
    @NonNull
    private final android.widget.LinearLayout notConnectedContainer;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView readerNotConnectedText;
    @NonNull
    private final android.widget.LinearLayout connectedContainer;
    /**
     * Built once in the constructor with source id 2; it is attached to the downgrade button only
     * during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener downgradeClickListener;
    /**
     * Built once in the constructor with source id 1; it is attached to the select-reader button
     * only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener selectReaderClickListener;

    public FragmentStatusRfidreaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 18 views into an array by index, and the private
        // constructor then picks them out by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentStatusRfidreaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 7 to 13, 15 and 17 are the nine text views the superclass exposes as fields. The
        // value 0 is the observable-field count, which is why onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[17]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[15]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[12]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[13]
            );
        // Indices 0 to 6, 14 and 16 are the views this class keeps privately. Each one's tag is
        // cleared after it has been picked out of the array.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.readerInfoLayout = (android.widget.RelativeLayout) bindings[1];
        this.readerInfoLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[14];
        this.progressBar.setTag(null);
        this.downgradeDivider = (android.view.View) bindings[16];
        this.downgradeDivider.setTag(null);
        this.readerImageView = (android.widget.ImageView) bindings[2];
        this.readerImageView.setTag(null);
        this.idHandNumberText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.idHandNumberText.setTag(null);
        this.notConnectedContainer = (android.widget.LinearLayout) bindings[4];
        this.notConnectedContainer.setTag(null);
        this.readerNotConnectedText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.readerNotConnectedText.setTag(null);
        this.connectedContainer = (android.widget.LinearLayout) bindings[6];
        this.connectedContainer.setTag(null);
        // These text views were already assigned by the superclass constructor, so only their tags
        // are cleared here.
        this.statusDowngradeReader.setTag(null);
        this.statusSelectReader.setTag(null);
        this.textCurrentRegulation.setTag(null);
        this.textFirmwareVersion.setTag(null);
        this.textManufacturer.setTag(null);
        this.textModel.setTag(null);
        this.textReader.setTag(null);
        this.textSerialNumber.setTag(null);
        this.textStatus.setTag(null);
        // Records this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        downgradeClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        selectReaderClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Marks every group dirty, so the first pass binds all views. That pass includes the click
        // listeners and the static label, which only a full rebind sets.
        invalidateAll();
    }

    /**
     * Sets only bit 0x100. Every mask tested in executeBindings includes that bit, so this one bit
     * re-runs all view updates. The plain assignment also replaces any individual bits already
     * pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until executeBindings has taken and
     * cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a data-binding variable id to its setter and returns false for an unknown id without
     * changing state. For ids 9, 121 and 112 the cast unboxes an int or boolean, so passing null
     * there throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.status.RfidReaderStatusFragment.Listener) variable);
        }
        else if (9 == variableId) {
            setBatteryLevel((int) variable);
        }
        else if (103 == variableId) {
            setReader((com.galneto.retail.dravavex.devices.domain.readers.RfidReader) variable);
        }
        else if (105 == variableId) {
            setReaderName((java.lang.String) variable);
        }
        else if (104 == variableId) {
            setReaderImage((android.graphics.drawable.Drawable) variable);
        }
        else if (10 == variableId) {
            setBatteryString((java.lang.String) variable);
        }
        else if (121 == variableId) {
            setShowDowngradeFirmwareButton((boolean) variable);
        }
        else if (112 == variableId) {
            setSelectReaderEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, but no view update tests that bit. Clicks read mListener at tap time, so a new
     * listener takes effect without rewriting any view.
     */
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.status.RfidReaderStatusFragment.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x2 takes part only in the progress bar update, mask 0x106.
     */
    @Override
    public void setBatteryLevel(int BatteryLevel) {
        this.mBatteryLevel = BatteryLevel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 triggers the reader texts, the container visibilities and the select-button label.
     * It also triggers the progress bar and the downgrade visibility, because both depend on
     * whether a reader is present.
     */
    @Override
    public void setReader(@Nullable com.galneto.retail.dravavex.devices.domain.readers.RfidReader Reader) {
        this.mReader = Reader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    /**
     * Bit 0x8 leads only to textReader being rewritten.
     */
    @Override
    public void setReaderName(@Nullable java.lang.String ReaderName) {
        this.mReaderName = ReaderName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Bit 0x10 leads only to the reader image being replaced.
     */
    @Override
    public void setReaderImage(@Nullable android.graphics.drawable.Drawable ReaderImage) {
        this.mReaderImage = ReaderImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Bit 0x20 leads only to textStatus being rewritten.
     */
    @Override
    public void setBatteryString(@Nullable java.lang.String BatteryString) {
        this.mBatteryString = BatteryString;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x40 leads to the visibility of both the downgrade divider and the downgrade button, and
     * also depends on reader presence.
     */
    @Override
    public void setShowDowngradeFirmwareButton(boolean ShowDowngradeFirmwareButton) {
        this.mShowDowngradeFirmwareButton = ShowDowngradeFirmwareButton;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    /**
     * Bit 0x80 leads only to the enabled state of the select-reader button.
     */
    @Override
    public void setSelectReaderEnable(boolean SelectReaderEnable) {
        this.mSelectReaderEnable = SelectReaderEnable;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so there is never a field change to react to, and this
     * always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The view-update masks are: 0x104 reader texts and containers, 0x106 progress bar, 0x144
     * downgrade visibility, 0x108 reader name, 0x110 image, 0x120 battery text, 0x180 select
     * enable, and 0x100 alone for one-time setup. Display values are computed only for groups
     * whose bits are set, and then each matching view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having its bit wiped by the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so every view written in this pass sees one
        // consistent set of values.
        int batteryLevel = this.mBatteryLevel;
        RfidReader reader = this.mReader;
        String readerName = this.mReaderName;
        Drawable readerImage = this.mReaderImage;
        String batteryString = this.mBatteryString;
        boolean showDowngradeFirmwareButton = this.mShowDowngradeFirmwareButton;
        boolean selectReaderEnable = this.mSelectReaderEnable;
        // Starts true, so only a non-null battery string turns it false below.
        boolean batteryStringEqualsNull = true;
        // Stays VISIBLE unless the downgrade group is dirty and either the flag is false or there
        // is no reader.
        int downgradeVisibility = View.VISIBLE;
        String readerModelNumber;
        boolean readerSerialNumberEqualsNull;
        boolean readerManufacturerEqualsNull;
        boolean readerModelNumberEqualsNull;
        String selectReaderText;
        String firmwareVersionText;
        boolean firmwareVersionTextEqualsNull;
        boolean readerNotNull;
        Regulation readerCurrentRegulation;
        String readerIdHandNumber;
        boolean readerEqualsNull;
        String serialNumberText;
        String manufacturerText;

        // 0x146 covers every group that needs the reader or its null state: reader texts (0x4),
        // progress (0x2), downgrade visibility (0x40) and full rebind.
        if ((dirtyFlags & 0x146L) != 0) {
            // The reader's getters are called only when the reader changed or on a full rebind.
            // Otherwise the reader texts stay null here, and they are never written because their
            // view updates test the same mask.
            long readerDirtyFlags = dirtyFlags & 0x104L;
            if (readerDirtyFlags != 0) {
                VersionNumber readerSoftwareVersion;
                if (reader != null) {
                    // read reader.serialNumber
                    serialNumberText = reader.getSerialNumber();
                    // read reader.currentRegulation
                    readerCurrentRegulation = reader.getCurrentRegulation();
                    // read reader.manufacturer
                    manufacturerText = reader.getManufacturer();
                    // read reader.modelNumber
                    readerModelNumber = reader.getModelNumber();
                    // read reader.softwareVersion
                    readerSoftwareVersion = reader.getSoftwareVersion();
                    // read reader.idHandNumber
                    readerIdHandNumber = reader.getIdHandNumber();
                }
                else {
                    // With no reader, every field is null, so each text falls back to its
                    // placeholder string further down.
                    serialNumberText = null;
                    readerCurrentRegulation = null;
                    manufacturerText = null;
                    readerModelNumber = null;
                    readerSoftwareVersion = null;
                    readerIdHandNumber = null;
                }

                // read reader == null
                readerEqualsNull = (reader) == (null);
                if (readerDirtyFlags != 0) {
                    // The higher bits recorded here and below note which side of each null check
                    // was taken. Every view update further down tests only bits up to 0x100.
                    dirtyFlags |= readerEqualsNull ? 0x10000000L : 0x8000000L;
                }
                // read reader.serialNumber == null
                readerSerialNumberEqualsNull = (serialNumberText) == (null);
                // read reader.manufacturer == null
                readerManufacturerEqualsNull = (manufacturerText) == (null);
                // read reader.modelNumber == null
                readerModelNumberEqualsNull = (readerModelNumber) == (null);
                // read if(reader == null) @string/status_reader_connect_reader else @string/status_reader_select_another_reader
                selectReaderText = statusSelectReader.getResources().getString(readerEqualsNull
                        ? R.string.status_reader_connect_reader
                        : R.string.status_reader_select_another_reader);
                if ((dirtyFlags & 0x104L) != 0) {
                    dirtyFlags |= readerSerialNumberEqualsNull ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x104L) != 0) {
                    dirtyFlags |= readerManufacturerEqualsNull ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x104L) != 0) {
                    dirtyFlags |= readerModelNumberEqualsNull ? 0x4000000L : 0x2000000L;
                }
                // read reader.softwareVersion.toString()
                if (readerSoftwareVersion != null) {
                    // The version object's toString supplies the firmware text. A null version
                    // leaves the text null, so the placeholder applies.
                    firmwareVersionText = readerSoftwareVersion.toString();
                }
                else {
                    firmwareVersionText = null;
                }
                firmwareVersionTextEqualsNull = (firmwareVersionText) == (null);
                if ((dirtyFlags & 0x104L) != 0) {
                    dirtyFlags |= firmwareVersionTextEqualsNull ? 0x40000L : 0x20000L;
                }
            }
            else {
                // Reached when only progress or downgrade bits are dirty. The reader texts are not
                // needed then and are skipped by the 0x104 update.
                selectReaderText = null;
                firmwareVersionText = null;
                serialNumberText = null;
                readerCurrentRegulation = null;
                manufacturerText = null;
                readerModelNumber = null;
                readerIdHandNumber = null;
                readerSerialNumberEqualsNull = false;
                firmwareVersionTextEqualsNull = false;
                readerEqualsNull = false;
                readerManufacturerEqualsNull = false;
                readerModelNumberEqualsNull = false;
            }
            // read reader != null
            readerNotNull = (reader) != (null);
            if ((dirtyFlags & 0x106L) != 0) {
                dirtyFlags |= readerNotNull ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x144L) != 0) {
                dirtyFlags |= readerNotNull ? 0x1000000L : 0x800000L;
            }
        }
        else {
            // No reader-dependent group is dirty, so none of these values reaches a view.
            selectReaderText = null;
            firmwareVersionText = null;
            serialNumberText = null;
            manufacturerText = null;
            readerModelNumber = null;
            readerCurrentRegulation = null;
            readerIdHandNumber = null;
            readerNotNull = false;
            readerSerialNumberEqualsNull = false;
            firmwareVersionTextEqualsNull = false;
            readerManufacturerEqualsNull = false;
            readerModelNumberEqualsNull = false;
            readerEqualsNull = false;
        }

        // The reader name is checked for null only when the name changed or on a full rebind.
        long readerNameDirtyFlags = dirtyFlags & 0x108L;
        boolean readerNameEqualsNull;
        if (readerNameDirtyFlags != 0) {
            // read readerName == null
            readerNameEqualsNull = (readerName) == (null);
            if (readerNameDirtyFlags != 0) {
                dirtyFlags |= readerNameEqualsNull ? 0x10000L : 0x8000L;
            }
        }
        else {
            readerNameEqualsNull = false;
        }

        // The battery text is checked for null only when it changed or on a full rebind.
        long batteryStringDirtyFlags = dirtyFlags & 0x120L;
        if (batteryStringDirtyFlags != 0) {
            // read batteryString == null
            if (batteryString != null) {
                batteryStringEqualsNull = false;
            }
            if (batteryStringDirtyFlags != 0) {
                dirtyFlags |= batteryStringEqualsNull ? 0x400000L : 0x200000L;
            }
        }
        else {
            batteryStringEqualsNull = false;
        }

        String modelText;
        // Swaps in placeholders for missing reader data. For example, a reader with a null
        // manufacturer and a model number set shows status_reader_not_connected as manufacturer
        // and the real model number. With no reader at all, the serial number and firmware show
        // status_version_not_connected.
        if ((dirtyFlags & 0x104L) != 0) {
            if (readerSerialNumberEqualsNull) {
                serialNumberText = textSerialNumber.getResources().getString(R.string.status_version_not_connected);
            }
            if (readerManufacturerEqualsNull) {
                manufacturerText = textManufacturer.getResources().getString(R.string.status_reader_not_connected);
            }
            if (firmwareVersionTextEqualsNull) {
                firmwareVersionText = textFirmwareVersion.getResources().getString(R.string.status_version_not_connected);
            }
            modelText = readerModelNumberEqualsNull
                    ? textModel.getResources().getString(R.string.status_reader_not_connected)
                    : readerModelNumber;
        }
        else {
            serialNumberText = null;
            firmwareVersionText = null;
            manufacturerText = null;
            modelText = null;
        }
        // A null reader name becomes status_reader_not_connected. Outside its mask the local is
        // nulled, and textReader is not written in that case.
        if ((dirtyFlags & 0x108L) != 0) {
            if (readerNameEqualsNull) {
                readerName = textReader.getResources().getString(R.string.status_reader_not_connected);
            }
        }
        else {
            readerName = null;
        }
        // A null battery string becomes reader_connector_message_not_connected before it is
        // written to textStatus.
        if ((dirtyFlags & 0x120L) != 0) {
            if (batteryStringEqualsNull) {
                batteryString = textStatus.getResources().getString(R.string.reader_connector_message_not_connected);
            }
        }
        else {
            batteryString = null;
        }
        // the battery progress is only shown for a connected reader
        if ((dirtyFlags & 0x106L) == 0 || !readerNotNull) {
            batteryLevel = 0;
        }
        // The downgrade controls show only when the flag is true and a reader is present. For
        // example, a true flag with a null reader still gives GONE for both the divider and the
        // button.
        long downgradeDirtyFlags = dirtyFlags & 0x144L;
        if (downgradeDirtyFlags != 0) {
            if (!readerNotNull) {
                showDowngradeFirmwareButton = false;
            }
            if (downgradeDirtyFlags != 0) {
                dirtyFlags |= showDowngradeFirmwareButton ? 0x4000L : 0x2000L;
            }
            if (!showDowngradeFirmwareButton) {
                downgradeVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x104L) != 0) {
            // The reader-info layout and the connected container show only with a reader, and the
            // not-connected container shows only without one, so exactly one state is visible.
            GenericBindingAdapter.isVisible(this.readerInfoLayout, readerNotNull);
            TextViewBindingAdapter.setText(this.idHandNumberText, readerIdHandNumber);
            GenericBindingAdapter.isVisible(this.notConnectedContainer, readerEqualsNull);
            GenericBindingAdapter.isVisible(this.connectedContainer, readerNotNull);
            TextViewBindingAdapter.setText(this.statusSelectReader, selectReaderText);
            // The regulation text is set through StatusBindingAdapter.readerRegulation, which
            // receives null when there is no reader.
            StatusBindingAdapter.readerRegulation(this.textCurrentRegulation, readerCurrentRegulation);
            TextViewBindingAdapter.setText(this.textFirmwareVersion, firmwareVersionText);
            TextViewBindingAdapter.setText(this.textManufacturer, manufacturerText);
            TextViewBindingAdapter.setText(this.textModel, modelText);
            TextViewBindingAdapter.setText(this.textSerialNumber, serialNumberText);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            this.progressBar.setProgress(batteryLevel);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // The divider and the button share one computed visibility, so they always appear or
            // disappear together.
            this.downgradeDivider.setVisibility(downgradeVisibility);
            this.statusDowngradeReader.setVisibility(downgradeVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            BindingAdapters.setImageDrawable(this.readerImageView, readerImage);
        }
        // Runs only on a full rebind, because the not-connected label and the click handlers
        // depend on no bound variable.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setText(this.readerNotConnectedText,
                    this.readerNotConnectedText.getResources().getString(R.string.status_reader_reader_not_connected));
            // The click handlers are attached through onSafeClick with the listeners built in the
            // constructor.
            SafeOnClickBindingAdapterKt.onSafeClick(this.statusDowngradeReader, this.downgradeClickListener);
            SafeOnClickBindingAdapterKt.onSafeClick(this.statusSelectReader, this.selectReaderClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Runs when the select-enable flag changed or on a full rebind.
            this.statusSelectReader.setEnabled(selectReaderEnable);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.textReader, readerName);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.textStatus, batteryString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , @Nullable android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                RfidReaderStatusFragment.Listener listener = this.mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onDowngradeFirmwareClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                RfidReaderStatusFragment.Listener listener = this.mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSelectReaderClicked();
                }
                break;
            }
        }
    }
}
