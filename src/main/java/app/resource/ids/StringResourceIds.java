/*
 * Holds string resource ids as public static, non-final ints in two groups. The numeric-named
 * fields are set by the static block to the number in their own name. The named fields are copied
 * from R.string when the class first initialises. Because none of them is final, none is a
 * compile-time constant. Readers therefore see the field's current value rather than a value
 * inlined at compile time, and any code can overwrite it.
 */
package app.resource.ids;

import com.galneto.retail.dravavex.R;

public abstract class StringResourceIds {
   /**
    * Each of these twenty-four fields holds exactly the number in its name once the class is
    * initialised. For example, resourceId2131886326 holds 2131886326.
    */
   public static int resourceId2131886326;
   public static int resourceId2131886430;
   public static int resourceId2131886431;
   public static int resourceId2131886505;
   public static int resourceId2131886568;
   public static int resourceId2131886656;
   public static int resourceId2131886695;
   public static int resourceId2131886720;
   public static int resourceId2131886721;
   public static int resourceId2131886728;
   public static int resourceId2131886991;
   public static int resourceId2131886992;
   public static int resourceId2131886994;
   public static int resourceId2131887261;
   public static int resourceId2131887262;
   public static int resourceId2131887263;
   public static int resourceId2131887264;
   public static int resourceId2131887265;
   public static int resourceId2131887284;
   public static int resourceId2131887471;
   public static int resourceId2131887582;
   public static int resourceId2131887628;
   public static int resourceId2131887638;
   public static int resourceId2131887930;

   static {
      // Static initialisers run in textual order, so this block finishes before the named fields
      // below are assigned. Neither group reads the other, so swapping the two groups would change
      // no value.
      StringResourceIds.resourceId2131886326 = 2131886326;
      StringResourceIds.resourceId2131886430 = 2131886430;
      StringResourceIds.resourceId2131886431 = 2131886431;
      StringResourceIds.resourceId2131886505 = 2131886505;
      StringResourceIds.resourceId2131886568 = 2131886568;
      StringResourceIds.resourceId2131886656 = 2131886656;
      StringResourceIds.resourceId2131886695 = 2131886695;
      StringResourceIds.resourceId2131886720 = 2131886720;
      StringResourceIds.resourceId2131886721 = 2131886721;
      StringResourceIds.resourceId2131886728 = 2131886728;
      StringResourceIds.resourceId2131886991 = 2131886991;
      StringResourceIds.resourceId2131886992 = 2131886992;
      StringResourceIds.resourceId2131886994 = 2131886994;
      StringResourceIds.resourceId2131887261 = 2131887261;
      StringResourceIds.resourceId2131887262 = 2131887262;
      StringResourceIds.resourceId2131887263 = 2131887263;
      StringResourceIds.resourceId2131887264 = 2131887264;
      StringResourceIds.resourceId2131887265 = 2131887265;
      StringResourceIds.resourceId2131887284 = 2131887284;
      StringResourceIds.resourceId2131887471 = 2131887471;
      StringResourceIds.resourceId2131887582 = 2131887582;
      StringResourceIds.resourceId2131887628 = 2131887628;
      StringResourceIds.resourceId2131887638 = 2131887638;
      StringResourceIds.resourceId2131887930 = 2131887930;
   }

    // Named fields, initialised from the generated R class.
    public static int critical_alert = R.string.critical_alert;
    /**
     * Each named field copies the R.string entry of the same name; for example, critical_notice
     * reads R.string.critical_notice.
     */
    public static int critical_notice = R.string.critical_notice;
    public static int critical_warning = R.string.critical_warning;
    public static int info_alert = R.string.info_alert;
    public static int info_notice = R.string.info_notice;
    public static int info_notice_b = R.string.info_notice_b;
    public static int integer_warning = R.string.integer_warning;
    public static int printer_name_warning = R.string.printer_name_warning;
    public static int printer_offline_warning = R.string.printer_offline_warning;
    public static int reader_name_notice = R.string.reader_name_notice;
    /**
     * The six searchListType fields follow the same pattern, including searchListTypeUnknown.
     */
    public static int searchListTypePriceChangeOrPromotion = R.string.searchListTypePriceChangeOrPromotion;
    public static int searchListTypeProductRecall = R.string.searchListTypeProductRecall;
    public static int searchListTypeReserve = R.string.searchListTypeReserve;
    public static int searchListTypeReturnToWarehouse = R.string.searchListTypeReturnToWarehouse;
    public static int searchListTypeStoreToStoreTransfer = R.string.searchListTypeStoreToStoreTransfer;
    public static int searchListTypeUnknown = R.string.searchListTypeUnknown;
    public static int tappable_warning_a = R.string.tappable_warning_a;
    public static int tappable_warning_b = R.string.tappable_warning_b;
    public static int warning_alert = R.string.warning_alert;
    public static int warning_printer_notice = R.string.warning_printer_notice;
    public static int warning_with_class_filter = R.string.warning_with_class_filter;
    public static int warning_with_excluded_types = R.string.warning_with_excluded_types;
    public static int warning_with_printer_filter_b = R.string.warning_with_printer_filter_b;
    /**
     * A named field added after this one still initialises after the static block, in the order
     * written.
     */
    public static int warning_with_printer_filter_c = R.string.warning_with_printer_filter_c;
}
