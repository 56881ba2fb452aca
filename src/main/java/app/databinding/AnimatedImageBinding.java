/*
 * Declares the abstract data-binding class for the animated image layout. It holds typed
 * references to an image cycler, a text label and a Lottie animation view, plus a HelperViewModel
 * slot that a concrete subclass fills through setViewModel. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with Layouts.animatedImage, which inflates that layout and
 * returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.Layouts;
import widget.helper.HelperViewModel;

public abstract class AnimatedImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.galneto.retail.dravavex.view.CyclerImageView imageCycler;
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView label;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animation;
  /**
   * Written only by the concrete subclass's setViewModel; this class exposes no getter for it.
   */
  protected HelperViewModel mViewModel;

  protected AnimatedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galneto.retail.dravavex.view.CyclerImageView imageCycler,
      com.galneto.retail.dravavex.view.TypeFacedTextView label,
      com.airbnb.lottie.LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCycler = imageCycler;
    this.label = label;
    this.animation = animation;
  }

  /**
   * The implementation decides which views react to the model and when a rebind is requested.
   */
  public abstract void setViewModel(@Nullable HelperViewModel ViewModel);

  @NonNull
  public static AnimatedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but the layout is inflated without one
    DataBindingUtil.getDefaultComponent();
    // Callers that need a specific DataBindingComponent must use the four-argument overload
    // directly.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AnimatedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type, so the layout must produce a binding of
    // this class.
    return ViewDataBinding.<AnimatedImageBinding>inflateInternal(inflater, Layouts.animatedImage, root, attachToRoot, component);
  }
}
