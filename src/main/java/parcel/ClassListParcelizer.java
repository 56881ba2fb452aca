/*
 * Stores a list of Kotlin classes in an Android Parcel and rebuilds it. write stores each class as
 * its Java class name in one string list. create reads that list back and loads each name with
 * Class.forName. A create must read at the parcel position where the matching write wrote, and the
 * classes must be loadable where the parcel is read.
 */
package parcel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import android.os.Parcel;

import kotlinx.parcelize.Parceler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ClassListParcelizer implements Parceler<List> {
    /**
     * The only instance, since the constructor is private.
     */
    public static final ClassListParcelizer INSTANCE = new ClassListParcelizer();

    private ClassListParcelizer() {}

    public List create(Parcel parcel) {
        try {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList typeNames = new ArrayList();
            // readStringList fills the given list with the strings the matching write stored.
            parcel.readStringList(typeNames);
            Iterable names = typeNames;
            Collection classes = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
            for (Object name : names) {
                // A name that cannot be loaded throws ClassNotFoundException, which the catch
                // below passes on unchanged.
                Class className = Class.forName((String) name);
                Intrinsics.checkNotNullExpressionValue(className, "forName(...)");
                classes.add(JvmClassMappingKt.getKotlinClass(className));
            }
            return (List) classes;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the method as it is, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public void write(List classList, Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(classList, "<this>");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Iterable items = classList;
        Collection typeNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item : items) {
            // getName gives the binary name, such as a.b.Outer$Inner for a nested class, which
            // Class.forName accepts back in create.
            Class className = JvmClassMappingKt.getJavaClass((KClass) item);
            typeNames.add(className.getName());
        }
        parcel.writeStringList((List) typeNames);
    }

    /** Rethrows the given throwable without declaring checked exceptions. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public List[] newArray(int size) {
        return Parceler.DefaultImpls.newArray(this, size);
    }
}
