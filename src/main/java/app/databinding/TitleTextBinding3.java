/*
 * Abstract binding for the title_text_3 layout, with one text view and a DestroyViewModel field
 * that a subclass sets and binds. The shorter inflate passes the library's default
 * DataBindingComponent to the longer one, which hands the layout to inflateInternal.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import destroy.DestroyViewModel;

public abstract class TitleTextBinding3 extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView textView;

  @Bindable
  protected DestroyViewModel mViewModel;

  protected TitleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable DestroyViewModel viewModel);

  @NonNull
  public static TitleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is declared non-null here, unlike in ThreeTextBinding's inflate.
    return ViewDataBinding.<TitleTextBinding3>inflateInternal(inflater, R.layout.title_text_3, root, attachToRoot, component);
  }
}
