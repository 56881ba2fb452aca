/*
 * Abstract base for a titled progress row. It exposes the progress bar, title, icon, container,
 * subtitle and detail views, and keeps the subtitle, icon resource and title values.
 * ProgressItemBinding implements the three setters by storing into these fields and scheduling a
 * rebind that copies them into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TitledProgressRowBinding extends ViewDataBinding {
    protected String mSubtitle;
    /**
     * Holds 0 until a setter assigns it.
     */
    protected int mIconRes;
    protected String mTitle;
    public final ProgressBar progressBar;
    public final TypeFacedTextView titleView;
    public final ImageView iconView;
    public final LinearLayout container;
    public final TypeFacedTextView subtitleView;
    public final TypeFacedTextView detailView;

    protected TitledProgressRowBinding(Object bindingComponent, View root, int localFieldCount,
            ProgressBar progressBar, TypeFacedTextView titleView, ImageView iconView, LinearLayout container,
            TypeFacedTextView subtitleView, TypeFacedTextView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setIconRes(int iconRes);

    public abstract void setTitle(String title);
}
