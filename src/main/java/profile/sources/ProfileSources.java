/*
 * Singleton holder whose factory returns a new DefaultProfileSource on each call, exposed only as
 * ProfileSource.
 */
package profile.sources;

public final class ProfileSources {

    public static final ProfileSources INSTANCE = new ProfileSources();

    private ProfileSources() {
    }

    public static final ProfileSource createDefaultSource() {
        return new DefaultProfileSource();
    }

}
