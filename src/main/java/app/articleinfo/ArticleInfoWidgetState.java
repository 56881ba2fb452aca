/*
 * Models the states an article info widget can be in: two stateless singletons, Idle and Empty,
 * and a Success state carrying the article's display data. Success holds a title, the set of
 * properties to show, two flags for the more-info button and assign status, twenty-one optional
 * text fields and the RFID tagging method. Callers pick a state and compare states by value.
 * Success uses field-by-field equals and hashCode, while Idle and Empty rely on identity, so their
 * INSTANCE fields are the values to use.
 */
package app.articleinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.article.model.Article;

import java.util.Set;

public abstract class ArticleInfoWidgetState {
    /**
     * This constructor is private, so from outside the class body the only way in is the public
     * marker constructor below, which delegates here.
     */
    private ArticleInfoWidgetState() {
    }

    // Called by the nested subclasses; the marker only distinguishes this constructor.
    public ArticleInfoWidgetState(DefaultConstructorMarker constructorMarker) {
        // The marker argument is never read, which is why every nested state can pass null for it.
        this();
    }

    /**
     * The private constructor leaves INSTANCE as the single Idle object. Since equals is not
     * overridden, comparisons are by identity, which works because of that single instance.
     */
    public static final class Idle extends ArticleInfoWidgetState {
        /**
         * Created eagerly during class initialisation, so it exists before any caller reads it.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    /**
     * Uses the same singleton pattern as Idle but is kept distinct from it: Idle and Empty never
     * compare equal, because each only equals itself.
     */
    public static final class Empty extends ArticleInfoWidgetState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    /**
     * Carries everything the widget shows for a found article. Instances are immutable value
     * objects: equals, hashCode and toString cover all twenty-six fields in declaration order. Two
     * Success states built from the same data are interchangeable, and changing any one field
     * makes them unequal.
     */
    public static final class Success extends ArticleInfoWidgetState {
        /**
         * Held as an int, compared with != and hashed through Integer.hashCode.
         */
        private final int title;
        /**
         * A raw Set with no element type, and one of only two fields checked for null. It is
         * compared by content through its own equals, so two sets holding the same elements give
         * equal states whatever their implementation class.
         */
        private final Set propertiesToShow;
        /**
         * This flag and showAssignStatus below both feed equals and hashCode, so toggling either
         * one produces a state unequal to the previous one.
         */
        private final boolean showMoreInfoButton;
        private final boolean showAssignStatus;
        /**
         * This field and the twenty String fields after it, up to custom3, may all be null. The
         * constructor does not check them, equals compares them null-safely, and hashCode maps a
         * null to 0.
         */
        private final String name;
        private final String size;
        private final String code;
        private final String department;
        private final String category;
        private final String brand;
        private final String price;
        private final String season;
        private final String optionCode;
        private final String skuCode;
        private final String color;
        private final String refillCategory;
        private final String gender;
        private final String ageGroup;
        private final String style;
        private final String fabric;
        private final String supplier;
        private final String companyPrefixLength;
        private final String custom1;
        private final String custom2;
        private final String custom3;
        /**
         * Must not be null. The constructor checks it, and both hashCode and equals depend on
         * that: hashCode is called on it directly and equality uses == rather than equals.
         */
        private final Article.RfidTaggedMethod rfidTaggedMethod;

