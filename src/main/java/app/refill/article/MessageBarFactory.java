/*
 * AndroidView factory that ignores the Context it receives and returns the message-bar view
 * remembered by RefillArticleContent, so no new view is created here.
 */
package app.refill.article;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

final class MessageBarFactory extends Lambda implements Function1 {
    final View view;

    MessageBarFactory(View view) {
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
