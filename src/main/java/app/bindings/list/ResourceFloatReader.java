/*
 * Exposes ResourcesCompat.getFloat as a two-argument Kotlin function of Resources and a resource
 * id; ViewBindings keeps it in its horizontalBiasReader field.
 */
package app.bindings.list;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

final class ResourceFloatReader extends Lambda implements Function2 {
    public static final ResourceFloatReader INSTANCE = new ResourceFloatReader();

    ResourceFloatReader() {
        super(2);
    }

    public final Float getFloatResource(Resources resources, int resId) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return ResourcesCompat.getFloat(resources, resId);
    }

    @Override
    public Object invoke(Object resources, Object resId) {
        // resId is unboxed through Number, so any boxed numeric type is accepted and truncated to
        // int.
        return getFloatResource((Resources) resources, ((Number) resId).intValue());
    }
}
