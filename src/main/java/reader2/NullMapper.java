/*
 * RxJava Func1 that maps each kotlin.Unit item to a null Void.
 */
package reader2;

public class NullMapper implements rx.functions.Func1 {
    public Void mapToNull(kotlin.Unit it) {
        return null;
    }

    @Override
    public Object call(Object o) {
        return mapToNull((kotlin.Unit) o);
    }
}
