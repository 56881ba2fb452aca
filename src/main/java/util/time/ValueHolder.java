/*
 * Contract for any object that exposes one untyped value through getValue.
 */
package util.time;

public interface ValueHolder {
   Object getValue();
}
