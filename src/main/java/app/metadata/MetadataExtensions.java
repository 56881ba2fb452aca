/*
 * Declares protobuf extension descriptors that add annotation lists, a version requirement and a
 * compile-time constant value to message types such as class, function, property and type.
 * registerAllExtensions adds them all to an ExtensionRegistryLite so that a parser can recognise
 * those fields. The descriptors are built once during static initialization and are then shared
 * read-only. A registry must be filled before parsing starts. Otherwise these fields are not
 * decoded into extensions and stay as unknown fields. Field numbers are scoped to the message
 * being extended, so the same number can be reused on different containing types.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

import proto.AnnotationProto;
import proto.ClassProto;
import proto.ConstructorProto;
import proto.FunctionProto;
import proto.PropertyProto;
import proto.TypeAliasProto;
import proto.TypeParameterProto;
import proto.TypeProto;
import proto.ValueParameterProto;
import proto.VersionRequirementProto;

public abstract class MetadataExtensions {
    /**
     * This is a singular int32 extension on VersionRequirementProto with field number 151. It
     * defaults to 0 when absent and needs neither a message default nor an enum map, so both are
     * null.
     */
    public static final GeneratedMessageLite.GeneratedExtension versionRequirement = GeneratedMessageLite.newSingularGeneratedExtension(
            VersionRequirementProto.getDefaultInstance(),
            0,
            null,
            null,
            151,
            WireFormat.FieldType.INT32,
            Integer.class);
    /**
     * These finals are assigned exactly once, in the static block below, and each declared field
     * is also added by registerAllExtensions.
     */
    public static final GeneratedMessageLite.GeneratedExtension constructorAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension classAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension functionAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension propertyAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension propertyGetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension propertySetterAnnotation;
    /**
     * This extension uses field 151 on PropertyProto. It does not clash with versionRequirement's
     * 151, because that one extends a different message.
     */
    public static final GeneratedMessageLite.GeneratedExtension compileTimeValue;
    public static final GeneratedMessageLite.GeneratedExtension typeAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension typeParameterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension valueParameterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension typeAliasAnnotation;

    static {
        // The first default instance names the message being extended, and the second names the
        // type of each list element.
        final ConstructorProto constructorDefault = ConstructorProto.getDefaultInstance();
        final AnnotationProto annotationDefault = AnnotationProto.getDefaultInstance();
        WireFormat.FieldType messageType = WireFormat.FieldType.MESSAGE;
        // Arguments in order: the containing type, the element default, no enum map, field 150,
        // message wire type, not packed, and the element class. The other annotation lists follow
        // the same pattern on their own containing types.
        constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                constructorDefault,
                annotationDefault,
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
        classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ClassProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
        functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                FunctionProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
        propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                PropertyProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
        // Getter and setter annotations extend PropertyProto with 152 and 153. Both differ from
        // the 150 used by propertyAnnotation on the same message, so the three lists stay
        // separate.
        propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                PropertyProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                152,
                messageType,
                false,
                AnnotationProto.class);
        propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                PropertyProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                153,
                messageType,
                false,
                AnnotationProto.class);
        // The default value is the Value default instance, so reading this extension from a
        // property without it returns an empty Value rather than null.
        compileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(
                PropertyProto.getDefaultInstance(),
                AnnotationProto.Argument.Value.getDefaultInstance(),
                AnnotationProto.Argument.Value.getDefaultInstance(),
                null,
                151,
                messageType,
                AnnotationProto.Argument.Value.class);
        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                TypeProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                TypeParameterProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
        valueParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ValueParameterProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
        typeAliasAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                TypeAliasProto.getDefaultInstance(),
                AnnotationProto.getDefaultInstance(),
                null,
                150,
                messageType,
                false,
                AnnotationProto.class);
    }

    /**
     * Each descriptor is added by its containing type and field number. Call this on a registry
     * before passing it to parseFrom.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(versionRequirement);
        registry.add(constructorAnnotation);
        registry.add(classAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyGetterAnnotation);
        registry.add(propertySetterAnnotation);
        registry.add(compileTimeValue);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
        registry.add(valueParameterAnnotation);
        registry.add(typeAliasAnnotation);
    }
}
