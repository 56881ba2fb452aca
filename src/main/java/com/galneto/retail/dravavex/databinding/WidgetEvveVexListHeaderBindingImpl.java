/*
 * Fills the option-list header views from an OptionRowModel and forwards taps on the header
 * background to the list view model. The setters record which variable changed in a dirty bit mask
 * and request a rebind. executeBindings later takes and clears that mask under the lock and
 * updates only the views whose inputs are dirty. The option model drives the name, count text,
 * background color and icon rotation. The view model is read only when a click or long click
 * arrives, so the listeners are bound once, on a full invalidation.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.generated.callback.OnLongClickListener;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.optionlist.models.OptionRowModel;

/**
 * Serves as the listener for both its click and long-click callback objects, so each event reads
 * the variables current at that moment.
 */
public class WidgetEvveVexListHeaderBindingImpl extends WidgetEvveVexListHeaderBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The padding and separator views are found by id and placed in slots 4 and 5 of the
        // mapped array. Slots 0 to 3 hold the other four views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_article_option_list_option_header_padding, 4);
        sViewsWithIds.put(R.id.widget_article_option_list_option_header_separator, 5);
    }
    /**
     * Bit 0x1 marks the option model, 0x2 the view model and 0x4 a full invalidation. The all-ones
     * start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // variables
    @NonNull
    private final View.OnLongClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback2;

    public WidgetEvveVexListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots are mapped, matching indices 0 to 5 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetEvveVexListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over by index, not field order: 0 background, 3 count, 1 expand icon, 2
        // name, 4 padding, 5 separator. A local field count of 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TypeFacedTextView) bindings[3]
            , (ImageView) bindings[1]
            , (TypeFacedTextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[5]
            );
        // Clears the tags that mapping read on these views, then links the root view to this
        // binding.
        this.widgetEvveVexListOptionHeaderBackground.setTag(null);
        this.widgetEvveVexListOptionHeaderCount.setTag(null);
        this.widgetEvveVexListOptionHeaderExpandicon.setTag(null);
        this.widgetEvveVexListOptionHeaderName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnLongClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Marks everything dirty so that the first executeBindings fills every view and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: a full invalidation replaces any pending bits. 0x4 alone is
                // enough because both masks tested in executeBindings include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from any setter or from invalidateAll, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the id that setOptionModel passes to notifyPropertyChanged, and 142 is the one
        // setViewModel passes. Any other id leaves both variables untouched and returns false. A
        // value of the wrong type for a matched id throws ClassCastException at the cast.
        if (78 == variableId) {
            setOptionModel((OptionRowModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((EvveVexListWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptionModel(@Nullable OptionRowModel OptionModel) {
        this.mOptionModel = OptionModel;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost between executeBindings reading
            // the mask and clearing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    public void setViewModel(@Nullable EvveVexListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in neither mask tested by executeBindings. The view model is read when a
            // click arrives, so a new one takes effect on the next tap without touching any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change ever arrives here and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask in one locked step. Setter calls made after this point
            // set fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String optionModelOptionName = null;
        String optionModelAmountCountedText = null;
        OptionRowModel optionModel = mOptionModel;
        // Defaults for a null option model: null texts, not expanded, and therefore rotation 0 and
        // the collapsed color.
        boolean optionModelExpanded = false;
        int optionModelExpandedInt90Int0 = 0;
        int headerBackgroundColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // The null check covers only the three reads. The color and rotation are still
                // computed from the default false, so a null model shows the collapsed look with
                // cleared texts.
                if (optionModel != null) {
                    // read optionModel.amountCountedText
                    optionModelAmountCountedText = optionModel.getAmountCountedText();
                    // read optionModel.expanded
                    optionModelExpanded = optionModel.getExpanded();
                    // read optionModel.optionName
                    optionModelOptionName = optionModel.getOptionName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(optionModelExpanded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read optionModel.expanded ? 90 : 0
                optionModelExpandedInt90Int0 = optionModelExpanded ? 90 : 0;
                // read optionModel.expanded ? dravavex_base_highlight_blue_lighter : dravavex_base_highlight_blue
                headerBackgroundColor = getColorFromResource(widgetEvveVexListOptionHeaderBackground, optionModelExpanded ? R.color.dravavex_base_highlight_blue_lighter : R.color.dravavex_base_highlight_blue);
        }
        // Example: an expanded model gives rotation 90 and the lighter highlight blue, while a
        // collapsed one gives rotation 0 and the base highlight blue.
        if ((dirtyFlags & 0x5L) != 0) {

            // The color int is wrapped into a drawable because the background setter takes a
            // drawable.
            ViewBindingAdapter.setBackground(this.widgetEvveVexListOptionHeaderBackground, Converters.convertColorToDrawable(headerBackgroundColor));
            TextViewBindingAdapter.setText(this.widgetEvveVexListOptionHeaderCount, optionModelAmountCountedText);
            TextViewBindingAdapter.setText(this.widgetEvveVexListOptionHeaderName, optionModelOptionName);
            // Rotation is set only when the build SDK level is 11 or higher; below that the icon's
            // rotation is left unchanged.
            if(getBuildSdkInt() >= 11) {
                this.widgetEvveVexListOptionHeaderExpandicon.setRotation(optionModelExpandedInt90Int0);
            }
        }
        // The listeners depend on no variable, so they are attached only on a full invalidation,
        // such as the one run from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.widgetEvveVexListOptionHeaderBackground.setOnLongClickListener(mCallback3);
            // The click goes through onSafeClick rather than setOnClickListener, while the long
            // click is set directly.
            SafeOnClickBindingAdapterKt.onSafeClick(this.widgetEvveVexListOptionHeaderBackground, mCallback2);
        }
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EvveVexListWidgetViewModel viewModel = mViewModel;
        // viewModel.onItemLongPressed(optionModel)
        boolean viewModelOnItemLongPressedOptionModel = false;
        // optionModel
        OptionRowModel optionModel = mOptionModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the method returns false. Otherwise it returns the result of
        // onItemLongPressed, which receives the option model even when that model is null.
        if (viewModelJavaLangObjectNull) {




            viewModelOnItemLongPressedOptionModel = viewModel.onItemLongPressed(optionModel);
        }
        return viewModelOnItemLongPressedOptionModel;
    }
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // optionModel
        OptionRowModel optionModel = mOptionModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EvveVexListWidgetViewModel viewModel = mViewModel;
        // optionModel.optionName
        String optionModelOptionName = null;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null && optionModel != null
        boolean viewModelJavaLangObjectNullOptionModelJavaLangObjectNull = false;
        // The tap is dropped unless both the view model and the option model are present, because
        // the option name is read from the model.
        viewModelJavaLangObjectNullOptionModelJavaLangObjectNull = viewModelJavaLangObjectNull & (optionModel) != (null);
        if (viewModelJavaLangObjectNullOptionModelJavaLangObjectNull) {


            // read optionModel.optionName
            optionModelOptionName = optionModel.getOptionName();

            // Only the option name is handed to the view model, not the model object itself.
            viewModel.onListHeaderTapped(optionModelOptionName);
        }
    }
}
