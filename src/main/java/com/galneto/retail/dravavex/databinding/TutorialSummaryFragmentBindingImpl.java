/*
 * Fills the tutorial summary views from TutorialSummaryViewModel and routes taps on the start
 * button to that view model. Calls to setViewModel or invalidateAll set bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings later takes those bits and pushes only the affected
 * values: the icon, title and description of the view model's tutorial, plus the click listener.
 * Taps reach _internalCallbackOnClick through mCallback1, which reads the view model that is
 * current at the time of the tap.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import app.tutorial.Tutorial;
import com.galneto.retail.dravavex.tutorial.summary.TutorialSummaryViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding implementation for the tutorial summary fragment.
 */
public class TutorialSummaryFragmentBindingImpl extends TutorialSummaryFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions go into slots 5 to 11 of the bindings array.
        // Slots 0 to 4 hold the root and the four views that take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_header, 5);
        sViewsWithIds.put(R.id.icon_background, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.tutorial_description, 8);
        sViewsWithIds.put(R.id.spacer, 9);
        sViewsWithIds.put(R.id.tutorial_description_separator, 10);
        sViewsWithIds.put(R.id.start_tutorial_button_separator, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TutorialSummaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11, matching the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TutorialSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number must match the table above. For example, slot 7 is divider, 1 is
        // tutorialIcon, 4 is startTutorialButton and 2 is tutorialTitle.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (View) bindings[6]
            , (View) bindings[9]
            , (TypeFacedTextView) bindings[4]
            , (View) bindings[11]
            , (TypeFacedTextView) bindings[8]
            , (View) bindings[10]
            , (TypeFacedTextView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags the library used to locate the bound views once they are mapped.
        this.mboundView0.setTag(null);
        this.startTutorialButton.setTag(null);
        this.tutorialIcon.setTag(null);
        this.tutorialSummary.setTag(null);
        this.tutorialTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Queues the first full bind, so the views are populated even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means bind everything and bit 0x1 means the view model changed.
                // Overwriting the field instead of OR-ing the bit drops 0x1, which loses nothing
                // because executeBindings treats 0x2 as covering the view model values too.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 142 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // is ignored and makes the method return false.
        if (142 == variableId) {
            setViewModel((TutorialSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TutorialSummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only the view model bit is set here, so the next pass refreshes the icon and texts
            // but does not reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. A setViewModel call made during this pass
            // then sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tutorial viewModelTutorial = null;
        int viewModelTutorialIcon = 0;
        int viewModelTutorialTitle = 0;
        int viewModelTutorialDescription = 0;
        TutorialSummaryViewModel viewModel = this.viewModel;

        // Mask 0x3 matches either a new view model or a full invalidate. If there is no view model
        // or no tutorial, the icon, title and description ids stay 0 and are still pushed to the
        // views below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tutorial
                    viewModelTutorial = viewModel.getTutorial();
                }

                if (viewModelTutorial != null) {
                    // read viewModel.tutorial.description
                    viewModelTutorialDescription = viewModelTutorial.getDescription();
                    // read viewModel.tutorial.title
                    viewModelTutorialTitle = viewModelTutorial.getTitle();
                    // read viewModel.tutorial.icon
                    viewModelTutorialIcon = viewModelTutorial.getIcon();
                }
        }
        // The listener is attached only on a full invalidate. For example, flags of 0x1 from
        // setViewModel skip this branch but still run the 0x3 branch below. Taps still reach the
        // new view model because the callback reads this.viewModel when it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.startTutorialButton, mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageResource(this.tutorialIcon, viewModelTutorialIcon);
            // tutorialSummary shows the tutorial's description and tutorialTitle shows its title.
            // tutorialHeader and tutorialDescription are not set anywhere in this method.
            this.tutorialSummary.setText(viewModelTutorialDescription);
            this.tutorialTitle.setText(viewModelTutorialTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        TutorialSummaryViewModel viewModel = this.viewModel;

        // Taps that arrive while no view model is set do nothing. sourceId is not checked because
        // mCallback1 is the only callback created here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onStartTutorialTapped();
        }
    }
}
