/*
 * Abstract binding base holding five ImageView references and one TypeFacedTextView label, with a
 * single bindable int position that subclasses set through setPosition. Position stays 0 until
 * that setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class IconGridBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final TypeFacedTextView label;

    protected int position;

    /**
     * Each view argument is assigned to the field of the same name, so callers must pass them in
     * this order. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected IconGridBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView iconOne, ImageView iconTwo, ImageView iconThree,
                                  ImageView iconFour, ImageView iconFive, TypeFacedTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.label = label;
    }


    public abstract void setPosition(int position);

}
