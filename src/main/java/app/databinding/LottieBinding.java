/*
 * Declares the abstract binding for a layout with a Lottie animation view and a text view, holding
 * a SearchViewModel and inflating the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.radar.SearchViewModel;

public abstract class LottieBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TypeFacedTextView textView;
    @Bindable
    protected SearchViewModel viewModel;

    /**
     * The two views are stored exactly as passed, and _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView
        , TypeFacedTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.textView = textView;
    }

    @Nullable
    public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards to the overload below with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the lottie layout id and returns its binding. The generic result is cast to
        // LottieBinding here, so a layout bound to another class would fail at this cast, and
        // attachToRoot decides whether the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, app.resources.ResourceIdsBlockOne.lottie, root, attachToRoot, component);
    }

    /**
     * The model is nullable, so implementations must accept null.
     */
    public abstract void setViewModel(@Nullable SearchViewModel ViewModel);

}
