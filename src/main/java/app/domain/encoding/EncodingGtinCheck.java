package app.domain.encoding;

import Ak.Unit;

import Ek.Continuation;

import app.collect.model.ArticleApplier;

import Ok.Intrinsics;

import com.galneto.retail.domain.collect.IsEncodingGtinException;

import java.util.List;

public final class EncodingGtinCheck implements ArticleApplier {
    private final List programEncodingGtins;

    public EncodingGtinCheck(List programEncodingGtins) {
        Intrinsics.g(programEncodingGtins, "programEncodingGtins");
        this.programEncodingGtins = programEncodingGtins;
    }

    @Override
    public Object apply(String gtin, String value, Continuation continuation) throws IsEncodingGtinException {
        // A GTIN in the program's encoding list, matched by equals, raises
        // IsEncodingGtinException. Every other GTIN passes.
        if (this.programEncodingGtins.contains(gtin)) {
            throw new IsEncodingGtinException(null, 1, null);
        }
        return Unit.a;
    }
}
