/*
 * Null-tolerant string helpers that treat null and whitespace-only text alike as empty.
 */
package com.galneto.retail.dravavex.domain.util;

public final class StringUtil {

    public static int compare(String str1, String str2) {
        if(StringUtil.emptyString(str1) && StringUtil.emptyString(str2)) {
            return 0;
        } else if(!StringUtil.emptyString(str1) && !StringUtil.emptyString(str2)){
            return str1.trim().compareTo(str2.trim());
        } else {
            // Exactly one side is empty here, and it sorts after the other, so compare(null, "a")
            // is 1.
            return emptyString(str1) ? 1 : -1;
        }
    }

    public static boolean emptyString(String str) {
        return str == null || str.trim().isEmpty();
    }
}
