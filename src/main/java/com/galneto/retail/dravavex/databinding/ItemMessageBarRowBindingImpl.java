/*
 * Binds one message bar row, which has a text view and a chevron image. The text's background and
 * text color follow a severity color resource. The chevron's drawable comes from a resource id,
 * and it is shown only when the message is a LocalizedWithChevron. Each setter stores its
 * variable, sets its own dirty bit under the object lock, notifies the property and requests a
 * rebind. executeBindings later takes and clears all bits in one locked step, then rewrites only
 * the views whose inputs changed. Taps on the text come back through tapListener to
 * _internalCallbackOnClick, which passes the current message to the tap handler.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.messagebar.Message;

public class ItemMessageBarRowBindingImpl extends ItemMessageBarRowBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no id-mapped views, so
     * mapBindings has only the tagged views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener tapListener;

    public ItemMessageBarRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are collected: index 0 is the root ConstraintLayout, 1 is the message text
        // and 2 is the chevron, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMessageBarRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        // mapBindings found these views by their tags; the tags are cleared once the view
        // references are held.
        this.chevron.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageBarText.setTag(null);
        setRootTag(root);
        // listeners
        tapListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first binding pass writes every view and attaches the
        // tap listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x21, 0x28, 0x30, 0x24 and
                // 0x20 alone), so assigning it instead of OR-ing still refreshes everything. It is
                // also the only bit that re-attaches the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial all-ones value, before the constructor's invalidateAll
            // replaces it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A value of the wrong type makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (16 == variableId) {
            setChevronId((java.lang.Integer) variable);
        }
        else if (132 == variableId) {
            setTapHandler((com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetListAdapter.TapHandler) variable);
        }
        else if (136 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (67 == variableId) {
            setMessage((com.galneto.retail.domain.messagebar.Message) variable);
        }
        else if (114 == variableId) {
            setSeverityColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers of the id, then request a rebind. The chevron bit 0x1 drives the image resource in
     * executeBindings.
     */
    @Override
    public void setChevronId(@Nullable java.lang.Integer ChevronId) {
        this.chevronId = ChevronId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x2 appears in no executeBindings mask, so a new handler changes no view. The handler is
     * only read when a tap arrives.
     */
    @Override
    public void setTapHandler(@Nullable com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetListAdapter.TapHandler TapHandler) {
        this.tapHandler = TapHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is paired with 0x20 in mask 0x24, so only the message text is rewritten.
     */
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only chevron visibility (mask 0x28). The message object itself is read again
     * at tap time.
     */
    @Override
    public void setMessage(@Nullable com.galneto.retail.domain.messagebar.Message Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives both the text background and the text color (mask 0x30).
     */
    @Override
    public void setSeverityColor(@Nullable java.lang.Integer SeverityColor) {
        this.severityColor = SeverityColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags under the lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Integer chevronId = this.chevronId;
        java.lang.String text = this.text;
        com.galneto.retail.domain.messagebar.Message message = this.message;
        java.lang.Integer severityColor = this.severityColor;
        int messageBarTextColor = 0;
        boolean isWarning = false;
        int messageBarTextBackgroundColor = 0;
        int chevronIdInt = 0;
        int chevronVisibility = 0;

        if ((dirtyFlags & 0x21L) != 0) {

                // safeUnbox turns a null chevronId into 0.
                chevronIdInt = androidx.databinding.ViewDataBinding.safeUnbox(chevronId);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // For example, a LocalizedWithChevron message gives VISIBLE. Any other message,
                // including null, fails instanceof and gives GONE.
                boolean hasChevron = message instanceof Message.LocalizedWithChevron;
            if((dirtyFlags & 0x28L) != 0) {
                if(hasChevron) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                chevronVisibility = hasChevron ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30L) != 0) {

                int inlineSeverityColor = com.galneto.retail.dravavex.resources.R.color.dravavex_warning;

                // severityColor is a color resource id, not a color value. It is resolved through
                // the root's context for the background and compared by id to detect the warning
                // case.
                final int severityColorInt = androidx.databinding.ViewDataBinding.safeUnbox(severityColor);
                messageBarTextBackgroundColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), severityColorInt);
                isWarning = severityColorInt == inlineSeverityColor;
            if((dirtyFlags & 0x30L) != 0) {
                if(isWarning) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // A warning background gets black text and any other background gets white text. For
            // example, dravavex_warning gives dravavex_text_black.
            messageBarTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(messageBarText, isWarning ? com.galneto.retail.dravavex.R.color.dravavex_text_black : com.galneto.retail.dravavex.R.color.dravavex_text_white);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Applied whenever chevronId changes or on a full refresh, using the unboxed id from
            // above.
            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.chevron, chevronIdInt);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.chevron.setVisibility(chevronVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Background and text color are written together because both come from the same
            // severityColor pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.messageBarText, androidx.databinding.adapters.Converters.convertColorToDrawable(messageBarTextBackgroundColor));
            this.messageBarText.setTextColor(messageBarTextColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBarText, text);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // tapListener is final, so it is attached only on a full refresh rather than on every
            // variable change.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.messageBarText, this.tapListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // tapHandler != null
        boolean tapHandlerJavaLangObjectNull = false;
        // Fields are read when the tap happens, so the handler gets the message current at that
        // moment. With no handler set, the tap does nothing.
        com.galneto.retail.domain.messagebar.Message message = this.message;
        com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetListAdapter.TapHandler tapHandler = this.tapHandler;


        tapHandlerJavaLangObjectNull = (tapHandler) != (null);
        if (tapHandlerJavaLangObjectNull) {



            tapHandler.onTapped(message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chevronId
        flag 1 (0x2L): tapHandler
        flag 2 (0x4L): text
        flag 3 (0x8L): message
        flag 4 (0x10L): severityColor
        flag 5 (0x20L): null
        flag 6 (0x40L): severity color is not the warning color
        flag 7 (0x80L): severity color is the warning color
        flag 8 (0x100L): message is not a LocalizedWithChevron
        flag 9 (0x200L): message is a LocalizedWithChevron
    flag mapping end*/
}
