/*
 * Abstract data binding base that keeps four TypeFacedTextView children of its layout as public
 * final fields and holds two view models, a DifferenceListViewModel and an OverArticleModel. The
 * constructor only forwards the binding component, root view and local field count to
 * ViewDataBinding and stores the four views, while subclasses implement both setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.difference.DifferenceListViewModel;
import app.difference.OverArticleModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AbstractFourTextBinding extends ViewDataBinding
{
    public final TypeFacedTextView firstText;
    public final TypeFacedTextView secondText;
    public final TypeFacedTextView thirdText;
    public final TypeFacedTextView fourthText;
    protected DifferenceListViewModel primaryViewModel;
    protected OverArticleModel secondaryViewModel;
    
    /**
     * localFieldCount is the number of observable fields a subclass may register, and it goes
     * straight to ViewDataBinding.
     */
    protected AbstractFourTextBinding(final Object bindingComponent, final View view, final int localFieldCount, final TypeFacedTextView firstText, final TypeFacedTextView secondText, final TypeFacedTextView thirdText, final TypeFacedTextView fourthText) {
        super(bindingComponent, view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
    
    public abstract void setSecondaryViewModel(final OverArticleModel secondaryViewModel);
    
    public abstract void setPrimaryViewModel(final DifferenceListViewModel primaryViewModel);

}
