package u5;

import com.google.gson.JsonIOException;

import java.io.IOException;

public abstract class o_2 {
    /** Reads one value from {@code in} and converts it to a Java object. */
    public abstract Object c(B5.a_2 in) throws IOException;

    /** Writes {@code value} to {@code out}. */
    public abstract void e(B5.c_2 out, Object value) throws IOException;

    /** Converts a Java object to a {@link g_2} tree. */
    public final g_2 d(Object value) {
        try {
            x5.g_2 jsonWriter = new x5.g_2();
            e(jsonWriter, value);
            // Returns the tree built from what e wrote into this writer.
            return jsonWriter.Y0();
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so d and a declare no throws clause.
            throw new JsonIOException(e);
        }
    }

    /** Converts the given tree to a Java object. */
    public final Object a(g_2 jsonTree) {
        try {
            return c(new x5.f_2(jsonTree));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Returns an adapter that reads and writes {@code null} values itself and
     * passes all other values on to this adapter.
     */
    public final o_2 b() {
        // The wrapped adapter's c never sees a NULL token and its e never receives a null value.
        return new o_2() {
            @Override
            public Object c(B5.a_2 in) throws IOException {
                if (in.H0() == B5.b_2.NULL) {
                    // The null token is handled here and is not passed on to this adapter.
                    in.v0();
                    return null;
                }
                return o_2.this.c(in);
            }

            @Override
            public void e(B5.c_2 out, Object value) throws IOException {
                if (value == null) {
                    out.Y();
                } else {
                    o_2.this.e(out, value);
                }
            }
        };
    }
}
