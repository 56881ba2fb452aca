/*
 * createPropertyViewModel handles one row of data: it checks its arguments, gets the label
 * resource from getPropertyLabelResId, then the text from getPropertyValue, and wraps both in an
 * ArticleInfoWidgetPropertyModel. createPropertyViews works on the layout side and shares no data
 * with those methods: for a slot number it returns a new pair made of two existing text views from
 * a CheckoutSummaryBinding. Both private switches cover the same 21 properties, and there are 21
 * slots. The object has no fields, so each result depends only on the arguments passed in.
 */
package com.galneto.retail.dravavex.widget.article.info;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceIds2;


import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.databinding.CheckoutSummaryBinding;

import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetPropertyModel;
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps each ArticleInfoWidgetProperty to its label resource and its text in a Success state. It also
 * maps numbered layout slots to their title and value text views.
 */
public final class ArticleInfoMapper {

    /**
     * The one shared instance. The private constructor keeps any other from being made.
     */
    public static final ArticleInfoMapper instance = new ArticleInfoMapper();
    private ArticleInfoMapper() { }

    /**
     * Returns the string resource used as the row label. Every ArticleInfoWidgetProperty constant needs
     * a case here. A constant added to the enum without one compiles but throws
     * NoWhenBranchMatchedException at runtime. A null property makes the switch throw
     * NullPointerException.
     */
    private int getPropertyLabelResId(ArticleInfoWidgetProperty property) {
        int labelResId;
        // The cases are in the same order as in getPropertyValue, so the two switches can be
        // checked line by line when a property is added or removed.
        switch (property) {
            case NAME:
                labelResId = ResourceIds2.article3_article_details_key_name;
                break;
            case SIZE:
                labelResId = ResourceIds2.article3_article_details_key_size;
                break;
            case CODE:
                labelResId = ResourceIds2.article3_article_details_key_code;
                break;
            case DEPARTMENT:
                labelResId = ResourceIds2.article3_article_details_key_department;
                break;
            case CATEGORY:
                labelResId = ResourceIds2.article3_article_details_key_category;
                break;
            case BRAND:
                labelResId = ResourceIds2.article3_article_details_key_brand;
                break;
            case PRICE:
                labelResId = ResourceIds2.article3_article_details_key_price;
                break;
            case SEASON:
                labelResId = ResourceIds2.article3_article_details_key_season;
                break;
            // OPTION_CODE takes its label from Article_color, not from an
            // article3_article_details_key resource. COLOR, a few cases below, has its own
            // article3_article_details_key_color. The two rows therefore show different label
            // resources.
            case OPTION_CODE:
                labelResId = ResourceIds2.Article_color;
                break;
            case SKU_CODE:
                labelResId = ResourceIds2.article3_article_details_key_sku_code;
                break;
            case COLOR:
                labelResId = ResourceIds2.article3_article_details_key_color;
                break;
            case REFILL_CATEGORY:
                labelResId = ResourceIds2.article3_article_details_key_refill_category;
                break;
            case GENDER:
                labelResId = ResourceIds2.article3_article_details_key_gender;
                break;
            case AGE_GROUP:
                labelResId = ResourceIds2.article3_article_details_key_age_group;
                break;
            case STYLE:
                labelResId = ResourceIds2.article3_article_details_key_style;
                break;
            case FABRIC:
                labelResId = ResourceIds2.article3_article_details_key_fabric;
                break;
            case SUPPLIER:
                labelResId = ResourceIds2.article3_article_details_key_supplier;
                break;
            case COMPANY_PREFIX_LENGTH:
                labelResId = ResourceIds2.article3_article_details_key_company_prefix_length;
                break;
            case CUSTOM_1:
                labelResId = ResourceIds2.article3_article_details_key_custom1;
                break;
            case CUSTOM_2:
                labelResId = ResourceIds2.article3_article_details_key_custom2;
                break;
            case CUSTOM_3:
                labelResId = ResourceIds2.article3_article_details_key_custom3;
                break;
            // labelResId is assigned only inside the cases. Java's definite-assignment check
            // accepts the return below only because this branch ends by throwing.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return labelResId;
    }

    /**
     * Returns the string from the one getter of viewState that matches property, with no
     * formatting or fallback applied here. Each case must agree with getPropertyLabelResId for the
     * same constant, or a row would show one property's label beside another's value. CUSTOM_2,
     * for example, reads getCustom2 here and uses article3_article_details_key_custom2 there. As
     * in the label switch, a null property makes the switch throw NullPointerException.
     */
    private String getPropertyValue(ArticleInfoWidgetProperty property, ArticleInfoWidgetViewState.Success viewState) {
        String s;
        // Example: SKU_CODE returns viewState.getSkuCode(), which createPropertyViewModel pairs
        // with article3_article_details_key_sku_code.
        switch (property) {
            case NAME:
                s = viewState.getName();
                break;
            case SIZE:
                s = viewState.getSize();
                break;
            case CODE:
                s = viewState.getCode();
                break;
            case DEPARTMENT:
                s = viewState.getDepartment();
                break;
            case CATEGORY:
                s = viewState.getCategory();
                break;
            case BRAND:
                s = viewState.getBrand();
                break;
            case PRICE:
                s = viewState.getPrice();
                break;
            case SEASON:
                s = viewState.getSeason();
                break;
            case OPTION_CODE:
                s = viewState.getOptionCode();
                break;
            case SKU_CODE:
                s = viewState.getSkuCode();
                break;
            case COLOR:
                s = viewState.getColor();
                break;
            case REFILL_CATEGORY:
                s = viewState.getRefillCategory();
                break;
            case GENDER:
                s = viewState.getGender();
                break;
            case AGE_GROUP:
                s = viewState.getAgeGroup();
                break;
            case STYLE:
                s = viewState.getStyle();
                break;
            case FABRIC:
                s = viewState.getFabric();
                break;
            case SUPPLIER:
                s = viewState.getSupplier();
                break;
            case COMPANY_PREFIX_LENGTH:
                s = viewState.getCompanyPrefixLength();
                break;
            case CUSTOM_1:
                s = viewState.getCustom1();
                break;
            case CUSTOM_2:
                s = viewState.getCustom2();
                break;
            case CUSTOM_3:
                s = viewState.getCustom3();
                break;
            // Here too the throw is what lets s be returned, since this path never assigns it.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return s;
    }

    /**
     * Slots are numbered from 1. Index 5, for example, gives binding.detailText33 paired with
     * binding.detailText34. Only 1 to 21 are valid. 0, negative numbers and anything above 21
     * throw IllegalArgumentException. Adding a slot takes a new title and value view in the
     * layout, a new case here, and a higher PLACEHOLDER_COUNT.
     */
    public final ArticleInfoWidgetFragment.TitleAndValueTextViewPair createPropertyViews(CheckoutSummaryBinding binding, int index) {
        // The binding is checked here, and each view read below is checked again with names like
        // property1Title in the message. A layout whose binding field is null for a slot fails on
        // that slot's name.
        Intrinsics.checkNotNullParameter(binding, "binding");
        ArticleInfoWidgetFragment.TitleAndValueTextViewPair titleAndValueTextViewPair;
        // Slot numbers do not follow the view numbers in order. In each pair the lower-numbered
        // view is the title and the next one is the value. Slot 1 uses detailText21 and 22. Slots
        // 2 to 9 use views 2n+23 and 2n+24, so slot 9 gets detailText41 and 42. Across all cases,
        // detailText1 to detailText42 are each used exactly once, so no two slots share a view.
        switch (index) {
            case 1:
                // This local is declared in case 1, but a switch body is one scope in Java, so the
                // later cases reuse it and assign it before each read. Removing or moving case 1
                // takes the declaration with it, and the other cases stop compiling.
                TypeFacedTextView TypeFacedTextView = binding.detailText21;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property1Title");
                // The title view is kept in its own local before the shared variable is
                // overwritten with the value view.
                TypeFacedTextView property1Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText22;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property1Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property1Title, TypeFacedTextView);
                break;
            case 2:
                TypeFacedTextView = binding.detailText27;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property2Title");
                TypeFacedTextView property2Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText28;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property2Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property2Title, TypeFacedTextView);
                break;
            case 3:
                TypeFacedTextView = binding.detailText29;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property3Title");
                TypeFacedTextView property3Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText30;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property3Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property3Title, TypeFacedTextView);
                break;
            case 4:
                TypeFacedTextView = binding.detailText31;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property4Title");
                TypeFacedTextView property4Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText32;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property4Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property4Title, TypeFacedTextView);
                break;
            case 5:
                TypeFacedTextView = binding.detailText33;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property5Title");
                TypeFacedTextView property5Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText34;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property5Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property5Title, TypeFacedTextView);
                break;
            case 6:
                TypeFacedTextView = binding.detailText35;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property6Title");
                TypeFacedTextView property6Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText36;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property6Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property6Title, TypeFacedTextView);
                break;
            case 7:
                TypeFacedTextView = binding.detailText37;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property7Title");
                TypeFacedTextView property7Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText38;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property7Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property7Title, TypeFacedTextView);
                break;
            case 8:
                TypeFacedTextView = binding.detailText39;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property8Title");
                TypeFacedTextView property8Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText40;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property8Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property8Title, TypeFacedTextView);
                break;
            case 9:
                TypeFacedTextView = binding.detailText41;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property9Title");
                TypeFacedTextView property9Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText42;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property9Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property9Title, TypeFacedTextView);
                break;
            // From slot 10 the pairs restart at detailText1. Slots 10 to 19 use views 2n-19 and
            // 2n-18, so slot 12 gets detailText5 and 6, and slot 19 gets detailText19 and 20.
            case 10:
                TypeFacedTextView = binding.detailText1;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property10Title");
                TypeFacedTextView property10Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText2;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property10Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property10Title, TypeFacedTextView);
                break;
            case 11:
                TypeFacedTextView = binding.detailText3;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property11Title");
                TypeFacedTextView property11Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText4;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property11Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property11Title, TypeFacedTextView);
                break;
            case 12:
                TypeFacedTextView = binding.detailText5;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property12Title");
                TypeFacedTextView property12Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText6;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property12Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property12Title, TypeFacedTextView);
                break;
            case 13:
                TypeFacedTextView = binding.detailText7;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property13Title");
                TypeFacedTextView property13Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText8;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property13Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property13Title, TypeFacedTextView);
                break;
            case 14:
                TypeFacedTextView = binding.detailText9;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property14Title");
                TypeFacedTextView property14Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText10;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property14Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property14Title, TypeFacedTextView);
                break;
            case 15:
                TypeFacedTextView = binding.detailText11;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property15Title");
                TypeFacedTextView property15Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText12;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property15Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property15Title, TypeFacedTextView);
                break;
            case 16:
                TypeFacedTextView = binding.detailText13;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property16Title");
                TypeFacedTextView property16Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText14;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property16Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property16Title, TypeFacedTextView);
                break;
            case 17:
                TypeFacedTextView = binding.detailText15;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property17Title");
                TypeFacedTextView property17Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText16;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property17Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property17Title, TypeFacedTextView);
                break;
            case 18:
                TypeFacedTextView = binding.detailText17;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property18Title");
                TypeFacedTextView property18Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText18;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property18Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property18Title, TypeFacedTextView);
                break;
            case 19:
                TypeFacedTextView = binding.detailText19;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property19Title");
                TypeFacedTextView property19Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText20;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property19Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property19Title, TypeFacedTextView);
                break;
            // Slots 20 and 21 take detailText23 to 26, the views skipped between slot 1, which
            // ends at 22, and slot 2, which starts at 27. Slot 20 uses 23 and 24, and slot 21 uses
            // 25 and 26.
            case 20:
                TypeFacedTextView = binding.detailText23;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property20Title");
                TypeFacedTextView property20Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText24;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property20Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property20Title, TypeFacedTextView);
                break;
            case 21:
                TypeFacedTextView = binding.detailText25;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property21Title");
                TypeFacedTextView property21Title = TypeFacedTextView;
                TypeFacedTextView = binding.detailText26;
                Intrinsics.checkNotNullExpressionValue(TypeFacedTextView, "property21Value");
                titleAndValueTextViewPair = new ArticleInfoWidgetFragment.TitleAndValueTextViewPair(property21Title, TypeFacedTextView);
                break;
            // Reached by 0, by negative numbers and by 22 or more alike. The message is fixed and
            // does not include the index that was passed.
            default:
                throw new IllegalArgumentException("We need more placeholders in the layout! Also up the PLACEHOLDER_COUNT when doing so.");
        }
        // Every path that gets here has assigned the pair, since the default case throws. A new
        // pair object is built on each call, so two calls for the same slot return distinct pairs
        // over the same two views.
        return titleAndValueTextViewPair;
    }

    /**
     * Both arguments are checked before either switch runs, so a null property fails here, not
     * inside a switch. The parameter type admits only a Success state, so a caller holding any
     * other view state cannot reach this method with it.
     */
    public final ArticleInfoWidgetPropertyModel createPropertyViewModel(ArticleInfoWidgetProperty property, ArticleInfoWidgetViewState.Success viewState) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        // Java evaluates arguments left to right, so the label lookup runs before the value
        // lookup, and a constant missing from both switches fails in getPropertyLabelResId.
        // Example: COLOR gives a model holding article3_article_details_key_color and the string
        // from viewState.getColor().
        return new ArticleInfoWidgetPropertyModel(getPropertyLabelResId(property), getPropertyValue(property, viewState));
    }
}
