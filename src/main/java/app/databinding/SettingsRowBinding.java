/*
 * Binds a settings row that shows a title, a subtitle and a direction arrow. A placeholder string
 * replaces a missing title or subtitle, and the arrow string follows the default locale's
 * direction. The title and subtitle come from base-type fields. The masks treat bit 1 as title,
 * bit 2 as subtitle and bit 4 as a full pass; invalidateAll sets bit 4 from the constructor.
 * executeBindings copies and clears the flags under lock, checks whether each text is present,
 * then writes the subtitle, the title and the arrow in that order.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.text.Locales;
import res.Strings;

public class SettingsRowBinding extends SettingsRowBindingBase {
    /**
     * All four views, the root included, are found by binding tags rather than IDs.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SettingsRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SettingsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[1],
                (TextView) bindings[2]);
        subtitleView.setTag(null);
        titleView.setTag(null);
        arrowView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String titleText = title;
        String subtitleText = subtitle;
        // Mask 5 selects bit 1 or the full-pass bit 4.
        long titleDirty = dirtyFlags & 5L;
        boolean hasSubtitle = true;
        boolean subtitlePresent = false;
        boolean hasTitle;
        if (titleDirty != 0L) {
            hasTitle = titleText != null;
            if (titleDirty != 0L) {
                dirtyFlags |= hasTitle ? 16L : 8L;
            }
        } else {
            hasTitle = false;
        }
        // Mask 6 selects bit 2 or bit 4. hasSubtitle starts true, so only a null subtitle clears
        // it.
        long subtitleDirty = dirtyFlags & 6L;
        if (subtitleDirty != 0L) {
            if (subtitleText == null) {
                hasSubtitle = false;
            }
            if (subtitleDirty != 0L) {
                dirtyFlags |= hasSubtitle ? 256L : 128L;
            }
            subtitlePresent = hasSubtitle;
        }
        long localeDirty = dirtyFlags & 4L;
        if (localeDirty != 0L && localeDirty != 0L) {
            dirtyFlags |= Locales.isDefaultLocaleRtl() ? 64L : 32L;
        }
        long titleFlags = 5L & dirtyFlags;
        String subtitleValue = null;
        if (titleFlags != 0L) {
            // a missing title falls back to the placeholder string
            if (!hasTitle) {
                titleText = titleView.getResources().getString(Strings.missingValue);
            }
        } else {
            // When the title is not dirty the text is dropped and the title view is left
            // unchanged.
            titleText = null;
        }
        long subtitleFlags = dirtyFlags & 6L;
        if (subtitleFlags != 0L) {
            // For example, a full pass with a null subtitle loads the placeholder from the
            // subtitle view's resources, while a non-null subtitle is shown as given.
            subtitleValue = !subtitlePresent ? subtitleView.getResources().getString(Strings.missingValue)
                    : subtitleText;
        }
        if (subtitleFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitleValue);
        }
        if (titleFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, titleText);
        }
        // The arrow is recomputed only on a full pass, so a change in locale direction shows after
        // invalidateAll.
        if ((dirtyFlags & 4L) != 0L) {
            TextView view = arrowView;
            Resources resources;
            int arrowRes;
            if (Locales.isDefaultLocaleRtl()) {
                resources = arrowView.getResources();
                arrowRes = Strings.rtlArrow;
            } else {
                resources = arrowView.getResources();
                arrowRes = Strings.ltrArrow;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(view, resources.getString(arrowRes));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
