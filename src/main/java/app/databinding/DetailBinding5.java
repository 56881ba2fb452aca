/*
 * Binds nine mapped views to a GarnoRenWidgetModel. setState stores the model, marks bit 0x1 and
 * requests a rebind; executeBindings reads the self emoji, four member emojis, the member count
 * string and the isAlone flag. Each emoji text gets its string and a visibility flag that is true
 * only when that string is non-null. The divider, team container and count text share one flag
 * derived from isAlone. invalidateAll marks 0x2, and mask 0x3 makes either bit rebind every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.list.ViewBindings;
import garnoren.GarnoRenWidgetModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class DetailBinding5 extends DetailBaseBinding {

    /**
     * With no id map, mapBindings finds every one of the ten views through its binding tag.
     */
    private static final SparseIntArray viewIdMap = null;

    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public DetailBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    /**
     * Slot 0 is the root ConstraintLayout. Slots 1 to 9 go to the superclass in its parameter
     * order, which is not slot order, so each cast index must stay at its position.
     */
    private DetailBinding5(DataBindingComponent bindingComponent, View root, Object[] varargs) {
        super(bindingComponent, root, 0
              , (View) varargs[2]
              , (TypeFacedTextView) varargs[1]
              , (TypeFacedTextView) varargs[8]
              , (ConstraintLayout) varargs[3]
              , (TypeFacedTextView) varargs[7]
              , (TypeFacedTextView) varargs[6]
              , (TypeFacedTextView) varargs[5]
              , (TypeFacedTextView) varargs[4]
              , (TypeFacedTextView) varargs[9]
        );

        this.rootLayout = (ConstraintLayout) varargs[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.selfEmojiText.setTag(null);
        this.selfLabelText.setTag(null);
        this.teamContainer.setTag(null);
        this.member1EmojiText.setTag(null);
        this.member2EmojiText.setTag(null);
        this.member3EmojiText.setTag(null);
        this.member4EmojiText.setTag(null);
        this.teamMembersCountText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0x1, which mask 0x3 in executeBindings covers, then reports the change under
     * property id 60 before requesting a rebind.
     */
    @Override
    public void setState(GarnoRenWidgetModel State) {
       state = State;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }


    /**
     * Works from a snapshot of dirtyFlags taken and cleared under the lock, so bits set during the
     * pass wait for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean anyCountryListNotNullListIsAloneB_11 = false;
        boolean stateListIsAloneB = false;
        boolean anyCountryListNotNullListIsAloneB_1_1 = false;
        String stateListTeamMembersCountC = null;
        boolean anyCountryListNotNullListIsAloneB_1_1_1_1 = false;
        String stateListMember2Emoji = null;
        boolean anyCountryListNotNullListIsAloneB_1_1_1_1_1_1 = false;
        boolean anyCountryListNotNullListIsAloneB_1_1_1 = false;
        boolean anyCountryListNotNullListIsAloneB_1_1_1_1_1 = false;
        boolean anyCountryListNotNullListIsAloneB = false;
        GarnoRenWidgetModel state = this.state;
        boolean anyCountryListNotNullListIsAloneB_1_1_1_1_1_1_1 = false;
        String stateListMember4Emoji = null;
        String stateListMember3Emoji = null;
        String stateListMember1Emoji = null;
        String stateSelfEmoji = null;

        // A null state leaves every string null and isAlone false. The flag logic below turns that
        // into false emoji flags and a true team flag.
        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                // read state.getTeamMembersCount()
                stateListTeamMembersCountC = state.getTeamMembersCount();
                // read state.isAlone()
                stateListIsAloneB = state.isAlone();
                // read state.getSelfEmoji()
                stateSelfEmoji = state.getSelfEmoji();
                // read state.getMember2Emoji()
                stateListMember2Emoji = state.getMember2Emoji();
                // read state.getMember4Emoji()
                stateListMember4Emoji = state.getMember4Emoji();
                // read state.getMember3Emoji()
                stateListMember3Emoji = state.getMember3Emoji();
                // read state.getMember1Emoji()
                stateListMember1Emoji = state.getMember1Emoji();
            }
            // (!state.isAlone())
            anyCountryListNotNullListIsAloneB_11 = !stateListIsAloneB;
            // (!stateListIsAloneB && anyCountryListNotNullListIsAloneB_11)
            anyCountryListNotNullListIsAloneB_1_1 = !stateListIsAloneB && anyCountryListNotNullListIsAloneB_11;
            // (stateSelfEmoji != null)
            anyCountryListNotNullListIsAloneB_1_1_1 = (stateSelfEmoji) != (null);
            // (stateListMember2Emoji != null)
            anyCountryListNotNullListIsAloneB_1_1_1_1 = (stateListMember2Emoji) != (null);
            // (stateListMember4Emoji != null)
            anyCountryListNotNullListIsAloneB_1_1_1_1_1 = (stateListMember4Emoji) != (null);
            // (stateListMember3Emoji != null)
            anyCountryListNotNullListIsAloneB_1_1_1_1_1_1 = (stateListMember3Emoji) != (null);
            // (stateListMember1Emoji != null)
            anyCountryListNotNullListIsAloneB_1_1_1_1_1_1_1 = (stateListMember1Emoji) != (null);
        }
        // The _1_1 flag is !isAlone ANDed with _11, which is itself !isAlone, so it equals
        // !isAlone; this if/else only copies it into the team flag. Example: a null state gives
        // isAlone false, _11 true and _1_1 true, so divider, teamContainer and
        // teamMembersCountText get true while every emoji view gets a null text and false.
        if ((dirtyFlags & 0x3L) != 0) {
            if(anyCountryListNotNullListIsAloneB_1_1) {
                anyCountryListNotNullListIsAloneB = true;
            }
            else {
                anyCountryListNotNullListIsAloneB = false;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // selfLabelText takes the self emoji's flag, so the label follows the emoji rather
            // than the team flag.
            ViewBindings.setVisibleIf(this.divider, anyCountryListNotNullListIsAloneB);
            TextViewBindingAdapter.setText(this.selfEmojiText,  stateSelfEmoji);
            ViewBindings.setVisibleIf(this.selfEmojiText, anyCountryListNotNullListIsAloneB_1_1_1);
            ViewBindings.setVisibleIf(this.selfLabelText, anyCountryListNotNullListIsAloneB_1_1_1);
            ViewBindings.setVisibleIf(this.teamContainer, anyCountryListNotNullListIsAloneB);
            TextViewBindingAdapter.setText(this.member1EmojiText,  stateListMember1Emoji);
            // The flag suffixes do not follow member order: member1 uses the longest, member3 uses
            // _1_1_1_1_1_1 and member4 uses _1_1_1_1_1. Match each flag to its string by the
            // assignments above.
            ViewBindings.setVisibleIf(this.member1EmojiText, anyCountryListNotNullListIsAloneB_1_1_1_1_1_1_1);
            TextViewBindingAdapter.setText(this.member2EmojiText,  stateListMember2Emoji);
            ViewBindings.setVisibleIf(this.member2EmojiText, anyCountryListNotNullListIsAloneB_1_1_1_1);
            TextViewBindingAdapter.setText(this.member3EmojiText,  stateListMember3Emoji);
            ViewBindings.setVisibleIf(this.member3EmojiText, anyCountryListNotNullListIsAloneB_1_1_1_1_1_1);
            TextViewBindingAdapter.setText(this.member4EmojiText,  stateListMember4Emoji);
            ViewBindings.setVisibleIf(this.member4EmojiText, anyCountryListNotNullListIsAloneB_1_1_1_1_1);
            TextViewBindingAdapter.setText(this.teamMembersCountText,  stateListTeamMembersCountC);
            ViewBindings.setVisibleIf(this.teamMembersCountText, anyCountryListNotNullListIsAloneB);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x2, which mask 0x3 catches, so the next pass rebinds every bound
     * view from the current state.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
