/*
 * Each change goes through an editor and apply(), which updates the in-memory preferences at once
 * while writing to disk later, so the getSelectedIds call in publishSelection already sees it. The
 * selected set is then posted to a LiveData that stores on the same preferences object share
 * through a static map, and the constructor posts the stored set so a new observer starts with it.
 */
package app.shipment3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the selected shipment ids as keys of a SharedPreferences file and
 * publishes the current selection to observers.
 */
public final class SelectedShipmentStore {
   private final SharedPreferences preferences;
   public static final SelectedShipmentStore.Companion Companion = new SelectedShipmentStore.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   /**
    * One holder per preference file: every store instance backed by the same file publishes into
    * it, and instances backed by different preference files publish separately.
    */
   private static final Map<SharedPreferences, MutableLiveData<Set<String>>> liveSelections = new ConcurrentHashMap();
   private final MutableLiveData<Set<String>> liveSelection;

   /**
    * postValue delivers on the main thread; if several changes are posted before it runs,
    * observers receive only the last set.
    */
   private final void publishSelection() {
      Set set = this.getSelectedIds();
      liveSelection.postValue(set);
   }

   public final LiveData<Set<String>> getLiveSelection() {
      return liveSelection;
   }

   public final void clearSelection() {
      this.preferences.edit().clear().apply();
      this.publishSelection();
   }

   public final Set<String> getSelectedIds() {
      // Copies the key set into a new Set, so the returned value does not change with later edits;
      // every key in the file counts as selected, whatever its value.
      return CollectionsKt.toSet((Iterable)this.preferences.getAll().keySet());
   }

   public final boolean isSelected(String shipmentId) {
      Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
      return this.preferences.contains(shipmentId);
   }

   public final void setSelected(String shipmentId, boolean selected) {
      Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
      SharedPreferences.Editor editor = this.preferences.edit();
      if (selected) {
         // The empty string is only a marker: selection is the presence of the key, which
         // isSelected tests with contains.
         editor.putString(shipmentId, "");
      } else {
         editor.remove(shipmentId);
      }
      editor.apply();
      this.publishSelection();
   }

   public final void selectAll(Set shipmentIds) {
      Intrinsics.checkNotNullParameter(shipmentIds, "shipmentIds");
      SharedPreferences.Editor editor = this.preferences.edit();
      for (String shipmentId : (Set<String>) shipmentIds) {
         editor.putString(shipmentId, "");
      }
      editor.apply();
      this.publishSelection();
   }

   public SelectedShipmentStore(SharedPreferences sharedPreferences) {
      Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
      this.preferences = sharedPreferences;
      this.liveSelection = liveSelections.computeIfAbsent(sharedPreferences, key -> new MutableLiveData());
      this.publishSelection();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
