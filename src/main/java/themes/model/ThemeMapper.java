/*
 * Static converters from the data layer's theme types to the app's theme models. toThemeModels
 * maps each Theme through toThemeModel, which converts its mode with toThemeMode and its resource
 * list with toResourceModels. toResourceModels in turn maps each resource through toResourceModel
 * and toMimeType. Each enum mapping is one-to-one, and a value with no case throws
 * NoWhenBranchMatchedException instead of falling back to UNKNOWN.
 */
package themes.model;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.themes.Theme;
import com.galneto.retail.data.themes.ThemeMimeType;
import com.galneto.retail.data.themes.ThemeMode;
import com.galneto.retail.data.themes.ThemeResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Has only static members, so it is used without creating an instance.
 */
public abstract class ThemeMapper {

   public static final ResourceMimeType toMimeType(ThemeMimeType type) {
      Intrinsics.checkNotNullParameter(type, "<this>");
      ResourceMimeType mimeType;
      switch (type) {
         case VIDEO:
            mimeType = ResourceMimeType.VIDEO;
            break;
         case IMAGE:
            mimeType = ResourceMimeType.IMAGE;
            break;
         case UNKNOWN:
            mimeType = ResourceMimeType.UNKNOWN;
            break;
         // Reached only by a ThemeMimeType constant without a case above; the call then throws
         // instead of returning a value.
         default:
            throw new NoWhenBranchMatchedException();
      }

      return mimeType;
   }

   /**
    * url and checksum pass through unchanged, and ThemeResourceModel throws if either is null.
    */
   public static final ThemeResourceModel toResourceModel(ThemeResource resource) {
      Intrinsics.checkNotNullParameter(resource, "<this>");
      String url = resource.getUrl();
      ResourceMimeType mimeType = toMimeType(resource.getMimeType());
      String checksum = resource.getChecksum();
      return new ThemeResourceModel(url, mimeType, checksum);
   }

   public static final ThemeMode2 toThemeMode(ThemeMode mode) {
      Intrinsics.checkNotNullParameter(mode, "<this>");
      ThemeMode2 themeMode;
      switch (mode) {
         case DARK:
            themeMode = ThemeMode2.DARK;
            break;
         case LIGHT:
            themeMode = ThemeMode2.LIGHT;
            break;
         case BOTH:
            themeMode = ThemeMode2.BOTH;
            break;
         case UNKNOWN:
            themeMode = ThemeMode2.UNKNOWN;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return themeMode;
   }

   /**
    * Mode and resource list go through the helpers here; name, hash and active pass through
    * unchanged, and ThemeModel throws on a null name or hash.
    */
   public static final ThemeModel toThemeModel(Theme theme) {
      Intrinsics.checkNotNullParameter(theme, "<this>");
      String name = theme.getName();
      String hash = theme.getHash();
      ThemeMode2 mode = toThemeMode(theme.getMode());
      List resources = toResourceModels(theme.getResources());
      boolean active = theme.getActive();
      return new ThemeModel(name, hash, mode, active, resources);
   }

   /**
    * Maps resources in order into a new list presized from the input, so an empty input gives an
    * empty list.
    */
   public static final List toResourceModels(List resources) {
      Intrinsics.checkNotNullParameter(resources, "<this>");
      Iterable items = resources;
      Collection resourceModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

      for(Object item : items) {
         ThemeResource resource = (ThemeResource)item;
         ThemeResourceModel resourceModel = toResourceModel(resource);
         resourceModels.add(resourceModel);
      }

      return (List)resourceModels;
   }

   public static final List toThemeModels(List themes) {
      Intrinsics.checkNotNullParameter(themes, "<this>");
      Iterable items = themes;
      Collection themeModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

      for(Object item : items) {
         Theme theme = (Theme)item;
         ThemeModel themeModel = toThemeModel(theme);
         themeModels.add(themeModel);
      }

      return (List)themeModels;
   }
}