        /**
         * Only propertiesToShow and rfidTaggedMethod are null-checked, in that order, before any
         * field is assigned, so a null for either fails before the object exists. Argument order
         * must match the field list exactly, since many adjacent parameters are Strings and a swap
         * compiles silently.
         */
        public Success(int title, Set propertiesToShow, boolean showMoreInfoButton, boolean showAssignStatus, String name, String size, String code, String department, String category, String brand, String price, String season, String optionCode, String skuCode, String color, String refillCategory, String gender, String ageGroup, String style, String fabric, String supplier, String companyPrefixLength, String custom1, String custom2, String custom3, Article.RfidTaggedMethod rfidTaggedMethod) {
            super(null);
            Intrinsics.checkNotNullParameter(propertiesToShow, "propertiesToShow");
            Intrinsics.checkNotNullParameter(rfidTaggedMethod, "rfidTaggedMethod");
            this.title = title;
            this.propertiesToShow = propertiesToShow;
            this.showMoreInfoButton = showMoreInfoButton;
            this.showAssignStatus = showAssignStatus;
            this.name = name;
            this.size = size;
            this.code = code;
            this.department = department;
            this.category = category;
            this.brand = brand;
            this.price = price;
            this.season = season;
            this.optionCode = optionCode;
            this.skuCode = skuCode;
            this.color = color;
            this.refillCategory = refillCategory;
            this.gender = gender;
            this.ageGroup = ageGroup;
            this.style = style;
            this.fabric = fabric;
            this.supplier = supplier;
            this.companyPrefixLength = companyPrefixLength;
            this.custom1 = custom1;
            this.custom2 = custom2;
            this.custom3 = custom3;
            this.rfidTaggedMethod = rfidTaggedMethod;
        }

        public final String getAgeGroup() {
            return this.ageGroup;
        }

        public final String getBrand() {
            return this.brand;
        }

        public final String getCategory() {
            return this.category;
        }

        public final String getCode() {
            return this.code;
        }

        public final String getColor() {
            return this.color;
        }

        public final String getCompanyPrefixLength() {
            return this.companyPrefixLength;
        }

        public final String getCustom1() {
            return this.custom1;
        }

        public final String getCustom2() {
            return this.custom2;
        }

