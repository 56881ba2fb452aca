/*
 * Checks once, during class initialisation, whether java.sql.Date can be loaded, and publishes the
 * SQL-type adapters accordingly. When it can, dateFactory and timestampFactory rebuild
 * java.sql.Date and Timestamp from a parsed java.util.Date through its millisecond value. The
 * three TypeAdapterFactory fields then point at the FACTORY of the SqlDate, SqlTime and
 * SqlTimestamp adapters. When it cannot, every field except sqlTypesSupported is null, so callers
 * need to check that flag first.
 */
package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

public abstract class SqlTypeAdapters {
    public static final boolean sqlTypesSupported;
    public static DefaultDateTypeAdapter.DateType dateFactory;
    public static DefaultDateTypeAdapter.DateType timestampFactory;
    public static TypeAdapterFactory sqlDateFactory;
    public static TypeAdapterFactory sqlTimeFactory;
    public static TypeAdapterFactory sqlTimestampFactory;

    static {
        boolean sqlTypesSupport;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupport = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupport = false;
        }
        sqlTypesSupported = sqlTypesSupport;
        if (sqlTypesSupported) {
            dateFactory = new DefaultDateTypeAdapter.DateType(Date.class) {
                @Override protected Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            timestampFactory = new DefaultDateTypeAdapter.DateType(Timestamp.class) {
                @Override protected Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };

            sqlDateFactory = SqlDateAdapter.FACTORY;
            sqlTimeFactory = SqlTimeAdapter.FACTORY;
            sqlTimestampFactory = SqlTimestampAdapter.FACTORY;
        } else {
            dateFactory = null;
            timestampFactory = null;
            sqlDateFactory = null;
            sqlTimeFactory = null;
            sqlTimestampFactory = null;
        }
    }
}
