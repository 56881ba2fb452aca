/*
 * AndroidView factory that ignores the Context it receives and returns the view it was built with,
 * so the view remembered by RefillArticleContent is the one placed in the row.
 */
package app.refill.article;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

final class ColorsViewFactory extends Lambda implements Function1 {
    final View view;

    ColorsViewFactory(View view) {
        super(1);
        this.view = view;
    }

    public final View invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return view;
    }

    @Override
    public Object invoke(Object context) {
        return invoke((Context) context);
    }
}
