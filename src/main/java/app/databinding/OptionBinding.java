/*
 * Declares a data-binding holder for a selectable option row with a title, a subtitle and a radio
 * button. It keeps three variables: the DisplayStatus shown, a tap listener for the option group,
 * and the shared AssignableStatusesViewModel. Subclasses implement one setter for each.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.ViewDataBinding;
import app.disposition.DisplayStatus;
import identify2.AssignableStatusAdapter;
import identify2.AssignableStatusesViewModel;

public abstract class OptionBinding extends ViewDataBinding {

    public final TypeFacedTextView titleView;

    public final TypeFacedTextView subtitleView;

    public final RadioButton radioButton;

    /**
     * Each of these three fields is null until the matching setter in a subclass assigns it.
     */
    protected DisplayStatus option;

    protected AssignableStatusAdapter.StatusTapListener optionGroup;

    protected AssignableStatusesViewModel optionState;

    protected OptionBinding(Object bindingComponent, View rootView, int localFieldCount, TypeFacedTextView titleView, TypeFacedTextView subtitleView, RadioButton radioButton) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.radioButton = radioButton;
    }

    public abstract void setOption(DisplayStatus option);

    /**
     * Takes the listener that receives taps on this option.
     */
    public abstract void setGroup(AssignableStatusAdapter.StatusTapListener optionGroup);

    /**
     * Takes the view model holding the state shared by all options.
     */
    public abstract void setState(AssignableStatusesViewModel optionState);
}
