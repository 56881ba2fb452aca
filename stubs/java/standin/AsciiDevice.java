// Stand-in support shared by the TSL and FTDI stand-ins: a simulated reader that speaks the TSL
// ASCII protocol. It answers every command line with its "CS:" echo and "OK:"; an inventory (.iv)
// also lists the tags of the TagField, each as "EP: <epc>" and "RI: <rssi>". Its trigger switch
// (standin.Trigger) is reported as "SW: single" when pressed and "SW: off" when released, while a
// switch action command (.sa) with "-a on" has turned reporting on. Nothing else is simulated (no
// tag access, no barcode, no battery).
package standin;

import java.util.ArrayList;
import java.util.List;

public final class AsciiDevice {

    private AsciiDevice() {
    }

    /** The lines the reader sends back for the command lines (CR LF separated) it is sent. */
    public static List<String> respond(String commandLines) {
        List<String> out = new ArrayList<>();
        for (String line : commandLines.split("\r\n|\r|\n")) {
            String command = line.trim();
            if (command.isEmpty()) {
                continue;
            }
            out.add("CS: " + command);
            if (command.split(" ")[0].equals(".iv")) {
                for (Simulated.Tag tag : TagField.present()) {
                    out.add("EP: " + tag.epc);
                    out.add("RI: " + tag.rssi);
                }
            }
            out.add("OK:");
        }
        return out;
    }

    /** Whether the switch is reported after these command lines, given whether it was before. */
    public static boolean reportsSwitch(String commandLines, boolean reporting) {
        for (String line : commandLines.split("\r\n|\r|\n")) {
            String[] words = line.trim().split(" +");
            for (int i = 1; words[0].equals(".sa") && i < words.length - 1; i++) {
                if (words[i].equals("-a")) {
                    reporting = words[i + 1].equals("on");
                }
            }
        }
        return reporting;
    }

    /** The line the reader sends when its switch is pressed or released. */
    public static String switchLine(boolean pressed) {
        return pressed ? "SW: single" : "SW: off";
    }
}
