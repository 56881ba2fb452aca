/*
 * Fills article and label placeholders in a template with values from a ZplParserContext, one
 * fixed token at a time. Each pass works on the text the previous pass produced. Most article
 * fields turn a null into an empty string before substitution, and the serial and EPC hex passes
 * run last. Because the passes are chained, a value that contains a later token such as <code> is
 * itself rewritten by that later pass.
 */
package app.label.tags;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import zpl.template.ZplParserContext;

import java.util.Locale;
import java.util.regex.Matcher;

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
        // The tokens are literal strings without regex metacharacters, and each replace call
        // rewrites every occurrence, not just the first.
        String result = new Regex("<name>").replace(replaced, Matcher.quoteReplacement(context.getArticle().getName()));

        Regex skuCodeTag = new Regex("<skucode>");
        String skuCode = context.getArticle().getSkuCode();
        if (skuCode == null) {
            skuCode = "";
        }
        // A null skuCode leaves no trace: <skucode> becomes empty rather than the text null.
        result = skuCodeTag.replace(result, Matcher.quoteReplacement(skuCode));

        Regex optionCodeTag = new Regex("<optioncode>");
        String optionCode = context.getArticle().getOptionCode();
        if (optionCode == null) {
            optionCode = "";
        }
        result = optionCodeTag.replace(result, Matcher.quoteReplacement(optionCode));

        Regex codeTag = new Regex("<code>");
        String code = context.getArticle().getCode();
        if (code == null) {
            code = "";
        }
        // <code> runs after <skucode> and <optioncode>, whose tokens do not contain the literal
        // text <code>, so each of the three is filled only from its own field.
        result = codeTag.replace(result, Matcher.quoteReplacement(code));

        Regex colorTag = new Regex("<color>");
        String color = context.getArticle().getColor();
        if (color == null) {
            color = "";
        }
        result = colorTag.replace(result, Matcher.quoteReplacement(color));

        // <option> runs after <optioncode>, and the two tokens differ before the closing bracket,
        // so neither pass touches the other's token.
        result = new Regex("<option>").replace(result, Matcher.quoteReplacement(context.getArticle().getOption()));

        Regex departmentTag = new Regex("<department>");
        String department = context.getArticle().getDepartment();
        if (department == null) {
            department = "";
        }
        result = departmentTag.replace(result, Matcher.quoteReplacement(department));

        Regex categoryTag = new Regex("<category>");
        String category = context.getArticle().getCategory();
        if (category == null) {
            category = "";
        }
        result = categoryTag.replace(result, Matcher.quoteReplacement(category));

        // The literal <category> does not occur inside <refillcategory>, so the earlier category
        // pass leaves this token intact.
        Regex refillCategoryTag = new Regex("<refillcategory>");
        String refillCategory = context.getArticle().getRefillCategory();
        if (refillCategory == null) {
            refillCategory = "";
        }
        result = refillCategoryTag.replace(result, Matcher.quoteReplacement(refillCategory));

        Regex styleTag = new Regex("<style>");
        String style = context.getArticle().getStyle();
        if (style == null) {
            style = "";
        }
        result = styleTag.replace(result, Matcher.quoteReplacement(style));

        Regex genderTag = new Regex("<gender>");
        String gender = context.getArticle().getGender();
        if (gender == null) {
            gender = "";
        }
        result = genderTag.replace(result, Matcher.quoteReplacement(gender));

        Regex ageGroupTag = new Regex("<agegroup>");
        String ageGroup = context.getArticle().getAgeGroup();
        if (ageGroup == null) {
            ageGroup = "";
        }
        result = ageGroupTag.replace(result, Matcher.quoteReplacement(ageGroup));

        Regex seasonTag = new Regex("<season>");
        String season = context.getArticle().getSeason();
        if (season == null) {
            season = "";
        }
        result = seasonTag.replace(result, Matcher.quoteReplacement(season));

        Regex brandTag = new Regex("<brand>");
        String brand = context.getArticle().getBrand();
        if (brand == null) {
            brand = "";
        }
        result = brandTag.replace(result, Matcher.quoteReplacement(brand));

        Regex supplierTag = new Regex("<supplier>");
        String supplier = context.getArticle().getSupplier();
        if (supplier == null) {
            supplier = "";
        }
        result = supplierTag.replace(result, Matcher.quoteReplacement(supplier));

        Regex fabricTag = new Regex("<fabric>");
        String fabric = context.getArticle().getFabric();
        if (fabric == null) {
            fabric = "";
        }
        result = fabricTag.replace(result, Matcher.quoteReplacement(fabric));

        Regex custom1Tag = new Regex("<custom1>");
        String custom1 = context.getArticle().getCustom1();
        if (custom1 == null) {
            custom1 = "";
        }
        // The three custom tokens differ only in their digit, and each is matched whole, so
        // <custom1> never consumes part of <custom2> or <custom3>.
        result = custom1Tag.replace(result, Matcher.quoteReplacement(custom1));

        Regex custom2Tag = new Regex("<custom2>");
        String custom2 = context.getArticle().getCustom2();
        if (custom2 == null) {
            custom2 = "";
        }
        result = custom2Tag.replace(result, Matcher.quoteReplacement(custom2));

        Regex custom3Tag = new Regex("<custom3>");
        String custom3 = context.getArticle().getCustom3();
        if (custom3 == null) {
            custom3 = "";
        }
        result = custom3Tag.replace(result, Matcher.quoteReplacement(custom3));

        // The serial is turned into text with String.valueOf and inserted without
        // quoteReplacement.
        result = new Regex("<serial>").replace(result, String.valueOf(context.getSerial()));

        Regex epcHexTag = new Regex("<epchex>");
        String epcHex = context.getEpcHex();
        // Upper-casing with Locale.ROOT keeps the result independent of the device language; for
        // example, 30a1f0 becomes 30A1F0. A null EPC gives an empty string.
        if (epcHex == null || (epcHex = epcHex.toUpperCase(Locale.ROOT)) == null) {
            epcHex = "";
        }
        // As the last pass, the EPC value is never rewritten by another token here; like the
        // serial, it is inserted without quoting.
        return epcHexTag.replace(result, epcHex);
    }
}
