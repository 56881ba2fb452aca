package content;

import Ul.e0_2;
import Ul.i0_2;

/**
 * Adds getState to the inherited contracts.
 */
public interface ContentSource extends e0_2, Yl.c_2 {
    i0_2 getState();
}
