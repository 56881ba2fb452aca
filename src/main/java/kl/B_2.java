/*
 * Holds one value parameter's type, annotations, optional name and vararg flag, and exposes them
 * through the JavaValueParameter interface on top of ReflectJavaElement. All data is set once in
 * the constructor and never changed. Annotation queries go to ReflectJavaAnnotationOwnerKt helpers
 * over the stored array.
 */
package kl;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class B_2 extends ReflectJavaElement implements JavaValueParameter {
    /**
     * Non-null, checked in the constructor and returned as is by getType.
     */
    private final ReflectJavaType type;
    private final boolean vararg;
    private final Annotation[] annotations;
    /**
     * Raw string kept as given; getName converts it on each call.
     */
    private final String name;

    @Override
    public ReflectJavaAnnotation findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Lookup by fqName reads the same annotation array that getAnnotations lists.
        return ReflectJavaAnnotationOwnerKt.findAnnotation(this.annotations, fqName);
    }

    @Override
    public List getAnnotations() {
        return ReflectJavaAnnotationOwnerKt.getAnnotations(this.annotations);
    }

    /**
     * The name may be null. The annotation array is stored as passed and backs both findAnnotation and getAnnotations.
     */
    public B_2(ReflectJavaType type, Annotation[] reflectAnnotations, String name, boolean vararg) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(reflectAnnotations, "reflectAnnotations");
        this.type = type;
        this.annotations = reflectAnnotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public ReflectJavaType getType() {
        return this.type;
    }

    /**
     * Name.guessByFirstCharacter picks the kind of Name from the string's first character; a null
     * stored name yields null, not an exception.
     */
    @Override
    public Name getName() {
        String name = this.name;
        return name != null ? Name.guessByFirstCharacter(name) : null;
    }

    @Override
    public boolean isVararg() {
        return this.vararg;
    }

    /**
     * Fixed at false; nothing here reads documentation comments.
     */
    @Override
    public boolean isDeprecatedInJavaDoc() {
        return false;
    }

    /**
     * For a vararg parameter named xs this reads kl.B_2: vararg xs: followed by the type's own
     * string form.
     */
    @Override
    public String toString() {
        // "vararg " appears only when isVararg() is true; a null name prints as "null".
        return B_2.class.getName() + ": " + (isVararg() ? "vararg " : "") + getName() + ": " + getType();
    }
}
