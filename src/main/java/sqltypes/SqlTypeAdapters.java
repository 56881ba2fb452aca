package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import adapter.AdapterFactory;

import dates.DateAdapter;

/**
 * Holds the SQL date, time and timestamp adapters when the platform provides java.sql.
 */
public abstract class SqlTypeAdapters {
    public static final boolean sqlTypesSupported;
    public static DateAdapter.DateType dateFactory;
    public static DateAdapter.DateType timestampFactory;
    public static AdapterFactory sqlDateFactory;
    public static AdapterFactory sqlTimeFactory;
    public static AdapterFactory sqlTimestampFactory;

    static {
        boolean sqlTypesSupport;
        try {
            // Probes for java.sql at class load.
            Class.forName("java.sql.Date");
            sqlTypesSupport = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupport = false;
        }
        sqlTypesSupported = sqlTypesSupport;
        // Each field is set only in this block. When java.sql is absent, all of them are null, so
        // callers must check sqlTypesSupported first.
        if (sqlTypesSupported) {
            dateFactory = new DateAdapter.DateType(Date.class) {
                @Override protected Date convert(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            timestampFactory = new DateAdapter.DateType(Timestamp.class) {
                @Override protected Timestamp convert(java.util.Date date) {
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
