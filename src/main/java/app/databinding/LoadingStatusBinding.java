/*
 * Base binding holding an icon, message, spinner and caption view plus two models: a
 * GroupViewModel for status and a DifferenceListGroupModel for info. The getters return whatever
 * the subclass's setters last stored, and null before any set. It has no static inflate method of
 * its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.ViewDataBinding;

import app.groupview.DifferenceListGroupModel;
import app.groupview.GroupViewModel;

public abstract class LoadingStatusBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TypeFacedTextView message;

  public final ProgressBar spinner;

  public final TypeFacedTextView caption;

  protected DifferenceListGroupModel infoViewModel;

  protected GroupViewModel statusViewModel;

  /**
   * The four view references are fixed at construction; the models are filled in later by the
   * subclass.
   */
  protected LoadingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TypeFacedTextView message, ProgressBar spinner, TypeFacedTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.message = message;
    this.spinner = spinner;
    this.caption = caption;
  }

  public GroupViewModel getStatusViewModel() {
    return statusViewModel;
  }

  public DifferenceListGroupModel getInfoViewModel() {
    return infoViewModel;
  }

  public abstract void setStatusViewModel(GroupViewModel statusViewModel);

  public abstract void setInfoViewModel(DifferenceListGroupModel infoViewModel);

}
