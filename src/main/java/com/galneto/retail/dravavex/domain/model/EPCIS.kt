/*
 * Groups EPCIS enums. Disposition maps each tag-record state to a definition string, a default
 * flag and string resources for its name and description. The companion offers a hand-written list
 * of dispositions, two filtered copies of it, and fromDefinition, which resolves a string by
 * case-insensitive match. Because enum constants are single shared instances, fromDefinition's
 * write to OTHER.definition is visible to every holder of OTHER.
 */
package com.galneto.retail.dravavex.domain.model

import androidx.annotation.Keep
import domainresources.R

/**
 * Enums related to EPCIS.
 */
class EPCIS {

    /**
     * Disposition of a tag record, identified by its [definition].
     */
    @Keep
    enum class Disposition constructor(
            var definition: String,
            val isDefaultDisposition: Boolean = false,
            val nameResId: Int,
            val descriptionResId: Int) {

        /**
         * ACTIVE sets isDefaultDisposition positionally to true. Entries that use named arguments
         * fall back to false, which leaves ACTIVE, SELLABLE_ACCESSIBLE and SELLABLE_NOT_ACCESSIBLE
         * as the only defaults.
         */
        ACTIVE("urn:epcglobal:cbv:disp:active", true, R.string.disposition_active, R.string.disposition_active_description),
        ARRIVED("http://vendor.example/disp/arrived", nameResId = R.string.disposition_arrived, descriptionResId = R.string.disposition_arrived_description),
        CONTAINER_CLOSED("urn:epcglobal:cbv:disp:container_closed", nameResId = R.string.disposition_container_closed, descriptionResId = R.string.disposition_container_closed_description),
        CUSTOMIZED("http://vendor.example/disp/customized", nameResId = R.string.disposition_customized, descriptionResId = R.string.disposition_customized_description),
        DAMAGED("urn:epcglobal:cbv:disp:damaged", nameResId = R.string.disposition_damaged, descriptionResId = R.string.disposition_damaged_description),
        DESTROYED("urn:epcglobal:cbv:disp:destroyed", nameResId = R.string.disposition_destroyed, descriptionResId = R.string.disposition_destroyed_description),
        EXCLUDED("http://vendor.example/disp/excluded", nameResId = R.string.disposition_excluded, descriptionResId = R.string.disposition_excluded_description),
        FAULTY("http://vendor.example/disp/faulty", nameResId = R.string.disposition_faulty, descriptionResId = R.string.disposition_faulty_description),
        HEMMING("http://vendor.example/disp/hemming", nameResId = R.string.disposition_hemming, descriptionResId = R.string.disposition_hemming_description),
        IN_PROGRESS("urn:epcglobal:cbv:disp:in_progress", nameResId = R.string.disposition_in_progress, descriptionResId = R.string.disposition_in_progress_description),
        IN_SHOWCASE("http://vendor.example/disp/in_showcase", nameResId = R.string.disposition_in_showcase, descriptionResId = R.string.disposition_in_showcase_description),
        IN_TRANSIT("urn:epcglobal:cbv:disp:in_transit", nameResId = R.string.disposition_in_transit, descriptionResId = R.string.disposition_in_transit_description),
        LENT("http://vendor.example/disp/lent", nameResId = R.string.disposition_lent, descriptionResId = R.string.disposition_lent_description),
        MISSING_ARTICLE("http://vendor.example/disp/missing_article", nameResId = R.string.disposition_missing_article, descriptionResId = R.string.disposition_missing_article_description),
        NON_SELLABLE_OTHER("urn:epcglobal:cbv:disp:non_sellable_other", nameResId = R.string.disposition_non_sellable_other, descriptionResId = R.string.disposition_non_sellable_other_description),
        ON_DISPLAY("http://vendor.example/disp/on_display", nameResId = R.string.disposition_on_display, descriptionResId = R.string.disposition_on_display_description),
        ONLINE_SOLD("http://vendor.example/disp/online_sold", nameResId = R.string.disposition_online_sold, descriptionResId = R.string.disposition_online_sold_description),
        /**
         * OTHER's definition is replaced by every lookup that finds no match, so it holds the most
         * recent unmatched input.
         */
        OTHER("", nameResId = R.string.disposition_other, descriptionResId = R.string.disposition_other_description),
        RECEIVED_ORDER("http://vendor.example/disp/received_order", nameResId = R.string.disposition_received_order, descriptionResId = R.string.disposition_received_order_description),
        RETAIL_RESERVED("http://vendor.example/disp/retail_reserved", nameResId = R.string.disposition_retail_reserved, descriptionResId = R.string.disposition_retail_reserved_description),
        RETAIL_RESERVED_FOR_PEAK("http://vendor.example/disp/retail_reserved_for_peak", nameResId = R.string.disposition_retail_reserved_for_peak, descriptionResId = R.string.disposition_retail_reserved_for_peak_description),
        /**
         * SELLABLE_ACCESSIBLE and SELLABLE_NOT_ACCESSIBLE share the same name and description
         * resources, so the UI shows them with identical text.
         */
        SELLABLE_ACCESSIBLE("urn:epcglobal:cbv:disp:sellable_accessible", true,
                R.string.disposition_sellable, R.string.disposition_sellable_description),
        /**
         * Passes false explicitly, so this is not a default disposition.
         */
        SELLABLE_CONTAINER_CLOSED("http://vendor.example/disp/sellable_container_closed", false, R.string.disposition_sellable_container_closed, R.string.disposition_sellable_container_closed_description),
        SELLABLE_NOT_ACCESSIBLE("urn:epcglobal:cbv:disp:sellable_not_accessible", true,
                R.string.disposition_sellable, R.string.disposition_sellable_description),
        /**
         * The constant is SOLD but its definition ends in retail_sold, and lookups go by
         * definition only.
         */
        SOLD("urn:epcglobal:cbv:disp:retail_sold", nameResId = R.string.disposition_sold, descriptionResId = R.string.disposition_sold_description),
        UNKNOWN("urn:epcglobal:cbv:disp:unknown", nameResId = R.string.disposition_unknown, descriptionResId = R.string.disposition_unknown_description);

        companion object {

            /**
             * @return all known disposition values.
             */
            fun getAll(): List<Disposition> {
                // The order is hand-written: HEMMING comes after IN_TRANSIT here, unlike the
                // declaration order. The list also leaves out OTHER and SELLABLE_CONTAINER_CLOSED,
                // returning 24 of 26 constants. A new constant appears here only if added
                // explicitly.
                return listOf(
                        ACTIVE,
                        ARRIVED,
                        CONTAINER_CLOSED,
                        CUSTOMIZED,
                        DAMAGED,
                        DESTROYED,
                        EXCLUDED,
                        FAULTY,
                        IN_PROGRESS,
                        IN_SHOWCASE,
                        IN_TRANSIT,
                        HEMMING,
                        LENT,
                        MISSING_ARTICLE,
                        NON_SELLABLE_OTHER,
                        ON_DISPLAY,
                        ONLINE_SOLD,
                        RECEIVED_ORDER,
                        RETAIL_RESERVED,
                        RETAIL_RESERVED_FOR_PEAK,
                        SELLABLE_ACCESSIBLE,
                        SELLABLE_NOT_ACCESSIBLE,
                        SOLD,
                        UNKNOWN
                )
            }

            /**
             * @return All known dispositions, except ARRIVED.
             */
            fun getAllExceptArrived(): List<Disposition> =
                    getAll().filter { it != ARRIVED }

            /**
             * @return All known dispositions, except UNKNOWN.
             */
            fun getAllExceptUnknown(): List<Disposition> {
                // Builds a new 23-entry list on each call by filtering the 24 from getAll.
                return getAll().filter { it != UNKNOWN }
            }

            /**
             * Returns a disposition with a [Disposition.definition] that matches the [definition].
             */
            fun fromDefinition(definition: String?): Disposition {
                // Unlike getAll, values() covers all 26 constants, including OTHER and
                // SELLABLE_CONTAINER_CLOSED, and the first match in declaration order wins.
                val allValues = Disposition.values()
                for (disposition in allValues) {
                    // Matching ignores case, so "URN:EPCGLOBAL:CBV:DISP:DAMAGED" returns DAMAGED.
                    // A null input never matches here. After an unmatched "x", a later "X" matches
                    // OTHER itself.
                    if (disposition.definition.equals(definition, ignoreCase = true)) {
                        return disposition
                    }
                }
                // No match: OTHER takes over the given definition.
                OTHER.definition = definition ?: ""
                // Unmatched input, including null, returns OTHER carrying that input as its
                // definition, with null stored as an empty string.
                return OTHER
            }
        }
    }
}
