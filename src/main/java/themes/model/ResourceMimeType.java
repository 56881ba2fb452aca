package themes.model;

import Hk.a_2;
import Hk.b_2;

/**
 * ThemeMapper maps each ThemeMimeType constant onto the constant of the same name.
 */
public enum ResourceMimeType {
   IMAGE,
   VIDEO,
   UNKNOWN;

   private static final a_2 entries = b_2.a(values());
}
