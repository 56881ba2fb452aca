package profile.sources;

import Rn.i_2;

/**
 * Supplies a primary and a fallback i_2 value.
 */
public interface ProfileSource {

    i_2 getPrimary();

    i_2 getFallback();
}
