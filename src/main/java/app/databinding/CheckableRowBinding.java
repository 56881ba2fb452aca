/*
 * Abstract data binding for a checkable row. It holds final references to a checkbox, three text
 * views and a linear layout. It also declares two bindable variables, a QuadaTiaListItem category
 * and a SelectQuantitiesViewModel section, which a concrete subclass assigns through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import quadatia.QuadaTiaListItem;
import app.print.selectquantities.SelectQuantitiesViewModel;

abstract public class CheckableRowBinding extends ViewDataBinding {

    @Bindable
    protected QuadaTiaListItem category;

    @Bindable
    protected SelectQuantitiesViewModel section;

    @NonNull
    public final TypeFacedTextView nameView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TypeFacedTextView valueView;

    @NonNull
    public final TypeFacedTextView countView;

    @NonNull
    public final LinearLayout container;

    /**
     * Stores the view references the subclass passes in; localFieldCount goes to ViewDataBinding
     * as the number of observable fields the subclass will track.
     */
    protected CheckableRowBinding(Object component, View root, int localFieldCount,
            TypeFacedTextView nameView, CheckBox checkBox, TypeFacedTextView valueView,
            TypeFacedTextView countView, LinearLayout container) {
        super(component, root, localFieldCount);
        this.nameView = nameView;
        this.checkBox = checkBox;
        this.valueView = valueView;
        this.countView = countView;
        this.container = container;
    }

    public abstract void setCategory(@Nullable QuadaTiaListItem category);

    public abstract void setSection(SelectQuantitiesViewModel section);
}
