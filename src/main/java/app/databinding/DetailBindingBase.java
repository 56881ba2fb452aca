/*
 * Abstract binding base that holds four views of a detail row (image, title, subtitle and badge)
 * and three bindable variables: a SelectedListViewModel listener, an OverviewListItemModel and a
 * text string. Subclasses implement the setters, which are expected to store the variable and
 * schedule a rebind. The getters here only return the last stored value, which is null until a
 * setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.overview4.OverviewListItemModel;
import app.searchlist2.SelectedListViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DetailBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final TypeFacedTextView subtitleText;
    @NonNull
    public final ImageView badge;

    protected SelectedListViewModel listener;
    protected OverviewListItemModel model;
    protected String text;

    /**
     * localFieldCount is forwarded to ViewDataBinding and sets how many observable fields a
     * subclass may register. The views are only stored here, in the order given.
     */
    protected DetailBindingBase(Object bindingComponent, View root, int localFieldCount,
                                ImageView image, TypeFacedTextView titleText,
                                TypeFacedTextView subtitleText, ImageView badge) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badge = badge;
    }

    public SelectedListViewModel getListener() {
        return listener;
    }

    public OverviewListItemModel getModel() {
        return model;
    }

    public String getText() {
        return text;
    }

    public abstract void setListener(SelectedListViewModel listener);

    public abstract void setText(String text);

    public abstract void setModel(OverviewListItemModel model);

}
