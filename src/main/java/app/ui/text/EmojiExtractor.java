/*
 * Kotlin one-argument function object that maps a ClientModel to its emoji.
 * TextViewBindings.setClientNames passes it, along with a space, to CollectionsKt.y0.
 */
package app.ui.text;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.galneto.retail.domain.count.models.ClientModel;

final class EmojiExtractor extends Lambda implements Function1 {
    public static final EmojiExtractor INSTANCE = new EmojiExtractor();

    EmojiExtractor() {
        super(1);
    }

    public final CharSequence emojiOf(ClientModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getEmoji();
    }

    @Override
    public Object invoke(Object client) {
        // The argument is cast, so an element that is not a ClientModel throws ClassCastException.
        return emojiOf((ClientModel) client);
    }
}
