package rfid4;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

import rfid.reader.ReaderDriver;

/** Returns the driver unchanged. */
final class IdentityDriverMapper extends q_2 implements l_2 {
    public static final IdentityDriverMapper INSTANCE = new IdentityDriverMapper();

    IdentityDriverMapper() {
        super(1);
    }

    /**
     * Returns the same instance, so mapped and unmapped drivers are one object.
     */
    public final ReaderDriver map(ReaderDriver it) {
        o_2.g(it, "it");
        return it;
    }

    @Override
    public Object j(Object o) {
        // A non-ReaderDriver argument fails with ClassCastException.
        return map((ReaderDriver) o);
    }
}
