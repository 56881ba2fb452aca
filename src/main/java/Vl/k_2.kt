/*
 * Captures a type's projected arguments: every non-invariant argument becomes a NewCapturedType,
 * and invariant ones stay as they are. The captured types are created first, then a substitutor
 * over them computes each one's supertypes, and b rebuilds the simple type with the new argument
 * list.
 */
@file:JvmName("k_2")

package Vl

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

private fun captureArguments(type: UnwrappedType, status: CaptureStatus): List<TypeProjection>? {
    // Capture is skipped (null) when the argument and parameter counts differ.
    if (type.arguments.size != type.constructor.parameters.size) return null

    val arguments = type.arguments
    // nothing to capture when every argument is invariant
    if (arguments.none { it.projectionKind != Variance.INVARIANT }) return null

    val newArguments = arguments.zip(type.constructor.parameters).map { (argument, parameter) ->
        if (argument.projectionKind == Variance.INVARIANT) {
            argument
        }
        else {
            // Only a non-star `in` projection gives a lower bound; Foo<in Int> gets Int, while out
            // and star projections get none.
            val lowerType =
                if (!argument.isStarProjection && argument.projectionKind == Variance.IN_VARIANCE)
                    argument.type.unwrap()
                else null

            TypeUtilsKt.asTypeProjection(NewCapturedType(status, lowerType, argument, parameter))
        }
    }

    // The substitutor is built only after every captured type exists, because a bound may mention
    // the constructor's own parameters, as in T : Comparable<T>, and those must resolve to the new
    // captured arguments.
    val substitutor = TypeConstructorSubstitution.create(type.constructor, newArguments).buildSubstitutor()
    arguments.indices.forEach { i ->
        val argument = arguments[i]
        val newArgument = newArguments[i]

        if (argument.projectionKind != Variance.INVARIANT) {
            val typeParameter = type.constructor.parameters[i]

            val upperBounds = typeParameter.upperBounds.map { bound ->
                KotlinTypePreparator.Default.INSTANCE.prepareType(substitutor.safeSubstitute(bound, Variance.INVARIANT).unwrap())
            }.toMutableList()

            // An out projection adds its own type to the substituted declared bounds, so Foo<out
            // String> with parameter bound Any? captures a type with supertypes Any? and String.
            if (!argument.isStarProjection && argument.projectionKind == Variance.OUT_VARIANCE) {
                upperBounds.add(KotlinTypePreparator.Default.INSTANCE.prepareType(argument.type.unwrap()))
            }

            (newArgument.type as NewCapturedType).constructor.initializeSupertypes(upperBounds)
        }
    }
    return newArguments
}

fun b(type: SimpleType, status: CaptureStatus): SimpleType? {
    // Null from capture means no argument was projected, so the caller gets null instead of an
    // equal copy.
    val arguments = captureArguments(type, status) ?: return null
    return replaceArguments(type, arguments)
}

private fun replaceArguments(type: UnwrappedType, arguments: List<TypeProjection>): SimpleType {
    return KotlinTypeFactory.simpleType(type.attributes, type.constructor, arguments, type.isMarkedNullable)
}
