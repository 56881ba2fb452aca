/*
 * Stores a single Kotlin class in an Android Parcel as its Java class name and rebuilds it on read
 * with Class.forName. write and create must be paired at the same parcel position. Load failures
 * come out as the original exception.
 */
package parcel;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import android.os.Parcel;

import kotlinx.parcelize.Parceler;

public final class ClassParcelizer implements Parceler<KClass> {
    /**
     * The only instance, since the constructor is private.
     */
    public static final ClassParcelizer INSTANCE = new ClassParcelizer();

    private ClassParcelizer() {}

    public KClass create(Parcel parcel) {
        try {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String className = parcel.readString();
            Object value = className;
            // A missing string, for example when nothing was written at this position, throws
            // IllegalArgumentException. The catch below rethrows it unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Intrinsics.checkNotNullExpressionValue(value, "requireNotNull(...)");
            String typeName = (String) value;
            // Throws ClassNotFoundException when the name cannot be loaded. It also reaches the
            // caller unwrapped.
            Class className1 = Class.forName(typeName);
            Intrinsics.checkNotNullExpressionValue(className1, "forName(...)");
            return JvmClassMappingKt.getKotlinClass(className1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void write(KClass type, Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Class className = JvmClassMappingKt.getJavaClass(type);
        // Binary names such as a.b.Outer$Inner round-trip through Class.forName in create.
        parcel.writeString(className.getName());
    }

    /** Rethrows the given throwable without declaring checked exceptions. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is thrown as is.
        throw (T) thrown;
    }

    public KClass[] newArray(int size) {
        return Parceler.DefaultImpls.newArray(this, size);
    }
}
