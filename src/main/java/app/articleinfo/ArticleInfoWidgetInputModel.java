/*
 * Pairs an identify input with an article info widget configuration as one immutable value. Two
 * models compare equal only when both parts are equal.
 */
package app.articleinfo;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget;
import identify.IdentifyInput;

public final class ArticleInfoWidgetInputModel {
    private final IdentifyInput input;
    private final ArticleInfoWidget config;

    /**
     * Both arguments are checked for null before any field is set, so the getters, equals and
     * hashCode can use them without null guards.
     */
    public ArticleInfoWidgetInputModel(IdentifyInput input, ArticleInfoWidget config) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(config, "config");
        this.input = input;
        this.config = config;
    }

    public final ArticleInfoWidget getConfig() {
        return config;
    }

    public final IdentifyInput getInput() {
        return input;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArticleInfoWidgetInputModel)) {
            return false;
        } else {
            ArticleInfoWidgetInputModel that = (ArticleInfoWidgetInputModel)other;
            if (!Intrinsics.areEqual(this.input, that.input)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.config, that.config);
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is a standard 31-based fold of the two parts: an input hash of 2 and a config
        // hash of 5 give 2 * 31 + 5 = 67.
        int result = this.input.hashCode();
        return result * 31 + this.config.hashCode();
    }

    @Override
    public String toString() {
        IdentifyInput input = this.input;
        ArticleInfoWidget config = this.config;
        return "ArticleInfoWidgetInputModel(input=" + input + ", config=" + config + ")";
    }
}
