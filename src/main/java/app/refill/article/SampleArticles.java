/*
 * Supplies one fixed RefillListSectionModel for previews: an article, a from/to location pair and
 * two size rows, XL and L. Every call returns the same instance, built once when the class loads.
 */
package app.refill.article;

import kotlin.collections.CollectionsKt;

import refill.RefillListArticleModel;
import refill.EvveVex;
import refill.RefillListSectionModel;
import refill.RefillLocations;

public abstract class SampleArticles {
   private static final RefillListSectionModel SAMPLE_DATA = new RefillListSectionModel(new EvveVex("123", "Cotton dress", "Green", "123456", "https://api-test.shop.example/article/v1/image?gtin=08715642029631", true, false), new RefillLocations("Shipment with a long long long name ", "Sales floor", 4, 8), CollectionsKt.listOf(new RefillListArticleModel[]{new RefillListArticleModel("XL", (String)null, (String)null, 0, 3, 1, Integer.valueOf(1), (Integer)null, true, 134, null), new RefillListArticleModel("L", (String)null, (String)null, 2, 2, 1, Integer.valueOf(2), (Integer)null, false, 390, null)}));
   
   public static final RefillListSectionModel getSampleData() {
      return SAMPLE_DATA;
   }
}
