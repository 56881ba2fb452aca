/*
 * Abstract binding for the three_text layout: a divider and three text views as public fields,
 * plus a TaskSyncViewModel that a subclass binds. Unlike the other abstract bindings in this
 * package, it also exposes the model through getViewModel.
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

import app.R;
import app.tasksync.TaskSyncViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ThreeTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TypeFacedTextView firstText;

  @NonNull
  public final TypeFacedTextView secondText;

  @NonNull
  public final TypeFacedTextView thirdText;

  /**
   * Holds whatever the subclass's setViewModel stores; it is null until a model is set.
   */
  @Bindable
  protected TaskSyncViewModel mViewModel;

  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TypeFacedTextView firstText, TypeFacedTextView secondText,
      TypeFacedTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(@Nullable TaskSyncViewModel viewModel);

  @Nullable
  public TaskSyncViewModel getViewModel() {
    // Returns null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false the inflated layout is returned unattached.
    return ViewDataBinding.<ThreeTextBinding>inflateInternal(inflater, R.layout.three_text, root, attachToRoot, component);
  }
}