        @Override
        public boolean equals(Object other) {
            // The identity shortcut avoids comparing all twenty-six fields when a state is
            // compared with itself.
            if (this == other) {
                return true;
            } else if (!(other instanceof ArticleInfoWidgetState.Success)) {
                return false;
            } else {
                ArticleInfoWidgetState.Success that = (ArticleInfoWidgetState.Success)other;
                // Fields are checked in declaration order, primitives with != and references
                // null-safely. The first mismatch returns false, so later fields are not read.
                if (this.title != that.title) {
                    return false;
                } else if (!Intrinsics.areEqual(this.propertiesToShow, that.propertiesToShow)) {
                    return false;
                } else if (this.showMoreInfoButton != that.showMoreInfoButton) {
                    return false;
                } else if (this.showAssignStatus != that.showAssignStatus) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.size, that.size)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.code, that.code)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.department, that.department)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.category, that.category)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.brand, that.brand)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.price, that.price)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.season, that.season)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.optionCode, that.optionCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.skuCode, that.skuCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.color, that.color)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.refillCategory, that.refillCategory)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.gender, that.gender)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.ageGroup, that.ageGroup)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.style, that.style)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.fabric, that.fabric)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.supplier, that.supplier)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.companyPrefixLength, that.companyPrefixLength)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.custom1, that.custom1)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.custom2, that.custom2)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.custom3, that.custom3)) {
                    return false;
                } else {
                    // The last field is compared by reference with ==, so equality here depends on
                    // each rfidTaggedMethod value being a single shared instance.
                    return this.rfidTaggedMethod == that.rfidTaggedMethod;
                }
            }
        }

        public final String getFabric() {
            return this.fabric;
        }

        public final String getGender() {
            return this.gender;
        }

        public final String getCustom3() {
            return this.custom3;
        }

        @Override
        public int hashCode() {
            // Runs a 31-based fold over all fields in the order equals checks them, with a null
            // text field counting as 0, so equal states always hash equally.
            int titleHash = Integer.hashCode(this.title);
            // propertiesToShow is hashed without a null guard, relying on the constructor's check.
            int result = titleHash * 31 + this.propertiesToShow.hashCode();
            result = result * 31 + Boolean.hashCode(this.showMoreInfoButton);
            result = result * 31 + Boolean.hashCode(this.showAssignStatus);
            // The text fields below are unrolled by hand. Each step adds the previous field's hash
            // and multiplies by 31 in one line, which equals result * 31 + hash repeated per
            // field.
            String value = this.name;
            int valueHash;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.name.hashCode();
            }

            // For example, with result R after the flags and a null name, this yields (R * 31 + 0)
            // * 31, ready for size's hash to be added next.
            result = (result * 31 + valueHash) * 31;
            value = this.size;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.size.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.code;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.code.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.department;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.department.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.category;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.category.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.brand;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.brand.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.price;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.price.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.season;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.season.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.optionCode;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.optionCode.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.skuCode;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.skuCode.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.color;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.color.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.refillCategory;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.refillCategory.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.gender;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.gender.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.ageGroup;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.ageGroup.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.style;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.style.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.fabric;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.fabric.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.supplier;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.supplier.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.companyPrefixLength;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.companyPrefixLength.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.custom1;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.custom1.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.custom2;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.custom2.hashCode();
            }

            result = (result + valueHash) * 31;
            value = this.custom3;
            if (value == null) {
                valueHash = 0;
            } else {
                valueHash = this.custom3.hashCode();
            }

            // Adds custom3's hash, then does the final multiply before adding rfidTaggedMethod's
            // hash. That hash has no null guard because the constructor rejects null, and any int
            // overflow simply wraps.
            return (result + valueHash) * 31 + this.rfidTaggedMethod.hashCode();
        }

        public final String getOptionCode() {
            return this.optionCode;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPrice() {
            return this.price;
        }

        /**
         * Returns the stored reference, with no copy made here. If that set is mutable, changing
         * it alters this state's equals and hashCode results.
         */
        public final Set getPropertiesToShow() {
            return this.propertiesToShow;
        }

        public final String getRefillCategory() {
            return this.refillCategory;
        }

        /**
         * Never null, by the constructor check.
         */
        public final Article.RfidTaggedMethod getRfidTaggedMethod() {
            return this.rfidTaggedMethod;
        }

        public final String getSeason() {
            return this.season;
        }

        public final boolean getShowAssignStatus() {
            return this.showAssignStatus;
        }

        public final boolean getShowMoreInfoButton() {
            return this.showMoreInfoButton;
        }

        @Override
        public String toString() {
            // Fields are copied into locals before the single concatenation. A null text field
            // prints as the word null, and the set and rfidTaggedMethod print through their own
            // toString.
            int title = this.title;
            Set propertiesToShow = this.propertiesToShow;
            boolean showMoreInfoButton = this.showMoreInfoButton;
            boolean showAssignStatus = this.showAssignStatus;
            String name = this.name;
            String size = this.size;
            String code = this.code;
            String department = this.department;
            String category = this.category;
            String brand = this.brand;
            String price = this.price;
            String season = this.season;
            String optionCode = this.optionCode;
            String skuCode = this.skuCode;
            String color = this.color;
            String refillCategory = this.refillCategory;
            String gender = this.gender;
            String ageGroup = this.ageGroup;
            String style = this.style;
            String fabric = this.fabric;
            String supplier = this.supplier;
            String companyPrefixLength = this.companyPrefixLength;
            String custom1 = this.custom1;
            String custom2 = this.custom2;
            String custom3 = this.custom3;
            Article.RfidTaggedMethod rfidTaggedMethod = this.rfidTaggedMethod;
            // The output lists every field in declaration order under the nested name Success,
            // without the outer class name.
            return "Success(title=" + title + ", propertiesToShow=" + propertiesToShow + ", showMoreInfoButton=" + showMoreInfoButton + ", showAssignStatus=" + showAssignStatus + ", name=" + name + ", size=" + size + ", code=" + code + ", department=" + department + ", category=" + category + ", brand=" + brand + ", price=" + price + ", season=" + season + ", optionCode=" + optionCode + ", skuCode=" + skuCode + ", color=" + color + ", refillCategory=" + refillCategory + ", gender=" + gender + ", ageGroup=" + ageGroup + ", style=" + style + ", fabric=" + fabric + ", supplier=" + supplier + ", companyPrefixLength=" + companyPrefixLength + ", custom1=" + custom1 + ", custom2=" + custom2 + ", custom3=" + custom3 + ", rfidTaggedMethod=" + rfidTaggedMethod + ")";
        }

        public final String getDepartment() {
            return this.department;
        }

        public final String getSize() {
            return this.size;
        }

        public final String getSkuCode() {
            return this.skuCode;
        }

        public final String getStyle() {
            return this.style;
        }

        public final String getSupplier() {
            return this.supplier;
        }

        public final int getTitle() {
            return this.title;
        }
    }
}
