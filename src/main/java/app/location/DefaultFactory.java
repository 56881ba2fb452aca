/*
 * Zero-argument function object whose invoke makes a new LocationProviderHolder; LocationProvider
 * feeds its single instance to synchronizedLazy to supply the provider.
 */
package app.location;

import app.location2.LocationProviderHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DefaultFactory extends Lambda implements Function0 {
    public static final DefaultFactory instance = new DefaultFactory();

    DefaultFactory() {
        super(0);
    }

    @Override
    public final LocationProvider invoke() {
        return new LocationProviderHolder();
    }
}
