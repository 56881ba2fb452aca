/*
 * Binds an OverviewListItem to a card: its type as the title, its short identifier as the
 * subtitle, its date string in priceView, and a status badge whose background, icon and visibility
 * depend on its OverviewStatus. A debounced tap on the card asks the ShipmentCreateViewModel to
 * retrieve the shipment for the item's identifier. Setters mark bit 0x1 for the item and 0x2 for
 * the status model, invalidateAll sets 0x4, and executeBindings applies only what an item change
 * or a full rebind requires. The status model is read only on a click, so setting it changes no
 * view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import androidx.appcompat.content.res.AppCompatResources;
import app.overview.OverviewListItem;
import app.overview.OverviewStatus;
import resources.Drawables;
import resources.Ids;
import app.tabs.ShipmentCreateViewModel;

public class ArticleStatusBinding extends ArticleCardBinding2 implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline, icon container and icon have no binding expressions, so they are found by
        // id at indexes 6 to 8.
        sViewsWithIds.put(Ids.cardGuideline, 6);
        sViewsWithIds.put(Ids.cardIconContainer, 7);
        sViewsWithIds.put(Ids.cardIcon, 8);
    }
    // listeners
    private final View.OnClickListener mCallback4;

    public ArticleStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: tagged views at 0 to 5 and the id-mapped views at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ArticleStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order of the superclass constructor parameters, not the array
        // indexes, so each cast must match the parameter it feeds.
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
        // Clearing the binding tags on the six bound views stops them from being mapped again.
        this.footerView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.badgeView.setTag(null);
        this.cardLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone satisfies both masks tested in executeBindings (0x5 and 0x4).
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
    public void setItemModel(OverviewListItem ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 reruns every item-driven update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setStatusModel(ShipmentCreateViewModel StatusModel) {
        this.statusModel = StatusModel;
        synchronized(this) {
            // This only flags the change; the click handler picks up the new model when a tap
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are taken and cleared in one locked step, so a setter running
            // during binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OverviewListItem itemModel = this.itemModel;
        String itemModelGetShortIdentifier = null;
        String itemModelGetDateString = null;
        String itemModelGetType = null;
        boolean itemModelGetTypeNotNull = false;
        OverviewStatus itemModelStatus = null;
        boolean itemModelStatusOPEN = false;
        Drawable badgeBackground = null;
        Drawable badgeDrawable = null;
        int badgeVisibility = View.VISIBLE;
        // Runs for an item change or a full rebind. With a null item every value stays null and
        // the status matches no constant, so the badge stays visible with the default drawables
        // while the title and footer are hidden.
        if ((dirtyFlags & 0x5L) != 0) {
                if (itemModel != null) {
                    itemModelGetDateString = itemModel.getDateString();
                    itemModelGetType = itemModel.getType();
                    itemModelStatus = itemModel.getStatus();
                    itemModelGetShortIdentifier = itemModel.getShortIdentifier();
                }

                itemModelGetTypeNotNull = (itemModelGetType) != (null);
                // UNFINISHED selects the alternate badge background and icon; any other status,
                // null included, uses the default ones.
                boolean itemModelStatusUNFINISHED = (itemModelStatus) == (OverviewStatus.UNFINISHED);
                itemModelStatusOPEN = (itemModelStatus) == (OverviewStatus.OPEN);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelStatusUNFINISHED) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelStatusOPEN) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                badgeBackground = itemModelStatusUNFINISHED
                        ? AppCompatResources.getDrawable(badgeView.getContext(), Drawables.badgeBackgroundUnfinished)
                        : AppCompatResources.getDrawable(badgeView.getContext(), Drawables.badgeBackground);
                badgeDrawable = AppCompatResources.getDrawable(badgeView.getContext(), itemModelStatusUNFINISHED ? Drawables.badgeIconUnfinished : Drawables.badgeIcon);
        }
        // CLOSED is only checked when the status is not OPEN
        boolean itemModelStatusCLOSED = (dirtyFlags & 0x80L) != 0 && itemModelStatus == OverviewStatus.CLOSED;
        if ((dirtyFlags & 0x5L) != 0) {
                // The badge is hidden for OPEN and CLOSED and shown for UNFINISHED, null or any
                // other status. Example: for CLOSED the status is not OPEN, so bit 0x80 is set,
                // itemModelStatusCLOSED is true and the badge becomes GONE.
                boolean badgeHidden = itemModelStatusOPEN || itemModelStatusCLOSED;
            if((dirtyFlags & 0x5L) != 0) {
                if(badgeHidden) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                badgeVisibility = badgeHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The footer and the title both depend on the item having a type, so they appear and
            // disappear together.
            ViewBindings.setVisibleIf(this.footerView, itemModelGetTypeNotNull);
            TextViewBindingAdapter.setText(this.subtitleView, itemModelGetShortIdentifier);
            TextViewBindingAdapter.setText(this.priceView, itemModelGetDateString);
            ViewBindingAdapter.setBackground(this.badgeView, badgeBackground);
            // The background and the drawable come from the same UNFINISHED test, so they always
            // match.
            ViewBindings.setDrawable(this.badgeView, badgeDrawable);
            this.badgeView.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.titleView, itemModelGetType);
            ViewBindings.setVisibleIf(this.titleView, itemModelGetTypeNotNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; mCallback4 never changes and reads both models at
            // tap time.
            ViewClickKt.setDebouncedClickListener(this.cardLayout, mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OverviewListItem itemModel = this.itemModel;
        boolean statusModelJavaLangObjectNull = false;
        boolean itemModelJavaLangObjectNull = false;
        ShipmentCreateViewModel statusModel = this.statusModel;



        statusModelJavaLangObjectNull = (statusModel) != (null);
        itemModelJavaLangObjectNull = (itemModel) != (null);
        // Nothing happens unless both the status model and the item are set, and the item's full
        // identifier, not the short one shown in subtitleView, is passed on.
        if (statusModelJavaLangObjectNull) {



            if (itemModelJavaLangObjectNull) {


                statusModel.retrieveShipment(itemModel.getIdentifier());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
