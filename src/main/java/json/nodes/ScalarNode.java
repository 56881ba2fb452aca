package json.nodes;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import json.serial.IndySettingThread;

/**
 * Intermediate base class for all "scalar" (non-structured, non-container) nodes.
 */
public abstract class ScalarNode extends AccessResponseThread {
    protected ScalarNode() { }

    /*
    /**********************************************************
    /* Extended API for sub-classes
    /**********************************************************
     */
    /**
     * Method for accessing type of value node represents; used when
     * writing type information around {@link #serialize} output.
     */
    public abstract JsonToken getValueType();

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public void serializeWithType(JsonGenerator g, IndySettingThread provider,
            TypeSerializer typeSer) throws IOException {
        // The type prefix must go out before the value and the suffix after it. The WritableTypeId
        // returned here is what writeTypeSuffix needs to close the same wrapper.
        WritableTypeId typeIdDef = typeSer.writeTypePrefix(g,
                typeSer.typeId(this, getValueType()));
        serialize(g, provider);
        typeSer.writeTypeSuffix(g, typeIdDef);
    }

    /**
     * Scalars print as their asString() text unless a subclass overrides this, as StringNode does.
     */
    @Override
    public String toString() { return asString(); }
}
