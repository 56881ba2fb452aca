package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

/**
 * Base binding for a toggle row with a label and an icon. It holds two booleans, expanded and
 * selected, that a subclass sets through setExpanded and setSelected. The static inflate methods
 * inflate layoutToggle through ViewDataBinding and cast the result to this type.
 */
public abstract class ToggleBinding2 extends ViewDataBinding {

  public final TypeFacedTextView label;

  public final ImageView icon;

  /**
   * Both flags are false until the subclass's setters store a value.
   */
  protected boolean expanded;

  protected boolean selected;

  protected ToggleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView label, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.icon = icon;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setSelected(boolean selected);

  public static ToggleBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Passing null leaves inflation to ViewDataBinding with no binding component.
    return inflateInternal(inflater, parent, attachToParent, null);
  }

  public static ToggleBinding2 inflateInternal(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (ToggleBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutToggle, parent, attachToParent, component);
  }
}
