/*
 * Decides what status action the UI may offer for one scanned EPC. The list of statuses a user may
 * assign comes from settings and is converted once, on first use, then reused by every later call
 * on the same instance. resolveStatus maps the EPC's disposition to a display status, wraps the
 * raw state in a CurrentStatus2, and picks Assignable, Releasable or Readonly from that status and
 * the assignable list.
 */
package app.epc.state;

import app.disposition.CurrentStatus2;
import app.disposition.DisplayStatus;
import app.disposition.StatusAssignment;
import app.mapping2.DispositionMapper;
import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import rfid.stock.EpcState;

public final class EpcStatusResolver {
   private final SettingsRepository settingsRepository;
   private final Lazy assignableStatusesLazy;

   public EpcStatusResolver(SettingsRepository settingsRepository) {
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      this.settingsRepository = settingsRepository;
      // Lazy so the settings are read only when a status is first resolved; later changes to the
      // setting are not seen by this instance.
      this.assignableStatusesLazy = LazyKt.lazy((Function0)(new Function0() {
         public final List invoke() {
            Iterable codes = (Iterable)EpcStatusResolver.this.settingsRepository.getSettingValue(Settings.AssignableStatuses.INSTANCE);
            Collection statuses = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(codes, 10)));

            for (Object code : codes) {
               // Each configured code becomes a DisplayStatus in setting order, so the Assignable
               // choice list keeps the configured order.
               statuses.add(DisplayStatus.Companion.fromCode((String)code));
            }

            return CollectionsKt.toList((Iterable)statuses);
         }
      }));
   }

   private final List getAssignableStatuses() {
      return (List)this.assignableStatusesLazy.getValue();
   }

   public final StatusAssignment resolveStatus(EpcState epcState) {
      Intrinsics.checkNotNullParameter(epcState, "epcState");
      boolean defaultDisposition = epcState.getDisposition().isDefaultDisposition();
      DisplayStatus itemStatus = DispositionMapper.INSTANCE.toStockStatus(epcState.getDisposition());
      String lastChanged;
      // A missing last-changed time is shown as "-" rather than null.
      CurrentStatus2 currentStatus = new CurrentStatus2(epcState.getEpcUri(), epcState.getLocationId(), epcState.getDisposition(), itemStatus, (lastChanged = epcState.getDispositionLastChanged()) == null ? "-" : lastChanged);
      StatusAssignment assignment;
      // A default disposition can only be assigned if there is something to assign; with an empty
      // list it falls through to the later branches.
      if (defaultDisposition && !this.getAssignableStatuses().isEmpty()) {
         assignment = (StatusAssignment)(new StatusAssignment.Assignment.Assignable(currentStatus, this.getAssignableStatuses()));
      } else if (this.getAssignableStatuses().contains(itemStatus)) {
         assignment = (StatusAssignment)(new StatusAssignment.Assignment.Releasable(currentStatus));
      } else {
         if (this.getAssignableStatuses().contains(itemStatus)) {
            throw new IllegalStateException("Failed to determine valid item status");
         }

         // The flag is false only for a default disposition with no assignable statuses; for
         // example a non-default disposition whose status is not in the list gets true.
         assignment = (StatusAssignment)(new StatusAssignment.Assignment.Readonly(currentStatus, defaultDisposition && this.getAssignableStatuses().isEmpty() ? false : true));
      }

      return assignment;
   }
}
