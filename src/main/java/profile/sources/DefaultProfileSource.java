package profile.sources;

import Rn.i_2;

/**
 * Package-private; outside code obtains it through ProfileSources.createDefaultSource.
 */
class DefaultProfileSource implements ProfileSource {

    @Override
    public i_2 getPrimary() {
        return Tn.a_2.b();
    }

    @Override
    public i_2 getFallback() {
        return fo.a_2.a();
    }
}
