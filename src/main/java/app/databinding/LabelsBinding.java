/*
 * Abstract binding base with three text views, an article item model and a difference-list header
 * model. Subclasses supply the already looked-up text views to the constructor and implement both
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.difference.DifferenceListArticleModel;
import app.difference.DifferenceListViewModel;

public abstract class LabelsBinding extends ViewDataBinding {

    /**
     * Both models are written by the subclass's setters and are read during its binding pass;
     * either one may still be null before its setter runs.
     */
    protected DifferenceListArticleModel mItemModel;
    protected DifferenceListViewModel mHeaderModel;
    public final TypeFacedTextView titleText;
    public final TypeFacedTextView subtitleText;
    public final TypeFacedTextView valueText;

    /**
     * Stores the three text views unchanged in their final fields; localFieldCount is the number
     * of observable fields the subclass tracks.
     */
    protected LabelsBinding(Object bindingComponent, View root, int localFieldCount
        , TypeFacedTextView titleText
        , TypeFacedTextView subtitleText
        , TypeFacedTextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public abstract void setItemModel(DifferenceListArticleModel ItemModel);

    public abstract void setHeaderModel(DifferenceListViewModel HeaderModel);

}
