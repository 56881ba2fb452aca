/*
 * Declares the abstract binding for the four-text layout. It holds the four text views and the
 * position, enabled, increase-enabled and click-listener values, and leaves the setters for those
 * values to a concrete subclass. The static inflate methods return the binding that data binding
 * creates for LayoutIds.layoutFourText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class BaseFourTextBinding extends ViewDataBinding {
  public final TypeFacedTextView titleView;

  public final TypeFacedTextView subtitleView;

  public final TypeFacedTextView valueView;

  public final TypeFacedTextView detailView;

  protected int mPosition;

  protected boolean mEnabled;

  protected boolean mIncreaseEnabled;

  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observable slots the
   * subclass uses.
   */
  protected BaseFourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleView, TypeFacedTextView subtitleView, TypeFacedTextView valueView,
      TypeFacedTextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.detailView = detailView;
  }

  public static BaseFourTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component returned here is discarded, and the overload below receives null as
    // its component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static BaseFourTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding, which is attached to root only
    // when attachToRoot is true; the generic type argument fixes the return type.
    return ViewDataBinding.<BaseFourTextBinding>inflateInternal(inflater, LayoutIds.layoutFourText, root, attachToRoot, component);
  }

  public abstract void setPosition(int position);

  /**
   * Returns the last value a subclass stored in mPosition, which is 0 until then.
   */
  public int getPosition() {
    return mPosition;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setIncreaseEnabled(boolean increaseEnabled);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
