/*
 * Fixed scan-mode permission sets and site sub-types, held by one shared instance. The basic set
 * is a two-mode subset of the four-mode full set, and each getter returns the same collection
 * object on every call rather than building a new one.
 */
package app.access;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.galneto.retail.dravavex.domain.model.Site;

import app.collect3.ScanMode;

import java.util.List;
import java.util.Set;

public final class AccessRules {
    public static final AccessRules INSTANCE = new AccessRules();
    /**
     * setOf keeps insertion order, so iterating the set visits the four modes in the order listed
     * here.
     */
    private static final Set allPermissions = SetsKt.setOf(ScanMode.EDIT, ScanMode.INVENTORY, ScanMode.BARCODE_SCANNING, ScanMode.CAMERA);
    private static final Set basicPermissions = SetsKt.setOf(ScanMode.EDIT, ScanMode.INVENTORY);
    private static final List salesFloorSubTypes = CollectionsKt.listOf(Site.SubType.SALES_FLOOR, Site.SubType.STOCK_ROOM);
    public static final int $stable = 8;

    private AccessRules() {
    }

    public final Set getAllPermissions() {
        return allPermissions;
    }

    public final Set getBasicPermissions() {
        return basicPermissions;
    }

    public final List getSalesFloorSubTypes() {
        return salesFloorSubTypes;
    }
}
