/*
 * Defines reading a structured value element by element, closed with endStructure. DefaultImpls
 * holds the default bodies: collection size unknown (-1), no sequential decoding, and a bridge
 * that fills in a default previous value.
 */
package app.serialization;

import kotlin.jvm.internal.Intrinsics;

import deserialization.DeserializationStrategy;
import descriptors.SerialDescriptor;

public interface CompositeDecoder {

    public static abstract class DefaultImpls {
        public static int decodeCollectionSize(CompositeDecoder compositeDecoder, SerialDescriptor descriptor) {
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            // -1 tells callers that the size is not known ahead of time.
            return -1;
        }

        /**
         * A non-null obj marks a super call, which is rejected. Bit 8 of i stands for the fourth
         * argument, so i = 8 passes null as the previous value and i = 0 passes t through.
         */
        public static /* synthetic */ Object decodeSerializableElement$default(CompositeDecoder compositeDecoder, SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object t, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decodeSerializableElement");
            }
            return compositeDecoder.decodeSerializableElement(descriptor, index, deserializer, (i & 8) != 0 ? null : t);
        }

        public static boolean decodeSequentially(CompositeDecoder compositeDecoder) {
            // false means elements are read by asking decodeElementIndex, not in sequence.
            return false;
        }
    }

    void endStructure(SerialDescriptor descriptor);

    int decodeElementIndex(SerialDescriptor descriptor);

    Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object t);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    public int decodeCollectionSize(SerialDescriptor descriptor);

    public boolean decodeSequentially();

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object t);
}
