/*
 * Binds one outgoing-shipment list row to an OverviewListItemModel and forwards taps to an
 * OverviewViewModel. Setters OR a bit into mDirtyFlags and request a rebind: 0x1 is the model, 0x2
 * the view model and 0x4 a full invalidation. executeBindings refreshes the texts and the status
 * icon when the model bit or full refresh is set. The click listener is attached only on a full
 * refresh. At tap time, _internalCallbackOnClick reads the current model and view model fields, so
 * a row that is rebound to another model reports that model's shipment identifier.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewViewModel;
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListItemModel;
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListItemStatus;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Implements OnClickListener.Listener so taps on the identifier container come back to this
 * binding as _internalCallbackOnClick calls.
 */
public class ShipmentsOutgoingOverviewListItemBindingImpl extends ShipmentsOutgoingOverviewListItemBinding implements OnClickListener.Listener {

    /**
     * The guideline, spacer and arrow carry no binding expressions, so mapBindings finds them by
     * id at slots 6, 7 and 8. The other views are found by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_horizontal, 6);
        sViewsWithIds.put(R.id.spacer, 7);
        sViewsWithIds.put(R.id.overview_list_arrow, 8);
    }
    // listeners
    private final View.OnClickListener mIdentifierContainerClickListener;

    /**
     * mapBindings fills nine slots: 0 is the identifier container, which is the row root, 1 the
     * icon, 2 the identifier, 3 the separator, 4 the type text and 5 the subtitle.
     */
    public ShipmentsOutgoingOverviewListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingOverviewListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the binding observes no LiveData or observable fields.
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[7]
            , (TypeFacedTextView) bindings[4]
            );
        this.identifierSeparatorTv.setTag(null);
        this.identifierTv.setTag(null);
        this.itemSubtitleTv.setTag(null);
        this.overviewListIcon.setTag(null);
        this.shipmentOverviewListItemIdentifierContainer.setTag(null);
        this.typeTv.setTag(null);
        setRootTag(root);
        // listeners
        mIdentifierContainerClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes the first pass fill every text and the icon (mask 0x5) and attach the
                // click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are binding variable ids. Any other id returns false.
        boolean variableSet = true;
        // 69: model, 142: viewModel
        if (69 == variableId) {
            setModel((OverviewListItemModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((OverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable OverviewListItemModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OverviewViewModel ViewModel) {
        // Sets only bit 0x2, which no view update in executeBindings tests. A new view model is
        // used only through the click callback.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter that runs during this pass
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OverviewListItemModel model = this.model;
        OverviewListItemStatus modelStatus = null;
        String modelType = null;
        String modelDateString = null;
        String modelShortIdentifier = null;
        boolean modelTypeNotNull = false;
        boolean modelStatusIsOpen = false;
        Drawable iconBackground = null;
        Drawable iconDrawable = null;
        int iconVisibility = 0;

        // Mask 0x5 is a model change (0x1) or a full refresh (0x4). A null model leaves every
        // string and the status null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    modelDateString = model.getDateString();
                    modelType = model.getType();
                    modelStatus = model.getStatus();
                    modelShortIdentifier = model.getShortIdentifier();
                }

                modelTypeNotNull = modelType != null;
                // The status is compared with ==, so a null status matches no enum value.
                boolean modelStatusIsUnfinished = modelStatus == OverviewListItemStatus.UNFINISHED;
                modelStatusIsOpen = modelStatus == OverviewListItemStatus.OPEN;
            if((dirtyFlags & 0x5L) != 0) {
                if(modelStatusIsUnfinished) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelStatusIsOpen) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // UNFINISHED gets the blue background and the unfinished icon. Any other status,
                // including null, gets the yellow background and the pending icon.
                iconBackground = modelStatusIsUnfinished
                        ? AppCompatResources.getDrawable(this.overviewListIcon.getContext(), R.drawable.background_rounded_blue)
                        : AppCompatResources.getDrawable(this.overviewListIcon.getContext(), R.drawable.background_rounded_yellow);
                iconDrawable = AppCompatResources.getDrawable(this.overviewListIcon.getContext(),
                        modelStatusIsUnfinished ? R.drawable.shipments_overview_unfinished_shipment
                        : R.drawable.shipments_overview_pending_shipment);
        }
        // the icon is hidden for open and closed shipments
        boolean hideIcon = (dirtyFlags & 0x80L) != 0 && modelStatus == OverviewListItemStatus.CLOSED;
        // For OPEN and CLOSED the icon is GONE. For UNFINISHED, any other status and null it is
        // VISIBLE with the drawables chosen above.
        if ((dirtyFlags & 0x5L) != 0) {
            if (modelStatusIsOpen) {
                hideIcon = true;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hideIcon) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            iconVisibility = hideIcon ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The separator and the type text both receive modelTypeNotNull, so they follow the
            // same null check on the type.
            GenericBindingAdapter.isVisible(this.identifierSeparatorTv, modelTypeNotNull);
            TextViewBindingAdapter.setText(this.identifierTv, modelShortIdentifier);
            TextViewBindingAdapter.setText(this.itemSubtitleTv, modelDateString);
            ViewBindingAdapter.setBackground(this.overviewListIcon, iconBackground);
            BindingAdapters.setImageDrawable(this.overviewListIcon, iconDrawable);
            this.overviewListIcon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.typeTv, modelType);
            GenericBindingAdapter.isVisible(this.typeTv, modelTypeNotNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh, because the listener object never changes while the
            // model does.
            SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentOverviewListItemIdentifierContainer, mIdentifierContainerClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the fields at tap time rather than the values from the last bind.
        OverviewListItemModel model = this.model;
        boolean viewModelJavaLangObjectNull = false;
        boolean modelJavaLangObjectNull = false;
        OverviewViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        modelJavaLangObjectNull = (model) != (null);

        // Does nothing unless both the view model and the model are non-null. Otherwise it passes
        // the model's shipment identifier to onItemTapped.
        if (viewModelJavaLangObjectNull) {
            if (modelJavaLangObjectNull) {
                viewModel.onItemTapped(model.getShipmentIdentifier());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
