package app.annotations;

import Bk.r_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import Tl.h_2;

import gm.m_2;

import java.util.Iterator;

import app.annotations.g_2;

/**
 * Annotation view over annotationsOwner; its annotations are turned into fl.c_2 through
 * annotationsMap when read.
 */
public final class LazyAnnotations implements fl.g_2 {
    private final h_2 annotationsMap;
    private final g_2 context;
    private final ul.d_2 annotationsOwner;
    private final boolean includeExternal;

    public LazyAnnotations(g_2 c, ul.d_2 annotationOwner, boolean z) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(annotationOwner, "annotationOwner");
        this.context = c;
        this.annotationsOwner = annotationOwner;
        this.includeExternal = z;
        // Each mapping passes this instance's context and includeExternal flag, read through the
        // static $p accessors.
        this.annotationsMap = c.a().u().c(new Function1(){
            public final fl.c_2 mapAnnotation(ul.a_2 annotation) {
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                return ol.c_2.a.e(annotation, LazyAnnotations.getContext$p(LazyAnnotations.this), LazyAnnotations.getIncludeExternal$p(LazyAnnotations.this));
            }

            @Override
            public Object j(Object object) {
                return mapAnnotation((ul.a_2)object);
            }
        });
    }

    public LazyAnnotations(g_2 c, ul.d_2 annotationOwner, boolean z, int n, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 4 marks the third parameter as defaulted, forcing includeExternal to false.
        this(c, annotationOwner, (n & 4) != 0 ? false : z);
    }

    public static final boolean getIncludeExternal$p(LazyAnnotations lazyAnnotations) {
        return lazyAnnotations.includeExternal;
    }

    public static final g_2 getContext$p(LazyAnnotations lazyAnnotations) {
        return lazyAnnotations.context;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when the owner lists no annotations in p() and s() is false.
        if (!this.annotationsOwner.p().isEmpty()) {
            return false;
        }
        return !this.annotationsOwner.s();
    }

    @Override
    public Iterator iterator() {
        // Iterates the owner's p() annotations through annotationsMap, combined with ol.c_2.a.a's
        // result for bl.j_2.a_2.y.
        return m_2.u(m_2.H(m_2.C(r_2.b0((Iterable)this.annotationsOwner.p()), this.annotationsMap), ol.c_2.a.a(bl.j_2.a_2.y, this.annotationsOwner, this.context))).iterator();
    }

    @Override
    public fl.c_2 m(Dl.c_2 fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        ul.a_2 annotation = this.annotationsOwner.m(fqName);
        fl.c_2 mapped;
        // Falls back to ol.c_2.a.a with the same fqName when the owner lacks the annotation or
        // mapping returns null.
        if (annotation != null && (mapped = (fl.c_2)this.annotationsMap.j(annotation)) != null) {
            return mapped;
        }
        return ol.c_2.a.a(fqName, this.annotationsOwner, this.context);
    }

    @Override
    public boolean q(Dl.c_2 fqName) {
        return fl.g_2.b_2.b(this, fqName);
    }
}
