/*
 * Wraps a Context and reads plain, formatted and plural strings from its resources, returning each
 * as a non-null value. A null result from a lookup fails the Kotlin non-null check.
 */
package app.resources5;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Arrays;

public final class StringResources {
    private final Context context;

    public StringResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The quantity is passed twice: once to choose the plural form and once as the only format
     * argument. So a plural entry "%d items" with quantity 3 yields "3 items".
     */
    public final String getQuantityString(int resId, int quantity) {
        String quantityString = this.context.getResources().getQuantityString(resId, quantity, Integer.valueOf(quantity));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        return quantityString;
    }

    public final String getString(int resId, Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        String text = this.context.getResources().getString(resId, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return text;
    }

    public final CharSequence getText(int resId) {
        CharSequence text = this.context.getResources().getText(resId);
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        return text;
    }

    /**
     * The same as getString: the arguments fill the placeholders of the string.
     */
    public final String format(int resId, Object... args) {
        return getString(resId, args);
    }
}
