/*
 * Declares a final subclass of SgtinDao that adds no methods, so its behaviour comes from
 * SgtinDao; it holds one RoomDatabaseHolder field.
 */
package app.shipment.dao2;

import A1.j_2;
import A1.r_2;
import A1.u_2;
import A1.z_2;

import C1.a_2;
import C1.b_2;
import C1.e_2;

import E1.l_2;

import android.database.Cursor;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity;

import shipment.identifier.ShipmentIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class SendShipmentSgtinDao extends SgtinDao {
   /**
    * Final and set to null where declared, so it stays null in every instance.
    */
   private final RoomDatabaseHolder unused = null;
}
