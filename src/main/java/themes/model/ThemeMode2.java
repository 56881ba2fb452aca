package themes.model;

import Hk.a_2;
import Hk.b_2;

/**
 * ThemeMapper.toThemeMode maps each ThemeMode constant onto the same name here.
 */
public enum ThemeMode2 {
   LIGHT,
   DARK,
   BOTH,
   UNKNOWN;

   private static final a_2 entries = b_2.a(values());
}
