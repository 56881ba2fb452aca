/*
 * Contract for a presenter that collects items by scan or by hand. Callers read its state through
 * flows (count, remaining, scanned, item state and input state) and change it through commands
 * such as addItem, removeItem, undo, clear, confirm and submit. The nested enums name the kind of
 * edit and the input source that setInputMode selects.
 */
package com.galneto.retail.domain.collect;

import scanner.barcode.Barcode2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import presenter.BasePresenter;

public interface CollectPresenter extends BasePresenter {
    public StateFlow getCount();

    public Flow getItemsState();

    public StateFlow getRemaining();

    public StateFlow getScanned();

    public void addItem(String epcUri);

    public void clear();

    public void confirm();

    public void finishCollection();

    public void onBarcodeScanned(Barcode2 barcode);

    /**
     * Removal is keyed by GTIN, while addItem and showIdentifier take an EPC URI.
     */
    public void removeItem(String gtin);

    public void setInputMode(InputMode inputMode);

    public void showIdentifier(String epcUri);

    public void startIdentify();

    /**
     * This is a Kotlin suspend function seen from Java: the caller passes its continuation and
     * gets back either the result or the coroutine suspension marker.
     */
    public Object submit(Continuation continuation);

    public void undo();

    public Flow getInputState();

    public static enum EditAction {
        INSERTING, DELETING;

        private static final EnumEntries ENTRIES;

        /**
         * Swaps the two constants, so applying it twice gives back the original.
         */
        public final EditAction opposite() {
            EditAction result;
            switch (this) {
                case INSERTING:
                    result = EditAction.DELETING;
                    break;
                case DELETING:
                    result = EditAction.INSERTING;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return result;
        }

        static {
            EditAction[] entries = values();
            ENTRIES = EnumEntriesKt.enumEntries(entries);
        }
    }

    public static enum InputMode {
        INVENTORY, IDENTIFY, BARCODE, MANUAL;

        private static final EnumEntries ENTRIES;

        static {
            InputMode[] entries = values();
            ENTRIES = EnumEntriesKt.enumEntries(entries);
        }
    }

}
