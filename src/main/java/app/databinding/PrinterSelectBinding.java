/*
 * Abstract data-binding base for the printer selection layout. It exposes six views and four
 * variables (icon, selection listener, printer, selected printer) whose setters the generated
 * subclass implements, and it attaches to an already inflated view through bind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.status.printer.select.PrinterAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import resources.Layouts;

public abstract class PrinterSelectBinding extends ViewDataBinding {

    public final ProgressBar progress;

    public final ImageView iconView;

    public final LinearLayout container;

    public final TypeFacedTextView footer;

    public final TypeFacedTextView title;

    public final TypeFacedTextView subtitle;

    /**
     * The four variables are null until their setters run.
     */
    protected Drawable icon;

    protected PrinterAdapter.Listener selectedItem;

    protected RfidPrinter printer;

    protected RfidPrinter selectedPrinter;

    /**
     * The parameter order differs from the field declaration order, and subclasses pass views by
     * position, so both orders must stay in step.
     */
    protected PrinterSelectBinding(
            Object component,
            View root,
            int index,
            TypeFacedTextView title,
            ProgressBar progress,
            LinearLayout container,
            ImageView iconView,
            TypeFacedTextView subtitle,
            TypeFacedTextView footer
    ) {
        super(component, root, index);

        this.title = title;
        this.progress = progress;
        this.container = container;
        this.iconView = iconView;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public static PrinterSelectBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static PrinterSelectBinding bind(
            View view,
            Object component
    ) {
        int id = Layouts.printerSelectLayout;
        // ViewDataBinding.bind builds the binding registered for printerSelectLayout. The view
        // must come from that layout, and the result is cast to this type.
        return (PrinterSelectBinding) ViewDataBinding.bind(component, view, id);
    }

    public abstract void setPrinter(RfidPrinter printer);

    public abstract void setSelectedItem(PrinterAdapter.Listener selectedItem);

    public abstract void setSelectedPrinter(RfidPrinter selectedPrinter);

    public abstract void setIcon(Drawable icon);

}
