package com.galneto.retail.dravavex.reader.zebra.rfid;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Represents the parsing of response from Zebra reader
 */
public final class ZetiResponse implements ZetiMessage {
    @Override
    public String toString(){
        ArrayList<String> kv = new ArrayList<>();
        for(String x : (Set<String>) values.keySet()){
            kv.add(x+"="+values.get(x));
        }

        return "ZetiResponse["+ TextUtils.join(",", kv)+"]";
    }


    private final String[] paramNames;
    private final Map values;
    private final String command;

    private ZetiResponse(String command, String[] paramNames, Map values) {
        this.command = command;
        this.paramNames = paramNames;
        this.values = values;
    }

    /**
     * Builds the template for later notifications: every listed parameter starts with an empty
     * value.
     */
    public static ZetiResponse parse(String response) throws ResponseException {
        // Split by commas. The first element will be command + command-id. The second element
        // will be the status. The following elements are items
        String[] parts = response.split(",");

        // Takes the text after the first colon of the first part. A part without a colon throws
        // ArrayIndexOutOfBoundsException.
        String cmd = parts[0].split(":")[1].trim();
        // Drops the first seven characters without checking the prefix. A missing or shorter
        // second part throws.
        String status = parts[1].substring("status:".length()).trim();

        // check for error status from this command
        if (!("OK".equals(status) || "0".equals(status))) {
            throw new ResponseException(cmd, status);
        }

        // get the feature names from the remainder
        int paramQty = parts.length - 2;
        String[] paramNames = new String[paramQty];
        if (paramQty > 0) {
            System.arraycopy(parts, 2, paramNames, 0, paramQty);
            for (int i = 0; i < paramQty; i++) {
                String name = paramNames[i];
                // Drops each name's last character; an empty part throws
                // StringIndexOutOfBoundsException.
                paramNames[i] = name.substring(0, name.length() - 1);
            }
        }

        // default values all to ""
        Map values = new ArrayMap(paramQty);
        for (int i = 0; i < paramQty; i++) {
            values.put(paramNames[i], "");
        }

        return new ZetiResponse(cmd, paramNames, values);
    }

    /**
     * Maps values by position, so part i goes to paramNames[i-2], and empty parts keep the
     * previous value. A notification with more items than names changes nothing.
     */
    public static ZetiResponse parse(String notification, ZetiResponse intialResponse) {
        String[] parts = notification.split(",");
        // A new map, so the initial response's values stay unchanged.
        Map replacement = new ArrayMap(intialResponse.paramNames.length);
        replacement.putAll(intialResponse.values);

        // If this notification has the right number of parts, overwrite the defaults at each index
        if(parts.length -2 <= intialResponse.paramNames.length){
            for (int i = 2; i < parts.length; i++) {
                if (!"".equals(parts[i])) {
                    String name = intialResponse.paramNames[i-2];
                    replacement.put(name, parts[i]);
                }
            }
        }
        return new ZetiResponse(intialResponse.command, intialResponse.paramNames, replacement);
    }


    public String getCommand() {
        return command;
    }

    public String getString(String key) {
        return (String) values.get(key);
    }

    /**
     * True only when the initial response listed no parameters.
     */
    public boolean isComplete() {
        return paramNames.length == 0;
    }
}
