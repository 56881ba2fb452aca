/*
 * Declares the view handles and two view-model slots of a detail layout whose binding logic lives
 * in a subclass. The subclass passes each view it found in the inflated layout to the constructor,
 * which only stores them in final fields. Both setters are abstract, so storing the camera config
 * and view model, and rebinding, are left to that subclass. The static inflate methods inflate
 * layoutDetail3 through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.View;

public abstract class DetailBinding3 extends androidx.databinding.ViewDataBinding  {

    /**
     * Protected so that a subclass's setters and binding code can read them; nothing here assigns
     * them, so both stay null until a setter does.
     */
    protected app.collect.camera.CollectCameraConfig firstViewModel;
    protected app.collect.camera.CollectCameraViewModel secondViewModel;
    /**
     * Each view reference is final, is assigned once in the constructor and is public, which lets
     * callers reach the views directly.
     */
    public final com.galneto.retail.dravavex.view.TypeFacedTextView titleText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView valueText;
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView labelText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView valueTextSecond;
    public final android.view.View dividerTop;
    public final android.view.View dividerBottom;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView priceText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView discountText;
    public final androidx.constraintlayout.widget.ConstraintLayout secondaryContainer;
    public final android.view.View dividerMiddle;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView quantityText;
    public final androidx.constraintlayout.widget.ConstraintLayout footerContainer;
    public final android.view.View dividerLeft;
    public final android.view.View dividerRight;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView detailText;
    public final android.widget.TextView statusText;

    /**
     * Arguments are stored in the order given, so a subclass must pass its views in exactly this
     * parameter order. Many parameters share a type, such as the text views and the divider views,
     * so a swap would still compile and bind the wrong widgets.
     */
    protected DetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, com.galneto.retail.dravavex.view.TypeFacedTextView titleText, com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText, com.galneto.retail.dravavex.view.TypeFacedTextView valueText, androidx.constraintlayout.widget.ConstraintLayout headerContainer, androidx.appcompat.widget.AppCompatImageView icon, com.galneto.retail.dravavex.view.TypeFacedTextView labelText, com.galneto.retail.dravavex.view.TypeFacedTextView valueTextSecond, android.view.View dividerTop, android.view.View dividerBottom, com.galneto.retail.dravavex.view.TypeFacedTextView priceText, com.galneto.retail.dravavex.view.TypeFacedTextView discountText, androidx.constraintlayout.widget.ConstraintLayout secondaryContainer, android.view.View dividerMiddle, com.galneto.retail.dravavex.view.TypeFacedTextView quantityText, androidx.constraintlayout.widget.ConstraintLayout footerContainer, android.view.View dividerLeft, android.view.View dividerRight, com.galneto.retail.dravavex.view.TypeFacedTextView detailText, android.widget.TextView statusText) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.headerContainer = headerContainer;
        this.icon = icon;
        this.labelText = labelText;
        this.valueTextSecond = valueTextSecond;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.priceText = priceText;
        this.discountText = discountText;
        this.secondaryContainer = secondaryContainer;
        this.dividerMiddle = dividerMiddle;
        this.quantityText = quantityText;
        this.footerContainer = footerContainer;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    public static DetailBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up and passed on
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The binding component may be null, as the three-argument form may pass.
     */
    public static DetailBinding3 inflate(
        android.view.LayoutInflater inflater,
        android.view.ViewGroup root,
        boolean attachToRoot,
        Object dataBindingComponent
    ) {
        // The cast holds only if the layout behind layoutDetail3 is bound to DetailBinding3 or a
        // subclass; otherwise it throws ClassCastException here.
        return (DetailBinding3) androidx.databinding.ViewDataBinding.inflateInternal(
            inflater,
            app.resources.ResourceIdsBlockOne.layoutDetail3,
            root,
            attachToRoot,
            dataBindingComponent
        );
    }

    /**
     * Abstract: the implementing subclass decides how the config is stored and which views it
     * refreshes.
     */
    public abstract void setFirstViewModel(app.collect.camera.CollectCameraConfig FirstViewModel);

    public abstract void setSecondViewModel(app.collect.camera.CollectCameraViewModel SecondViewModel);
}
