/*
 * Binds one selectable disposition row made of a root layout, two text views and a radio button.
 * Setting an option loads two strings from its disposition's resource ids into the text views. A
 * full rebind attaches a debounced click listener to the root. A click reaches onItemClick, which
 * hands the current option to the tap listener stored by setGroup. Setters record dirty bits under
 * the instance lock and request a rebind, and executeBindings consumes the bits in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import app.disposition.DisplayStatus;
import identify2.AssignableStatusAdapter;
import identify2.AssignableStatusesViewModel;
import app.listeners.PositionClickListener;
import res.Ids;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.domain.model.EPCIS;

public class DispositionItemBinding extends OptionBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // The radio button is found by id into slot 3 and passed to the superclass with the two
        // text views.
        VIEW_INDICES.put(Ids.dispositionRadio, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public DispositionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                null, VIEW_INDICES));
    }

    private DispositionItemBinding (DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (android.widget.RadioButton) bindings[3]
        );
        // Kept here as the view that receives the debounced click listener.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    // bit 0: option set, bit 1: group set, bit 3: full rebind
    private long dirtyFlags = -1;

    @Override
    public void setOption(@Nullable DisplayStatus Option) {
        this.option = Option;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setGroup(@Nullable AssignableStatusAdapter.StatusTapListener Group) {
        this.optionGroup = Group;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable AssignableStatusesViewModel State) {
        // Stored without touching dirtyFlags or requesting a rebind, since executeBindings never
        // reads the state.
        this.optionState = State;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DisplayStatus option1 = option;
        AssignableStatusAdapter.StatusTapListener optionGroup1 = optionGroup;
        boolean optionGroupJavaLangObjectNull = false;

        optionGroupJavaLangObjectNull = (optionGroup1) != (null);
        if (optionGroupJavaLangObjectNull) {
            optionGroup1.onStatusTapped(option1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        DisplayStatus option1 = option;
        EPCIS.Disposition optionDisposition = null;
        int optionDisplayDescription = 0;
        android.content.Context rootContext = null;
        java.lang.CharSequence rootContextGetTextOptionDisplayDescription = null;
        java.lang.CharSequence rootContextGetTextOptionDisplayTitle = null;
        int optionDisplayTitle = 0;

        // 0x9 covers bit 0 (option set) and bit 3 (full rebind). Both resource ids start at 0 and
        // are replaced only when the option and its disposition are both non-null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (option1 != null) {
                optionDisposition = option1.getDisposition();
            }
            if (optionDisposition != null) {
                optionDisplayDescription = optionDisposition.getDescriptionResId();
                optionDisplayTitle = optionDisposition.getNameResId();
            }

            // read root.getContext()
            rootContext = getRoot().getContext();

            // read root.context.getText(option.display.description)
            rootContextGetTextOptionDisplayDescription = rootContext.getText(optionDisplayDescription);
            // read root.context.getText(option.display.title)
            rootContextGetTextOptionDisplayTitle = rootContext.getText(optionDisplayTitle);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, rootContextGetTextOptionDisplayDescription);
            TextViewBindingAdapter.setText(this.subtitleView, rootContextGetTextOptionDisplayTitle);
        }

        // The listener is final, so it is attached only on a full rebind and not when the option
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.rootLayout, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 3, so the next pass rebinds both texts and attaches the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
