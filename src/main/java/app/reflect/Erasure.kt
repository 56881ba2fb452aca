/*
 * Computes the JVM erasure of a Kotlin reflection type as a KClass. erasureOfType takes the type's
 * classifier and passes it to erasureOfClassifier. For a type parameter, erasureOfClassifier picks
 * one bound and calls erasureOfType on it, so bounds that are themselves type parameters are
 * followed until a class is reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun erasureOfClassifier(classifier: KClassifier): KClass<*> =
    when (classifier) {
        is KClass<*> -> classifier
        is KTypeParameter -> {
            // Prefer the first bound that is a real class, not an interface or annotation
            val classBound = classifier.upperBounds.find { bound ->
                val declarationDescriptor = (bound as KTypeImpl).type.constructor.declarationDescriptor
                declarationDescriptor is ClassDescriptor && declarationDescriptor.kind != ClassKind.INTERFACE && declarationDescriptor.kind != ClassKind.ANNOTATION_CLASS
            }
            // With no class bound it falls back to the first declared bound, e.g. for T :
            // Comparable<T> the erasure is Comparable.
            val bound = classBound ?: classifier.upperBounds.firstOrNull()
            // An empty bound list yields Any::class.
            bound?.let { erasureOfType(it) } ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
    }

fun erasureOfType(type: KType): KClass<*> {
    // A null classifier cannot be erased and raises the same internal error as an unsupported
    // classifier.
    return (type.classifier ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")).let {
        erasureOfClassifier(it)
    }
}
