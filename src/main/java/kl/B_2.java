package kl;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class B_2 extends p_2 implements ul.B_2 {
    private final z_2 type;
    private final boolean vararg;
    private final Annotation[] annotations;
    private final String name;

    @Override
    public e_2 m(Dl.c_2 fqName) {
        Intrinsics.g(fqName, "fqName");
        // Lookup by fqName reads the same annotation array that p lists.
        return i_2.a(this.annotations, fqName);
    }

    @Override
    public List p() {
        return i_2.b(this.annotations);
    }

    /**
     * The name may be null. The annotation array is stored as passed and backs both m and p.
     */
    public B_2(z_2 type, Annotation[] reflectAnnotations, String name, boolean vararg) {
        Intrinsics.g(type, "type");
        Intrinsics.g(reflectAnnotations, "reflectAnnotations");
        this.type = type;
        this.annotations = reflectAnnotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public z_2 c() {
        return this.type;
    }

    @Override
    public Dl.f_2 getName() {
        String str = this.name;
        // A null name is returned as null rather than wrapped.
        return str != null ? Dl.f_2.o(str) : null;
    }

    @Override
    public boolean j() {
        return this.vararg;
    }

    @Override
    public boolean s() {
        // Always false for this class, whatever its arguments.
        return false;
    }

    @Override
    public String toString() {
        // "vararg " appears only when j() is true; a null name prints as "null".
        return B_2.class.getName() + ": " + (j() ? "vararg " : "") + getName() + ": " + c();
    }
}
