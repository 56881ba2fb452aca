/*
 * Implements the tag-information binding: it maps the inflated views, observes the view model's
 * view-state LiveData, and copies that state into the value text views. setViewModel and LiveData
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock, reads the current state and writes every value view
 * in one pass. Null strings are replaced with the no_article_detail text. The serial number and
 * expected CPL views switch between dark gray and the error color according to the model's
 * correctness flags.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.taginformation.TagInformationWidgetBindingAdapter;
import com.galneto.retail.dravavex.widget.taginformation.TagInformationWidgetViewModel;
import com.galneto.retail.dravavex.widget.taginformation.model.CompanyPrefixModel;
import com.galneto.retail.dravavex.widget.taginformation.model.SerialNumberModel;
import com.galneto.retail.dravavex.widget.taginformation.model.TagInformationWidgetViewState;

public class WidgetTagInformationFragmentBindingImpl extends WidgetTagInformationFragmentBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots 9 to 20, for views that have an id but no binding
        // expression. Slots 0 to 8 hold the views found by their binding tags, which are the views
        // this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_more_information, 9);
        sViewsWithIds.put(R.id.widget_tag_information_fragment, 10);
        sViewsWithIds.put(R.id.tag_information_hex_title, 11);
        sViewsWithIds.put(R.id.tag_information_epc_uri_title, 12);
        sViewsWithIds.put(R.id.tag_information_gtin_title, 13);
        sViewsWithIds.put(R.id.tag_information_company_prefix_title, 14);
        sViewsWithIds.put(R.id.tag_information_cp_comment_title, 15);
        sViewsWithIds.put(R.id.tag_information_cpl_expected_title, 16);
        sViewsWithIds.put(R.id.bottom_spacer, 17);
        sViewsWithIds.put(R.id.tag_information_guideline, 18);
        sViewsWithIds.put(R.id.tag_information_serial_number_title, 19);
        sViewsWithIds.put(R.id.tag_information_item_ref_title, 20);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Item reference value view, kept private since the base class has no field for it.
     */
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView8;

    public WidgetTagInformationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 21-slot array: 9 tagged views plus the 12
        // id-only views listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private WidgetTagInformationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given in the static block or by the layout's tags.
        // The 1 reserves one observable slot, used for the view-state LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[17]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[14]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[15]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[16]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[12]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[13]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[20]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[19]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags of the tagged views releases them once mapBindings has used them to
        // find their slots.
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tagInformationCompanyPrefixValue.setTag(null);
        this.tagInformationCpCommentValue.setTag(null);
        this.tagInformationCplExpectedValue.setTag(null);
        this.tagInformationEpcUriValue.setTag(null);
        this.tagInformationGtinValue.setTag(null);
        this.tagInformationHexValue.setTag(null);
        this.tagInformationSerialNumberValue.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first executeBindings so the views get text and colors even before a view
        // model is set. With no model, every field shows no_article_detail, the serial number
        // shows identify_serial_is_zero, and both colored views use the error color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It replaces the flags rather than OR-ing into
                // them, and any bit in 0x7 makes executeBindings recompute everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists while any dirty bit is set; executeBindings zeroes them, so this
            // turns false after a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 142 is recognised and routed to setViewModel. Any other id returns
        // false, telling the caller the variable does not belong to this layout.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.taginformation.TagInformationWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.taginformation.TagInformationWidgetViewModel ViewModel) {
        // executeBindings reads mViewModel without the lock, so the field is assigned before the
        // 0x2 bit is set and the rebind is requested.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's viewModel property are told of the change. requestRebind
        // then schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot under which executeBindings registers the view-state LiveData;
        // other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.taginformation.model.TagInformationWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.taginformation.model.TagInformationWidgetViewState> ViewStateLiveData, int fieldId) {
        // A LiveData value change arrives with fieldId 0. It marks bit 0x1 and returns true, which
        // makes ViewDataBinding schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means changes that arrive during this
        // pass set fresh bits and cause another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works from one instance even if setViewModel
        // runs meanwhile.
        TagInformationWidgetViewModel viewModel = mViewModel;
        SerialNumberModel viewStateSerialNumberModel = null;
        java.lang.String viewStateHex = null;
        java.lang.String viewStateGtin = null;
        java.lang.String viewStateEpcUri = null;
        java.lang.String viewStateItemReference = null;
        java.lang.String viewStateCplComment = null;
        java.lang.String viewStateExpectedCpl = null;
        java.lang.String viewStateCompanyPrefix = null;
        boolean viewStateSerialNumberModelSerialNumberCorrect = false;
        boolean viewStateHexNull = false;
        boolean viewStateGtinNull = false;
        boolean viewStateEpcUriNull = false;
        boolean viewStateItemReferenceNull = false;
        boolean viewStateCplCommentNull = false;
        boolean viewStateExpectedCplNull = false;
        boolean viewStateCompanyPrefixNull = false;
        int serialNumberTextColor = 0;
        int cplExpectedTextColor = 0;

        // A change to viewState, viewModel or the invalidate-all bit recomputes every value, since
        // all of them come from the same state object.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<TagInformationWidgetViewState> viewStateLiveData = null;
            TagInformationWidgetViewState viewStateValue = null;
            CompanyPrefixModel viewStateCompanyPrefixModel = null;
            boolean viewStateCompanyPrefixModelCplCorrect = false;

            if (viewModel != null) {
                // read viewModel.viewState
                viewStateLiveData = viewModel.getViewState();
            }
            // Registering on every full pass moves the observer when the view model returns a
            // different LiveData, and drops it when the model or its LiveData is null.
            updateLiveDataRegistration(0, viewStateLiveData);

            if (viewStateLiveData != null) {
                // read viewModel.viewState.getValue()
                viewStateValue = viewStateLiveData.getValue();
            }

            // A null state leaves every string null and both correctness flags false. Each view
            // then falls back to the placeholder text and the error color below.
            if (viewStateValue != null) {
                viewStateSerialNumberModel = viewStateValue.getSerialNumberModel();
                viewStateHex = viewStateValue.getHex();
                viewStateCompanyPrefixModel = viewStateValue.getCompanyPrefixModel();
                viewStateGtin = viewStateValue.getGtin();
                viewStateEpcUri = viewStateValue.getEpcUri();
                viewStateItemReference = viewStateValue.getItemReference();
            }

            if (viewStateSerialNumberModel != null) {
                viewStateSerialNumberModelSerialNumberCorrect = viewStateSerialNumberModel.getSerialNumberCorrect();
            }
            // Bit 0x400 records a correct serial number; it later gates whether the serial number
            // text is read at all.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateSerialNumberModelSerialNumberCorrect) {
                        dirtyFlags |= 0x400L;
                                                dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                                                dirtyFlags |= 0x2000L;
                }
            }

            viewStateHexNull = viewStateHex == null;
            viewStateGtinNull = viewStateGtin == null;
            viewStateEpcUriNull = viewStateEpcUri == null;
            viewStateItemReferenceNull = viewStateItemReference == null;
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateHexNull ? 0x10000L : 0x8000L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateGtinNull ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateEpcUriNull ? 0x10L : 0x8L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateItemReferenceNull ? 0x40L : 0x20L;
            }

            // Company prefix values come from a nested model. If that model is null, its three
            // strings stay null and the CPL flag stays false.
            if (viewStateCompanyPrefixModel != null) {
                // read viewModel.viewState.getValue().getCompanyPrefixModel()
                viewStateCplComment = viewStateCompanyPrefixModel.getCplComment();
                viewStateExpectedCpl = viewStateCompanyPrefixModel.getExpectedCpl();
                viewStateCompanyPrefix = viewStateCompanyPrefixModel.getCompanyPrefix();
                viewStateCompanyPrefixModelCplCorrect = viewStateCompanyPrefixModel.getCplCorrect();
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateCompanyPrefixModelCplCorrect ? 0x1000L : 0x800L;
            }

            // getColorFromResource resolves the color through the view's context. For example, a
            // serial model whose correctness flag is false, or no serial model at all, gives the
            // error color.
            serialNumberTextColor = getColorFromResource(tagInformationSerialNumberValue, viewStateSerialNumberModelSerialNumberCorrect ? R.color.dravavex_text_dark_gray : R.color.dravavex_error);
            viewStateCplCommentNull = viewStateCplComment == null;
            viewStateExpectedCplNull = viewStateExpectedCpl == null;
            viewStateCompanyPrefixNull = viewStateCompanyPrefix == null;
            // The expected CPL view follows the company prefix model's CPL flag, not the serial
            // flag: cplCorrect true gives dark gray, otherwise the error color.
            cplExpectedTextColor = viewStateCompanyPrefixModelCplCorrect ? getColorFromResource(tagInformationCplExpectedValue, R.color.dravavex_text_dark_gray) : getColorFromResource(tagInformationCplExpectedValue, R.color.dravavex_error);
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateCplCommentNull ? 0x40000L : 0x20000L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateExpectedCplNull ? 0x100000L : 0x80000L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateCompanyPrefixNull ? 0x400000L : 0x200000L;
            }
        }

        // missing values are shown as the "no article detail" text
        java.lang.String itemReferenceText = null;
        java.lang.String epcUriText = null;
        java.lang.String gtinText = null;
        java.lang.String hexText = null;
        java.lang.String cplCommentText = null;
        java.lang.String expectedCplText = null;
        java.lang.String companyPrefixText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Each view gets the placeholder only when its own string is null; an empty string is
            // shown as is.
            epcUriText = viewStateEpcUriNull ? tagInformationEpcUriValue.getResources().getString(R.string.no_article_detail) : viewStateEpcUri;
            itemReferenceText = viewStateItemReferenceNull ? mboundView8.getResources().getString(R.string.no_article_detail) : viewStateItemReference;
            gtinText = viewStateGtinNull ? tagInformationGtinValue.getResources().getString(R.string.no_article_detail) : viewStateGtin;
            hexText = viewStateHexNull ? tagInformationHexValue.getResources().getString(R.string.no_article_detail) : viewStateHex;
            cplCommentText = viewStateCplCommentNull ? tagInformationCpCommentValue.getResources().getString(R.string.no_article_detail) : viewStateCplComment;
            expectedCplText = viewStateExpectedCplNull ? tagInformationCplExpectedValue.getResources().getString(R.string.no_article_detail) : viewStateExpectedCpl;
            companyPrefixText = viewStateCompanyPrefixNull ? tagInformationCompanyPrefixValue.getResources().getString(R.string.no_article_detail) : viewStateCompanyPrefix;
        }

        java.lang.String serialNumberText = null;
        // The serial number is read only when bit 0x400 marks it correct. For example,
        // serialNumberCorrect true with getSerialNumber() returning a value shows that value in
        // dark gray.
        if ((dirtyFlags & 0x400L) != 0 && viewStateSerialNumberModel != null) {
            // read viewModel.viewState.getValue().getSerialNumberModel().getSerialNumber()
            serialNumberText = viewStateSerialNumberModel.getSerialNumber();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // An incorrect or missing serial model shows identify_serial_is_zero, whatever
            // getSerialNumber would have returned.
            if (!viewStateSerialNumberModelSerialNumberCorrect) {
                serialNumberText = tagInformationSerialNumberValue.getResources().getString(R.string.identify_serial_is_zero);
            }
        }
        else {
            // Outside a full recompute the text stays null, and the writes below are skipped in
            // that case too.
            serialNumberText = null;
        }

        // Views are written only in a full pass. TextViewBindingAdapter.setText leaves a view
        // alone when its text is unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemReferenceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInformationCompanyPrefixValue, companyPrefixText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInformationCpCommentValue, cplCommentText);
            // The expected CPL color is set first. Its text then goes through the widget's own
            // displayCplComment adapter rather than setText.
            this.tagInformationCplExpectedValue.setTextColor(cplExpectedTextColor);
            TagInformationWidgetBindingAdapter.displayCplComment(this.tagInformationCplExpectedValue, expectedCplText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInformationEpcUriValue, epcUriText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInformationGtinValue, gtinText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInformationHexValue, hexText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInformationSerialNumberValue, serialNumberText);
            this.tagInformationSerialNumberValue.setTextColor(serialNumberTextColor);
        }
    }
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel.viewState
		flag 1 (0x2L): viewModel
		flag 2 (0x4L): null
	flag mapping end*/
}
