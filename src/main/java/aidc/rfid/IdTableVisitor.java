/*
 * Callback that receives one identifier with its numeric prefix, data map and value format.
 */
package aidc.rfid;

import java.util.Map;

public interface IdTableVisitor {

	void resolve(int prefix, String identifier, Map idData, ValueFormat format);

}
