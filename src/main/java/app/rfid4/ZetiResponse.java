package app.rfid4;

import android.text.TextUtils;

import com.galneto.retail.dravavex.reader.zebra.rfid.ResponseException;

import java.util.ArrayList;
import java.util.Map;

public final class ZetiResponse implements KeyValueSource {
    private final String name;
    private final Map<String, String> map;
    private final String[] values;

    private ZetiResponse(String str, String[] strArr, Map<String, String> map) {
        this.name = str;
        this.values = strArr;
        this.map = map;
    }

    /**
     * Expects at least two fields: one holding ":name" and one with the status after a
     * seven-character prefix. A status other than OK or 0 throws ResponseException, and too few
     * fields throw an index exception.
     */
    public static ZetiResponse parse(String str) throws ResponseException {
        String[] split = str.split(",");
        String trim = split[0].split(":")[1].trim();
        String trim2 = split[1].substring(7).trim();
        if (!"OK".equals(trim2) && !"0".equals(trim2)) {
            throw new ResponseException(trim, trim2);
        } else {
            // The remaining fields are the column names, each with a trailing character to strip
            int length = split.length - 2;
            String[] strArr = new String[length];
            if (length > 0) {
                System.arraycopy(split, 2, strArr, 0, length);
                for (int i = 0; i < length; i++) {
                    strArr[i] = strArr[i].substring(0, strArr[i].length() - 1);
                }
            }
            // Every column starts with an empty value until a data line is merged.
            Map<String, String> map = new androidx.collection.ArrayMap(length);
            for (int i2 = 0; i2 < length; i2++) {
                map.put(strArr[i2], "");
            }
            return new ZetiResponse(trim, strArr, map);
        }
    }

    /**
     * Data fields map to columns by position, starting from the third field. Empty fields keep the
     * earlier value. A line with more fields than columns is ignored entirely, and the earlier
     * values stay.
     */
    public static ZetiResponse merge(String str, ZetiResponse zetiResponse) {
        String[] split = str.split(",");
        Map<String, String> map = new androidx.collection.ArrayMap(zetiResponse.values.length);
        map.putAll(zetiResponse.map);
        if (split.length - 2 <= zetiResponse.values.length) {
            for (int i = 2; i < split.length; i++) {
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
    public String getString(String str) {
        return this.map.get(str);
    }

    public boolean isEmpty() {
        return this.values.length == 0;
    }

    public String toString() {
        ArrayList arrayList = new ArrayList();
        for (String str : this.map.keySet()) {
            arrayList.add(str + "=" + this.map.get(str));
        }
        return "ZetiResponse[" + TextUtils.join(",", arrayList) + "]";
    }
}
