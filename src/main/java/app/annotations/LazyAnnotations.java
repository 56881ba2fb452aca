/*
 * Presents a Java element's annotations as Kotlin annotation descriptors, converting each one only
 * when it is read. The constructor wraps JavaAnnotationMapper in a memoizing function obtained
 * from the resolver context's storage manager. Both iterator and findAnnotation go through that
 * function and then add, or fall back to, the mapper's own lookup on the owner. isEmpty consults
 * only the owner and never the mapper.
 */
package app.annotations;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import kotlin.sequences.SequencesKt;

import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNullable;

/**
 * Annotation view over annotationsOwner; its annotations are turned into AnnotationDescriptor through
 * annotationsMap when read.
 */
public final class LazyAnnotations implements Annotations {
    /**
     * Maps a JavaAnnotation to an AnnotationDescriptor. A null result is remembered like any other
     * and means the annotation yields no descriptor.
     */
    private final MemoizedFunctionToNullable annotationsMap;
    private final LazyJavaResolverContext context;
    private final JavaAnnotationOwner annotationsOwner;
    /**
     * Passed unchanged to every mapOrResolveJavaAnnotation call; createAnnotations always passes
     * false here.
     */
    private final boolean includeExternal;

    public LazyAnnotations(LazyJavaResolverContext c, JavaAnnotationOwner annotationOwner, boolean includeExternal) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(annotationOwner, "annotationOwner");
        this.context = c;
        this.annotationsOwner = annotationOwner;
        this.includeExternal = includeExternal;
        // The storage manager's memoized function runs mapAnnotation for an annotation it has not
        // seen and hands back the remembered result, null included, on later calls.
        this.annotationsMap = c.getComponents().getStorageManager().createMemoizedFunctionWithNullableValues(new Function1(){
            public final AnnotationDescriptor mapAnnotation(JavaAnnotation annotation) {
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                // Reads context and includeExternal through the static accessors below, so every
                // mapping uses the values fixed at construction.
                return JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(annotation, LazyAnnotations.getContext$p(LazyAnnotations.this), LazyAnnotations.getIncludeExternal$p(LazyAnnotations.this));
            }

            @Override
            public Object invoke(Object object) {
                // Generic entry point used by the storage manager and Sequences.map; an argument
                // that is not a JavaAnnotation throws ClassCastException.
                return mapAnnotation((JavaAnnotation)object);
            }
        });
    }

    public LazyAnnotations(LazyJavaResolverContext c, JavaAnnotationOwner annotationOwner, boolean includeExternal, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 of mask replaces includeExternal with false, and any other bit is ignored. For
        // example, mask 4 with true gives false, while mask 0 keeps true.
        this(c, annotationOwner, (mask & 4) != 0 ? false : includeExternal);
    }

    public static final boolean getIncludeExternal$p(LazyAnnotations lazyAnnotations) {
        return lazyAnnotations.includeExternal;
    }

    public static final LazyJavaResolverContext getContext$p(LazyAnnotations lazyAnnotations) {
        return lazyAnnotations.context;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when the owner lists no annotations and is not deprecated in Javadoc.
        if (!this.annotationsOwner.getAnnotations().isEmpty()) {
            return false;
        }
        return !this.annotationsOwner.isDeprecatedInJavaDoc();
    }

    @Override
    public Iterator iterator() {
        // Iterates the owner's annotations through annotationsMap, plus the mapped @Deprecated
        // annotation.
        return SequencesKt.filterNotNull(SequencesKt.plus(SequencesKt.map(CollectionsKt.asSequence(this.annotationsOwner.getAnnotations()), this.annotationsMap), JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, this.annotationsOwner, this.context))).iterator();
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        JavaAnnotation annotation = this.annotationsOwner.findAnnotation(fqName);
        AnnotationDescriptor mapped;
        // Falls back to findMappedJavaAnnotation with the same fqName when the owner lacks the annotation or
        // mapping returns null.
        if (annotation != null && (mapped = (AnnotationDescriptor)this.annotationsMap.invoke(annotation)) != null) {
            return mapped;
        }
        return JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(fqName, this.annotationsOwner, this.context);
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }
}
