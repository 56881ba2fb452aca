/*
 * Function reference that RecyclableLazy invokes with a Context to construct a LegacyHalProvider.
 * invoke casts its argument and create forwards to the public constructor with a null marker.
 */
package com.galneto.retail.dravavex.hal.legacy;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.content.Context;

final class LegacyHalProviderFactoryRef extends FunctionReferenceImpl implements Function1 {
    public static final LegacyHalProviderFactoryRef INSTANCE = new LegacyHalProviderFactoryRef();

    LegacyHalProviderFactoryRef() {
        // Arity 1 and the signature describe the referenced target, the LegacyHalProvider
        // constructor that takes a Context.
        super(1, LegacyHalProvider.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object context) {
        return create((Context) context);
    }

    public final LegacyHalProvider create(Context context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        return new LegacyHalProvider(context, null);
    }
}
