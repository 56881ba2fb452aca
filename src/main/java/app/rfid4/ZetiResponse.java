/*
 * Parses the header line of a reader response into a named record keyed by column, then fills it
 * from data lines. parse checks the status field, collects the column names and starts every
 * column at an empty string. merge copies a response and writes a data line's fields into the copy
 * by position. Callers must parse the header first, then merge each data line, keeping the value
 * returned each time, because merge leaves its input unchanged.
 */
package app.rfid4;

import android.text.TextUtils;

import com.galneto.retail.dravavex.reader.zebra.rfid.ResponseException;

import java.util.ArrayList;
import java.util.Map;

public final class ZetiResponse implements KeyValueSource {
    private final String name;
    private final Map<String, String> map;
    private final String[] values;

    private ZetiResponse(String name, String[] values, Map<String, String> map) {
        this.name = name;
        this.values = values;
        this.map = map;
    }

    public static ZetiResponse parse(String line) throws ResponseException {
        String[] split = line.split(",");
        // The command name is the trimmed text between the first and second colon of the first
        // field. A first field without a colon, or a line without a second field, throws
        // ArrayIndexOutOfBoundsException.
        String command = split[0].split(":")[1].trim();
        // The first seven characters of the second field are dropped before trimming. A status of
        // OK or 0 passes; anything else throws ResponseException carrying the command name and
        // status.
        String status = split[1].substring(7).trim();
        if (!"OK".equals(status) && !"0".equals(status)) {
            throw new ResponseException(command, status);
        } else {
            // The remaining fields are the column names, each with a trailing character to strip
            int length = split.length - 2;
            String[] columns = new String[length];
            if (length > 0) {
                System.arraycopy(split, 2, columns, 0, length);
                for (int i = 0; i < length; i++) {
                    // Each column name loses its last character, so an empty column field makes
                    // substring throw StringIndexOutOfBoundsException. String.split has already
                    // dropped any trailing empty fields.
                    columns[i] = columns[i].substring(0, columns[i].length() - 1);
                }
            }
            Map<String, String> map = new androidx.collection.ArrayMap(length);
            for (int i = 0; i < length; i++) {
                // Starting every column at an empty string lets getString tell a known column
                // without data (empty string) from an unknown key (null).
                map.put(columns[i], "");
            }
            return new ZetiResponse(command, columns, map);
        }
    }

    public static ZetiResponse merge(String line, ZetiResponse zetiResponse) {
        String[] split = line.split(",");
        Map<String, String> map = new androidx.collection.ArrayMap(zetiResponse.values.length);
        map.putAll(zetiResponse.map);
        // A data line with more fields than known columns is ignored entirely, and the copy is
        // returned unchanged. The first two fields of a data line are never read.
        if (split.length - 2 <= zetiResponse.values.length) {
            for (int i = 2; i < split.length; i++) {
                // Empty fields keep the earlier value. For example, merging "x,y,,5" into columns
                // A and B leaves A as it was and sets B to 5.
                if (!"".equals(split[i])) {
                    map.put(zetiResponse.values[i - 2], split[i]);
                }
            }
        }
        return new ZetiResponse(zetiResponse.name, zetiResponse.values, map);
    }

    public String name() {
        return this.name;
    }

    @Override
    public String getString(String key) {
        return this.map.get(key);
    }

    /**
     * True when the header listed no columns, regardless of any merged data.
     */
    public boolean isEmpty() {
        return this.values.length == 0;
    }

    public String toString() {
        ArrayList entries = new ArrayList();
        for (String key : this.map.keySet()) {
            entries.add(key + "=" + this.map.get(key));
        }
        return "ZetiResponse[" + TextUtils.join(",", entries) + "]";
    }
}
