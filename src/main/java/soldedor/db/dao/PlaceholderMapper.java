package soldedor.db.dao;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

/**
 * Turns every filter value into a single "?", so values are bound as arguments and never written
 * into the SQL text.
 */
final class PlaceholderMapper extends q_2 implements l_2 {
    public static final PlaceholderMapper INSTANCE = new PlaceholderMapper();

    PlaceholderMapper() {
        super(1);
    }

    public final CharSequence toPlaceholder(String it) {
        o_2.g(it, "it");
        return "?";
    }

    @Override
    public Object j(Object p1) {
        return toPlaceholder((String) p1);
    }
}
