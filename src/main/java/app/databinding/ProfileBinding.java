/*
 * Base for a filter-entry row binding. It holds a title, subtitle, container and checkbox that a
 * subclass finds and passes in, plus two model variables that subclasses fill through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.facets.FilterEntryModel;
import filterselect.FilterGroupViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ProfileBinding extends ViewDataBinding {

    // views
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final TypeFacedTextView subtitleText;
    public final TypeFacedTextView titleText;
    // variables
    protected FilterGroupViewModel preferenceModel;
    protected FilterEntryModel profileModel;

    public abstract void setPreferenceModel(@Nullable FilterGroupViewModel preferenceModel);
    public abstract void setProfileModel(@Nullable FilterEntryModel profileModel);


    /**
     * The parameters arrive in a different order from the field declarations; each one is stored
     * under its own name.
     */
    protected ProfileBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, TypeFacedTextView titleText, FrameLayout container, TypeFacedTextView subtitleText, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
    }
}
