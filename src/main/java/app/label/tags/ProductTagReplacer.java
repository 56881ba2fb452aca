package app.label.tags;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import zpl.template.ZplParserContext;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Fills article tokens in a label template. Each step rewrites the output of the step before it,
 * so a field value that contains a later token, such as a name holding "<brand>", is filled in as
 * well.
 */
public final class ProductTagReplacer implements TemplateReplacer {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public String replace(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        // Field values are quoted before replacement, so '$' and '\' inside a field value
        // are kept as literal characters. gtin, name and option are
        // used as they are, without the empty-string fallback that the other fields get.
        String replaced = new Regex("<gtin>").replace(template, Matcher.quoteReplacement(context.getArticle().getGtin()));
        String result = new Regex("<name>").replace(replaced, Matcher.quoteReplacement(context.getArticle().getName()));

        Regex regex = new Regex("<skucode>");
        String skuCode = context.getArticle().getSkuCode();
        // A null field becomes "", so the token is removed from the output and neither stays in
        // the template nor prints as "null".
        if (skuCode == null) {
            skuCode = "";
        }
        result = regex.replace(result, Matcher.quoteReplacement(skuCode));

        Regex regex2 = new Regex("<optioncode>");
        String optionCode = context.getArticle().getOptionCode();
        if (optionCode == null) {
            optionCode = "";
        }
        // "<option>" does not match inside "<optioncode>" because of the closing '>', so the order
        // of these two steps does not matter.
        result = regex2.replace(result, Matcher.quoteReplacement(optionCode));

        Regex regex3 = new Regex("<code>");
        String code = context.getArticle().getCode();
        if (code == null) {
            code = "";
        }
        result = regex3.replace(result, Matcher.quoteReplacement(code));

        Regex regex4 = new Regex("<color>");
        String color = context.getArticle().getColor();
        if (color == null) {
            color = "";
        }
        result = regex4.replace(result, Matcher.quoteReplacement(color));

        result = new Regex("<option>").replace(result, Matcher.quoteReplacement(context.getArticle().getOption()));

        Regex regex7 = new Regex("<department>");
        String department = context.getArticle().getDepartment();
        if (department == null) {
            department = "";
        }
        result = regex7.replace(result, Matcher.quoteReplacement(department));

        Regex regex8 = new Regex("<category>");
        String category = context.getArticle().getCategory();
        if (category == null) {
            category = "";
        }
        result = regex8.replace(result, Matcher.quoteReplacement(category));

        Regex regex9 = new Regex("<refillcategory>");
        String refillCategory = context.getArticle().getRefillCategory();
        if (refillCategory == null) {
            refillCategory = "";
        }
        result = regex9.replace(result, Matcher.quoteReplacement(refillCategory));

        Regex regex10 = new Regex("<style>");
        String style = context.getArticle().getStyle();
        if (style == null) {
            style = "";
        }
        result = regex10.replace(result, Matcher.quoteReplacement(style));

        Regex regex11 = new Regex("<gender>");
        String gender = context.getArticle().getGender();
        if (gender == null) {
            gender = "";
        }
        result = regex11.replace(result, Matcher.quoteReplacement(gender));

        Regex regex12 = new Regex("<agegroup>");
        String ageGroup = context.getArticle().getAgeGroup();
        if (ageGroup == null) {
            ageGroup = "";
        }
        result = regex12.replace(result, Matcher.quoteReplacement(ageGroup));

        Regex regex13 = new Regex("<season>");
        String season = context.getArticle().getSeason();
        if (season == null) {
            season = "";
        }
        result = regex13.replace(result, Matcher.quoteReplacement(season));

        Regex regex14 = new Regex("<brand>");
        String brand = context.getArticle().getBrand();
        if (brand == null) {
            brand = "";
        }
        result = regex14.replace(result, Matcher.quoteReplacement(brand));

        Regex regex15 = new Regex("<supplier>");
        String supplier = context.getArticle().getSupplier();
        if (supplier == null) {
            supplier = "";
        }
        result = regex15.replace(result, Matcher.quoteReplacement(supplier));

        Regex regex16 = new Regex("<fabric>");
        String fabric = context.getArticle().getFabric();
        if (fabric == null) {
            fabric = "";
        }
        result = regex16.replace(result, Matcher.quoteReplacement(fabric));

        Regex regex17 = new Regex("<custom1>");
        String custom1 = context.getArticle().getCustom1();
        if (custom1 == null) {
            custom1 = "";
        }
        result = regex17.replace(result, Matcher.quoteReplacement(custom1));

        Regex regex18 = new Regex("<custom2>");
        String custom2 = context.getArticle().getCustom2();
        if (custom2 == null) {
            custom2 = "";
        }
        result = regex18.replace(result, Matcher.quoteReplacement(custom2));

        Regex regex19 = new Regex("<custom3>");
        String custom3 = context.getArticle().getCustom3();
        if (custom3 == null) {
            custom3 = "";
        }
        result = regex19.replace(result, Matcher.quoteReplacement(custom3));

        // The serial is always filled in, because it has no empty fallback.
        result = new Regex("<serial>").replace(result, String.valueOf(context.getSerial()));

        Regex regex21 = new Regex("<epchex>");
        String epcHex = context.getEpcHex();
        // Uses Locale.ROOT so that case mapping does not depend on the device locale. For example,
        // "3034abc1" becomes "3034ABC1".
        if (epcHex == null || (epcHex = epcHex.toUpperCase(Locale.ROOT)) == null) {
            epcHex = "";
        }
        return regex21.replace(result, epcHex);
    }
}
