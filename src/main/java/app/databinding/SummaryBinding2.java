/*
 * Defines the binding type for the summary layout. It holds two text views, a content
 * LinearLayout, a footer RelativeLayout, and an onboarding step-one view model that subclasses
 * store through setItem. The static inflate methods inflate Layouts.summary through
 * ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.step1.OnboardingStep1ViewModel;
import res.Layouts;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SummaryBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout
            contentLayout;
    @NonNull
    public final RelativeLayout
            footerLayout;
    @NonNull
    public final TypeFacedTextView
            titleText;
    @NonNull
    public final TypeFacedTextView
            subtitleText;

    // variables
    protected OnboardingStep1ViewModel item;

    /**
     * Subclasses pass the views in the order title, content, subtitle, footer, which differs from
     * the order the fields are declared in.
     */
    protected SummaryBinding2(
            Object bindingComponent, View rootView, int localFieldCount,
            TypeFacedTextView titleText,
            LinearLayout contentLayout,
            TypeFacedTextView subtitleText,
            RelativeLayout footerLayout) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    public abstract void setItem(@Nullable OnboardingStep1ViewModel Item);

    @NonNull
    public static SummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding ViewDataBinding creates for that layout. The cast throws
        // ClassCastException if that binding does not extend this type.
        return (SummaryBinding2) ViewDataBinding.inflateInternal(inflater, Layouts.summary, root, attachToRoot, component);
    }
}
