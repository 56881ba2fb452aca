/*
 * Holds two text views of a paired row and two model slots of different types, an OptionViewModel
 * and an ArticleRowModel, each set through its own abstract setter. Both model fields start null
 * and stay so until a concrete class stores them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.optionlist.OptionViewModel;
import evvevex.ArticleRowModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PairedItemBinding extends ViewDataBinding {

    public final TypeFacedTextView firstText;
    public final TypeFacedTextView secondText;

    protected OptionViewModel mPrimaryItem;
    protected ArticleRowModel mSecondaryItem;

    protected PairedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFacedTextView firstText
        , TypeFacedTextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public abstract void setPrimaryItem(OptionViewModel primaryItem);
    public abstract void setSecondaryItem(ArticleRowModel secondaryItem);

}
