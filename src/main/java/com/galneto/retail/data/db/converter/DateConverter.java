/*
 * Converts between nullable Date values and nullable epoch-millisecond Long values, passing null
 * through unchanged in both directions.
 */
package com.galneto.retail.data.db.converter;

import java.util.Date;

public final class DateConverter {
    public final Date fromTimestamp(Long value) {
        if (value != null) {
            return new Date(value.longValue());
        }
        return null;
    }

    public final Long toTimestamp(Date date) {
        if (date != null) {
            return Long.valueOf(date.getTime());
        }
        return null;
    }
}
