// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.printer.discovery;

/**
 * Finds the printers the "printers" setting names (standin.Simulated), each as
 * PRODUCT@ADDRESS[:PORT[:STATUSPORT]], ports 9100 and 9200 when left out; none when it is not set.
 */
public class NetworkDiscoverer {
    public static void findPrinters(DiscoveryHandler handler) throws DiscoveryException {
        for (String entry : standin.Simulated.list("printers")) {
            int at = entry.indexOf('@');
            if (at < 0) {
                throw new DiscoveryException("Printer setting without PRODUCT@ADDRESS: " + entry);
            }
            String[] where = entry.substring(at + 1).split(":");
            java.util.Map<String, String> data = new java.util.HashMap<>();
            data.put("PRODUCT_NAME", entry.substring(0, at));
            data.put("PORT_NUMBER", where.length > 1 ? where[1] : "9100");
            data.put("JSON_PORT_NUMBER", where.length > 2 ? where[2] : "9200");
            handler.foundPrinter(new DiscoveredPrinter(where[0], data));
        }
        handler.discoveryFinished();
    }
}
