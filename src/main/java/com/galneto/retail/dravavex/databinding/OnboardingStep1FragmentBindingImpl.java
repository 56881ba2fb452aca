/*
 * Shows a formatted app-version string in a text view and forwards button taps to
 * OnboardingStep1ViewModel.onNextStepTapped. The model's appVersion LiveData is registered in
 * local field slot 0, so each new value arrives through onFieldChange, sets dirty bit 1 and leads
 * to another executeBindings. executeBindings reads the version fields, formats them with
 * status_app_version_android and sets the text. The button listener is passed to onSafeClick only
 * on a full invalidation. The dirty bits are: 1 for a new appVersion value, 2 for a new view
 * model, 4 for invalidate all.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1UIModel;
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1ViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class OnboardingStep1FragmentBindingImpl extends OnboardingStep1FragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_onboarding_step1_toolbar, 3);
        sViewsWithIds.put(R.id.activity_onboarding_step1_content, 4);
    }

    @NonNull
    private final TypeFacedTextView versionTextView;

    /**
     * Carries source id 1. _internalCallbackOnClick ignores the id because this is the only
     * listener.
     */
    private final View.OnClickListener buttonCallback;
    /**
     * Starting at -1 sets all three bits, so the first pass treats everything as changed.
     */
    private long mDirtyFlags = -1L;

    public OnboardingStep1FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4: root, version text, button, toolbar, content.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OnboardingStep1FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0, which updateLiveDataRegistration and onFieldChange
        // both use for appVersion.
        super(bindingComponent, root, 1
                , (TypeFacedTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (TypeFacedTextView) bindings[3]
                , (RelativeLayout) bindings[0]
        );
        this.activityOnboardingStep1Button.setTag(null);
        this.versionTextView = (TypeFacedTextView) bindings[1];
        this.versionTextView.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        this.buttonCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 replaces any pending bits. 4 also falls inside mask 7, so a full invalidation
            // reformats the text as well as rewiring the button.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((OnboardingStep1ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnboardingStep1ViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 is in mask 7 but not in mask 4. A new model therefore rereads and re-registers
            // appVersion but leaves the button listener alone, which still finds the new model
            // through this.viewModel at tap time.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Changes from any other slot return false.
        switch (localFieldId) {
            case 0:
                return onAppVersionChanged((LiveData<OnboardingStep1UIModel>) object, fieldId);
        }
        return false;
    }

    private boolean onAppVersionChanged(LiveData<OnboardingStep1UIModel> ViewModelAppVersion, int fieldId) {
        // Only fieldId 0 marks the text dirty. Returning true reports the change as one that needs
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a LiveData value arriving
            // mid-pass sets bit 1 again and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String appVersionTestVersionAppVersionVersionCodeAppVersionName = null;
        com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1ViewModel viewModel = this.viewModel;
        java.lang.String appVersionName = null;
        java.lang.String appVersionTestVersion = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1UIModel> viewModelAppVersion = null;
        java.lang.String appVersionVersionCode = null;
        com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1UIModel appVersion = null;

        // Mask 7 matches any of the three bits. For example, a new LiveData value sets the flags
        // to 1: 1 & 7 is non-zero, so the text is reformatted, while 1 & 4 is 0, so the listener
        // step is skipped.
        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                // read viewModel.appVersion
                viewModelAppVersion = viewModel.getAppVersion();
            }
            // Runs even when the LiveData is null. Registering null in slot 0 drops any LiveData
            // observed from a previous view model.
            updateLiveDataRegistration(0, viewModelAppVersion);


            if (viewModelAppVersion != null) {
                // read viewModel.appVersion.getValue()
                appVersion = viewModelAppVersion.getValue();
            }


            // When there is no value yet, the three strings stay null and the formatting below
            // still runs with null arguments.
            if (appVersion != null) {
                // read viewModel.appVersion.getValue().testVersion
                appVersionTestVersion = appVersion.getTestVersion();
                // read viewModel.appVersion.getValue().versionName
                appVersionName = appVersion.getVersionName();
                // read viewModel.appVersion.getValue().versionCode
                appVersionVersionCode = appVersion.getVersionCode();
            }


            // The arguments are passed in this order: name, test version, code. The string's
            // placeholders receive them in that order.
            appVersionTestVersionAppVersionVersionCodeAppVersionName = versionTextView.getResources().getString(R.string.status_app_version_android, appVersionName, appVersionTestVersion, appVersionVersionCode);
        }
        if ((dirtyFlags & 4) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.activityOnboardingStep1Button, this.buttonCallback);
        }
        if ((dirtyFlags & 7) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTextView, appVersionTestVersionAppVersionVersionCodeAppVersionName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        // The model is read at tap time, so a tap before setViewModel, or after the model is
        // cleared, does nothing.
        com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1ViewModel viewModel = this.viewModel;
        viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onNextStepTapped();
        }
    }
}
