/*
 * Rejects an article whose GTIN is one of the program's encoding GTINs. apply throws
 * IsEncodingGtinException on a match and otherwise returns Unit, so a normal return means the
 * check passed.
 */
package app.domain.encoding;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.collect.model.ArticleApplier;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.collect.IsEncodingGtinException;

import java.util.List;

public final class EncodingGtinCheck implements ArticleApplier {
    private final List programEncodingGtins;

    public EncodingGtinCheck(List programEncodingGtins) {
        Intrinsics.checkNotNullParameter(programEncodingGtins, "programEncodingGtins");
        this.programEncodingGtins = programEncodingGtins;
    }

    @Override
    public Object apply(String gtin, String value, Continuation continuation) throws IsEncodingGtinException {
        // The match uses the list's contains, that is equals on gtin; value is never looked at.
        if (this.programEncodingGtins.contains(gtin)) {
            throw new IsEncodingGtinException(null);
        }
        return Unit.INSTANCE;
    }
}
