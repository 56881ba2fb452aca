/*
 * Implements the header binding by mapping views into the parent's fields, keeping one dirty bit
 * per variable in mDirtyFlags under synchronized(this), and turning those bits into view updates
 * in executeBindings. The constructor calls invalidateAll, so the first pass sets both texts and
 * installs both click listeners. After that, only a new evveVex causes view work. The listener,
 * listEntry and suggestion are read only when a tap arrives through _internalCallbackOnClick.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Binds an EvveVex's code and name into the header and routes row and image taps to a
 * SuggestionsAdapter.Listener.
 */
public class DiscoverSuggestionsHeaderBindingImpl extends DiscoverSuggestionsHeaderBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id go to slots 4 to 9; slots 0 to 3 (the root, the article image, and
        // the name and code texts) are found through their binding tags, which the constructor
        // then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_info_iv, 4);
        sViewsWithIds.put(R.id.quantities_iv, 5);
        sViewsWithIds.put(R.id.sizes_iv, 6);
        sViewsWithIds.put(R.id.season_iv, 7);
        sViewsWithIds.put(R.id.money_iv, 8);
        sViewsWithIds.put(R.id.chevron_iv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener articleImageClickListener;
    private final View.OnClickListener rootClickListener;

    public DiscoverSuggestionsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DiscoverSuggestionsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The slot order differs from the parameter order: the code text is slot 3 and the name
        // text slot 2, so a mix-up here would swap the two texts.
        super(bindingComponent, root0, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.articleImageIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionCodeTv.setTag(null);
        this.optionNameTv.setTag(null);
        setRootTag(root0);
        // listeners
        articleImageClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        rootClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-rebind bit; that is enough
                // because every check in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the listener or suggestion bits that
            // lead to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 6 evveVex, 53 listEntry, 56 listener and 131 suggestion. Unknown
        // ids return false.
        if (6 == variableId) {
            setEvveVex((com.galneto.retail.dravavex.displays.discover.suggestions.model.EvveVex) variable);
        }
        else if (53 == variableId) {
            setListEntry((com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter.ListEntry) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter.Listener) variable);
        }
        else if (131 == variableId) {
            setSuggestion((com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvveVex(@Nullable com.galneto.retail.dravavex.displays.discover.suggestions.model.EvveVex EvveVex) {
        this.mEvveVex = EvveVex;
        synchronized(this) {
            // 0x4 is the only variable bit that executeBindings reacts to, so this setter alone
            // triggers text updates.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setListEntry(@Nullable com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter.ListEntry ListEntry) {
        this.mListEntry = ListEntry;
        synchronized(this) {
            // Stored for the row tap; executeBindings never tests bit 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // A new listener needs no rebinding work, because taps read mListener at the moment
            // they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setSuggestion(@Nullable com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            // Bit 0x8 likewise leads to no view update, because the suggestion is read at tap
            // time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String optionCodeText = null;
        java.lang.String artCommonCode = null;
        java.lang.String optionNameText = null;
        java.lang.String artName = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps any bit set while bindings run for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so both getters use the same object even if setEvveVex runs in
        // the meantime.
        com.galneto.retail.dravavex.displays.discover.suggestions.model.EvveVex evveVex = mEvveVex;
        // 0x14 is 0x10 | 0x4, so texts are recomputed on a full rebind or an evveVex change.
        // A null evveVex leaves both strings null, so both fall back.
        if ((dirtyFlags & 0x14L) != 0) {
                // For example, an evveVex with commonCode "A1" and a null name gives the code text
                // "A1" and the no_article_detail string as the name text.
                if (evveVex != null) {
                    // read evveVex.commonCode
                    artCommonCode = evveVex.getCommonCode();
                    // read evveVex.name
                    artName = evveVex.getName();
                }

                // read (evveVex.commonCode) == (null)
                boolean artCommonCodeIsNull = (artCommonCode) == (null);
                // read (evveVex.name) == (null)
                boolean artNameIsNull = (artName) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(artCommonCodeIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(artNameIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // fall back to the "no article detail" text when the option has no code or name
                optionCodeText = ((artCommonCodeIsNull) ? (this.optionCodeTv.getResources().getString(R.string.no_article_detail)) : (artCommonCode));
                optionNameText = ((artNameIsNull) ? (this.optionNameTv.getResources().getString(R.string.no_article_detail)) : (artName));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are installed through onSafeClick only on a full rebind, not on each
            // evveVex change.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.articleImageIv, articleImageClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.rootLayout, rootClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Texts are written only when they were recomputed, so a pass caused by other
            // variables leaves the shown texts as they were.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionCodeTv, optionCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionNameTv, optionNameText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        switch(sourceId) {
            // Row tap: onSuggestionClicked is called whenever a listener is set, passing listEntry
            // and suggestion even when either is null.
            case 1: {
                // suggestion
                com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion suggestion = mSuggestion;
                // listener
                com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listEntry
                com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter.ListEntry listEntry = mListEntry;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSuggestionClicked(listEntry, suggestion);
                }
                break;
            }
            // Image tap: both a listener and a suggestion are required, and only the suggestion's
            // option code is passed on.
            case 2: {
                // suggestion
                com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion suggestion = mSuggestion;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsAdapter.Listener listener = mListener;
                // suggestion != null
                boolean suggestionJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    suggestionJavaLangObjectNull = (suggestion) != (null);
                    if (suggestionJavaLangObjectNull) {
                        listener.onImageClicked(suggestion.getOptionCode());
                    }
                }
                break;
            }
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): listEntry
        flag 2 (0x4L): evveVex
        flag 3 (0x8L): suggestion
        flag 4 (0x10L): full rebind
        flag 5 (0x20L): evveVex.commonCode != null
        flag 6 (0x40L): evveVex.commonCode == null
        flag 7 (0x80L): evveVex.name != null
        flag 8 (0x100L): evveVex.name == null
    flag mapping end*/
}
