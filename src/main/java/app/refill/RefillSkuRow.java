package app.refill;

/**
 * A refill row's state as a {@link state.StateProvider} hands it out; its callers read no member
 * of it.
 */
public final class RefillSkuRow {
}
