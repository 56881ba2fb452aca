/*
 * Supports the reader status icon widget fragment. It reads the hideWhenNotConnected and iconColor
 * XML attributes from the res-auto namespace, falling back to defaults, and builds the fragment's
 * ReaderStatusIconViewModel. The view model comes from a ViewModelProvider scoped to the fragment.
 * Its factory supplies the connected-reader LiveData from ReaderHub and a lookup that turns color
 * resource ids into color ints.
 */
package app.readerstatus;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.iconcolor.IconColor;
import app.iconcolor.IconColorMapper;
import app.lifecycle.BaseViewModel;
import app.reader2.ReaderHub;

import com.galneto.retail.dravavex.widget.reader.statusicon.ReaderStatusIconWidgetFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReaderStatusIconAttributes {
    public static final ReaderStatusIconAttributes instance = new ReaderStatusIconAttributes();

    private ReaderStatusIconAttributes() {
    }

    /**
     * ViewModelProvider returns the instance already stored for this fragment if there is one, so
     * the factory, and the iconColor and hideWhenNotConnected passed here, only take effect on
     * first creation.
     */
    public final ReaderStatusIconViewModel createViewModel(final ReaderStatusIconWidgetFragment fragment, final IconColor iconColor, final boolean hideWhenNotConnected) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(iconColor, "iconColor");

        ViewModelProvider.Factory factory = new ViewModelFactory(fragment, iconColor, hideWhenNotConnected);

        return (ReaderStatusIconViewModel) new ViewModelProvider(fragment, factory).get(ReaderStatusIconViewModel.class);
    }

    public final boolean readHideWhenNotConnected(AttributeSet attributeSet, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");

        // The raw attribute string is used. parseBoolean is true only for "true" in any case, so
        // any other present value, including a resource reference, reads as false.
        String attributeValue = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "hideWhenNotConnected");

        return attributeValue != null ? Boolean.parseBoolean(attributeValue) : defaultValue;
    }

    public final IconColor readIconColor(AttributeSet attributeSet, IconColor defaultValue) {
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        Intrinsics.checkNotNullParameter(defaultValue, "default");

        String attributeValue = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "iconColor");
        if (attributeValue == null) {
            return defaultValue;
        }

        // Falls back to the default both when the attribute is absent and when IconColorMapper
        // cannot parse its value.
        IconColor parsedIconColor = new IconColorMapper().parseIconColor(attributeValue);
        return parsedIconColor != null ? parsedIconColor : defaultValue;
    }

    /**
     * Passed to the view model as getColor: it resolves a color resource id to a color int through
     * the fragment's context.
     */
    private static final class ColorLookup extends Lambda implements Function1 {
        final Context context;

        ColorLookup(Context context) {
            super(1);
            this.context = context;
        }

        public final Integer getColor(int resourceId) {
            return ContextCompat.getColor(context, resourceId);
        }

        @Override
        public Object invoke(Object p1) {
            return this.getColor(((Number) p1).intValue());
        }
    }

    private static final class ViewModelFactory implements ViewModelProvider.Factory {
        final ReaderStatusIconWidgetFragment fragment;
        final IconColor iconColor;
        final boolean hideWhenNotConnected;

        ViewModelFactory(ReaderStatusIconWidgetFragment fragment, IconColor iconColor, boolean hideWhenNotConnected) {
            this.fragment = fragment;
            this.iconColor = iconColor;
            this.hideWhenNotConnected = hideWhenNotConnected;
        }

        @Override
        public ViewModel create(Class viewModelClass) {
            Intrinsics.checkNotNullParameter(viewModelClass, "modelClass");

            // requireContext throws if the fragment is not attached to a context when the factory
            // runs.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

            ReaderHub readerHub = ReaderHub.factory.getInstance(context);

            // The trailing 8 and null select the default-argument constructor, which replaces the
            // null mapper with a new IconColorMapper.
            ReaderStatusIconViewModel viewModel = new ReaderStatusIconViewModel(
                    readerHub.getConnectedReader(),
                    new ColorLookup(context),
                    iconColor,
                    null,
                    hideWhenNotConnected,
                    8,
                    null);

            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }

            return viewModel;
        }
    }
}
