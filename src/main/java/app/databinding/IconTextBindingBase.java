/*
 * Abstract binding base for an icon and a text label bound to two variables: a ColorItem and an
 * ArticleColorsViewModel. Subclasses implement both setters. The getters return whatever was last
 * stored, or null before any setter call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import model.ColorItem;
import ui.ArticleColorsViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class IconTextBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TypeFacedTextView label;

    protected ColorItem firstData;
    protected ArticleColorsViewModel secondData;

    /**
     * Only stores the views; both bindable variables start as null.
     */
    protected IconTextBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView icon, TypeFacedTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setFirstData(ColorItem firstData);

    public abstract void setSecondData(ArticleColorsViewModel secondData);

    public ColorItem getFirstData() {
        return firstData;
    }

    public ArticleColorsViewModel getSecondData() {
        return secondData;
    }

}
