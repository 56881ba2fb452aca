/*
 * Integer resource ids kept as public static fields that are not final. Most are literals whose
 * names repeat their own value in hex, so a name tells nothing beyond the number. The three
 * permission-text fields are the request codes returned by the permission gates. The fields after
 * REQUEST_CODE are read from the generated R class. Because nothing is final, any reassignment
 * changes the request code a gate reports and every other reader of the field.
 */
package app.resources4;

import com.galneto.retail.dravavex.R;

public abstract class StyleRes
{

    /**
     * Named after their own literal value; renaming a field does not change the id it holds.
     */
    public static int res7f1203a1 = 0x7f1203a1;
    public static int res7f1203a2 = 0x7f1203a2;
    public static int res7f1203a3 = 0x7f1203a3;
    public static int res7f1203a4 = 0x7f1203a4;
    public static int res7f1203a5 = 0x7f1203a5;
    public static int res7f1203a6 = 0x7f1203a6;
    public static int res7f1203a7 = 0x7f1203a7;
    public static int res7f1203a8 = 0x7f1203a8;
    public static int res7f120589 = 0x7f120589;
    public static int res7f1205b0 = 0x7f1205b0;
    public static int res7f120601 = 0x7f120601;
    public static int res7f120619 = 0x7f120619;
    public static int res7f12061a = 0x7f12061a;
    public static int res7f12061b = 0x7f12061b;
    public static int res7f12061c = 0x7f12061c;
    public static int res7f12061d = 0x7f12061d;
    public static int res7f12061e = 0x7f12061e;
    public static int res7f12061f = 0x7f12061f;
    public static int res7f120624 = 0x7f120624;
    public static int res7f120625 = 0x7f120625;
    public static int res7f120626 = 0x7f120626;
    public static int res7f120627 = 0x7f120627;
    public static int res7f120628 = 0x7f120628;
    public static int res7f120629 = 0x7f120629;
    public static int res7f12062a = 0x7f12062a;
    public static int res7f12062b = 0x7f12062b;
    /**
     * BluetoothPermissions copies this at construction, so a later change here does not reach
     * existing gates.
     */
    public static int bluetoothPermissionsText = 0x7f120030;
    public static int res7f12062c = 0x7f12062c;
    /**
     * Read by LocationCameraPermissions as both its label resource and its request code.
     */
    public static int locationCameraPermissionsText = 0x7f120033;
    public static int res7f12062d = 0x7f12062d;
    /**
     * Read by NotificationPermissions as both its label resource and its request code.
     */
    public static int notificationPermissionsText = 0x7f120034;
    public static int res7f12062e = 0x7f12062e;
    public static int res7f120035 = 0x7f120035;
    public static int res7f12062f = 0x7f12062f;
    public static int res7f12006a = 0x7f12006a;
    public static int res7f120630 = 0x7f120630;
    public static int res7f12006d = 0x7f12006d;
    public static int res7f120631 = 0x7f120631;
    public static int res7f12006e = 0x7f12006e;
    public static int res7f120632 = 0x7f120632;
    public static int res7f120075 = 0x7f120075;
    public static int res7f120637 = 0x7f120637;
    public static int res7f120077 = 0x7f120077;
    public static int res7f120638 = 0x7f120638;
    public static int res7f120084 = 0x7f120084;
    public static int res7f120639 = 0x7f120639;
    public static int res7f1200cd = 0x7f1200cd;
    public static int res7f12063a = 0x7f12063a;
    public static int res7f1201c5 = 0x7f1201c5;
    public static int res7f12063b = 0x7f12063b;
    public static int res7f1201c6 = 0x7f1201c6;
    public static int res7f12063c = 0x7f12063c;
    public static int res7f1201cc = 0x7f1201cc;
    public static int res7f12063d = 0x7f12063d;
    public static int res7f1201d4 = 0x7f1201d4;
    public static int res7f12063e = 0x7f12063e;
    public static int res7f1201da = 0x7f1201da;
    public static int res7f120891 = 0x7f120891;
    public static int res7f1201e9 = 0x7f1201e9;
    public static int res7f1208a0 = 0x7f1208a0;
    public static int res7f1201ea = 0x7f1201ea;
    public static int res7f1208a2 = 0x7f1208a2;
    public static int res7f1201eb = 0x7f1201eb;
    public static int res7f1208a4 = 0x7f1208a4;
    public static int res7f1201f0 = 0x7f1201f0;
    public static int res7f1208a5 = 0x7f1208a5;
    public static int res7f1201f2 = 0x7f1201f2;
    public static int res7f120240 = 0x7f120240;
    public static int res7f12025e = 0x7f12025e;
    public static int res7f12025f = 0x7f12025f;
    public static int res7f120263 = 0x7f120263;
    public static int res7f120266 = 0x7f120266;

    // Named fields, initialised from the generated R class.
    public static int REQUEST_CODE = 1;
    /**
     * Read from R.string, so these follow the generated ids, unlike the literal fields above.
     */
    public static int filterAgeGroup = R.string.filterAgeGroup;
    public static int filterBrand = R.string.filterBrand;
    public static int filterCategory = R.string.filterCategory;
    public static int filterDepartment = R.string.filterDepartment;
    public static int filterGender = R.string.filterGender;
    public static int filterSeason = R.string.filterSeason;
    /**
     * A plurals id, not a string id, and a different field from StringRes.stringNameCamera, which
     * holds a literal.
     */
    public static int stringNameCamera = R.plurals.stringNameCamera;
    public static int subtitle = R.string.subtitle;
}
