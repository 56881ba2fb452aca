/*
 * Creates a LazyAnnotations for the owner with includeExternal forced to false: mask 4 makes the
 * default-arguments constructor discard the false that is passed in.
 */
package app.annotations;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;

public abstract class LazyAnnotationsKt {
    public static final Annotations createAnnotations(LazyJavaResolverContext context, JavaAnnotationOwner annotationsOwner) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        return new LazyAnnotations(context, annotationsOwner, false, 4, null);
    }
}
