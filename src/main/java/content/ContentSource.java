/*
 * Declares a type constructor that also carries the captured-type-constructor marker, and whose
 * getState returns a TypeProjection.
 */
package content;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

public interface ContentSource extends TypeConstructor, CapturedTypeConstructorMarker {
    TypeProjection getState();
}
