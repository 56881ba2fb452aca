package app.annotations;

import kotlin.jvm.internal.Intrinsics;

import app.annotations.g_2;

public abstract class LazyAnnotationsKt {
    public static final fl.g_2 createAnnotations(g_2 context, ul.d_2 annotationsOwner) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        // Mask 4 defaults includeExternal, so the result never includes external annotations.
        return new LazyAnnotations(context, annotationsOwner, false, 4, null);
    }
}
