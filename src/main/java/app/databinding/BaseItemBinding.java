/*
 * Abstract data-binding holder for one suggestion option row. It keeps the title, subtitle and
 * icon views found at inflation. Subclasses bind an option model and a selection listener to those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.takeoff.display.DisplayTakeOffDetailListItemModel;
import app.takeoff.display.TakeOffSuggestionAdapter;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class BaseItemBinding extends ViewDataBinding {
    protected TakeOffSuggestionAdapter.OptionSelectListener itemListener;

    protected DisplayTakeOffDetailListItemModel optionModel;

    public final TypeFacedTextView titleText;

    public final TypeFacedTextView subtitleText;

    public final ImageView iconView;

    /**
     * Views are taken in the order title, subtitle, icon, so a subclass constructor must pass them
     * in that order or each field will point at the wrong view.
     */
    protected BaseItemBinding(Object obj, View view, int i, TypeFacedTextView typeFacedTextView, TypeFacedTextView typeFacedTextView2, ImageView imageView) {
        super(obj, view, i);
        this.titleText = typeFacedTextView;
        this.subtitleText = typeFacedTextView2;
        this.iconView = imageView;
    }

    public abstract void setItemListener(TakeOffSuggestionAdapter.OptionSelectListener optionSelectListener);

    public abstract void setOptionModel(DisplayTakeOffDetailListItemModel displayTakeOffDetailListItemModel);
}
