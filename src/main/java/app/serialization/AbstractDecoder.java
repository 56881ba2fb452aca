/*
 * A base decoder that implements both the single-value and the composite decoding interfaces. It
 * sends each element read back to the single-value methods that subclasses provide. String
 * elements go to decodeString, and serializable elements go through
 * decodeSerializableValueInternal to decodeSerializableValue. The descriptor and index passed with
 * an element are not used in these paths, so a subclass that needs its position must track it
 * itself.
 */
package app.serialization;

import kotlin.jvm.internal.Intrinsics;

import deserialization.DeserializationStrategy;
import descriptors.SerialDescriptor;

public abstract class AbstractDecoder implements Decoder, CompositeDecoder {
    @Override
    public int decodeCollectionSize(SerialDescriptor descriptor) {
        // Returns -1 from the default, meaning the collection size is not known in advance.
        return CompositeDecoder.DefaultImpls.decodeCollectionSize(this, descriptor);
    }

    @Override
    public final Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        // If the deserializer's descriptor answers false to c() and the input reports no not-null
        // mark, the value comes from decodeNull. Otherwise the element is decoded normally.
        return (!deserializer.getDescriptor().c() && !decodeNotNullMark()) ? decodeNull() : decodeSerializableValueInternal(deserializer, previousValue);
    }

    @Override
    public abstract String decodeString();

    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        return decodeSerializableValueInternal(deserializer, previousValue);
    }

    /**
     * previousValue is dropped here. Subclasses can override this hook to merge into an existing
     * value.
     */
    public Object decodeSerializableValueInternal(DeserializationStrategy deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        return decodeSerializableValue(deserializer);
    }

    @Override
    public boolean decodeSequentially() {
        // false means callers must loop over decodeElementIndex, not read the elements in fixed
        // order.
        return CompositeDecoder.DefaultImpls.decodeSequentially(this);
    }

    @Override
    public final String decodeStringElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeString();
    }

    @Override
    public abstract Object decodeSerializableValue(DeserializationStrategy deserializer);
}
