package reader2;

public class NullMapper implements Vn.f_2 {
    public Void mapToNull(Ak.x_2 it) {
        return (Void) null;
    }

    @Override
    public Object c(Object o) {
        // Casts the argument and always returns null; a wrong type throws ClassCastException.
        return mapToNull((Ak.x_2) o);
    }
}
