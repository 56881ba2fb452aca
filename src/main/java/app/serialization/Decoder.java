/*
 * Defines reading single values (strings, a not-null check, null, serializable values) and opening
 * a structure for element-by-element reading.
 */
package app.serialization;

import deserialization.DeserializationStrategy;
import descriptors.SerialDescriptor;

public interface Decoder {

    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    String decodeString();

    public boolean decodeNotNullMark();

    public Void decodeNull();

    public Object decodeSerializableValue(DeserializationStrategy deserializer);
}
