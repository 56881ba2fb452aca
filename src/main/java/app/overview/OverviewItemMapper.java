/*
 * Turns a ShipmentModel into an OverviewListItem for one of two use cases. For open shipments, the
 * date text comes from formatDisplayDate and the status from resolveStatus. For closed shipments,
 * the date text comes from formatCreatedDate and the status is always CLOSED. The short identifier
 * comes from ShipmentLabel applied to the shipment key, which is also stored on the item. Dates
 * are formatted with the injected DateFormat and wrapped in string resources from the injected
 * StringResources.
 */
package app.overview;

import kotlin.jvm.internal.Intrinsics;

import app.display2.ShipmentLabel;
import app.resources.R;
import app.resources5.StringResources;
import app.shipment4.ShipmentModel;
import app.shipment4.ShipmentStatus;

import java.text.DateFormat;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

public final class OverviewItemMapper {

    private final StringResources textProvider;

    public OverviewItemMapper(StringResources textProvider, DateFormat dateFormatter) {
        Intrinsics.checkNotNullParameter(textProvider, "textProvider");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatter");
        this.textProvider = textProvider;
        this.dateFormatter = dateFormatter;
    }

    public final OverviewListItem mapToOverviewItem(ShipmentModel shipmentModel, OverviewUseCase useCase) {
        String dateString;
        Intrinsics.checkNotNullParameter(shipmentModel, "shipmentModel");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        // Both switches list every OverviewUseCase value, so the default branch throws only for a
        // value that is not listed.
        switch (useCase) {
            case OPEN_SHIPMENTS:
                dateString = formatDisplayDate(shipmentModel);
                break;
            case CLOSED_SHIPMENTS:
                dateString = formatCreatedDate(shipmentModel);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        OverviewStatus status;
        switch (useCase) {
            case OPEN_SHIPMENTS:
                status = resolveStatus(shipmentModel);
                break;
            case CLOSED_SHIPMENTS:
                status = OverviewStatus.CLOSED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The shipment type may be null, which OverviewListItem accepts.
        return new OverviewListItem(ShipmentLabel.instance.primaryId(shipmentModel.toKey()), shipmentModel.getShipmentType(), dateString, status, shipmentModel.toKey());
    }

    private final DateFormat dateFormatter;

    /**
     * Formats the last-modified time into the overview_created_date text. A null last-modified
     * time throws here, so closed shipments must carry one.
     */
    private final String formatCreatedDate(ShipmentModel shipmentModel) {
        Object[] formatArgs = new Object[1];
        Date lastModifiedTime = shipmentModel.getLastModifiedTime();
        Intrinsics.checkNotNull(lastModifiedTime);
        String formattedDate = dateFormatter.format(lastModifiedTime);
        formatArgs[0] = formattedDate;
        Intrinsics.checkNotNull(formattedDate);
        return textProvider.getString(R.string.overview_created_date, formatArgs);
    }

    /**
     * Date choice: any status other than CREATED uses the ready-to-ship time, which must be
     * non-null. CREATED uses the last-modified time, then the created time.
     */
    private final String formatDisplayDate(ShipmentModel shipmentModel) {
        String createdDate;
        String dateString;
        if (shipmentModel.getStatus() != ShipmentStatus.CREATED) {
            DateFormat dateFormat = dateFormatter;
            Date readyToShipTime = shipmentModel.getReadyToShipTime();
            Intrinsics.checkNotNull(readyToShipTime);
            dateString = dateFormat.format(readyToShipTime);
        } else {
            Date lastModifiedTime = shipmentModel.getLastModifiedTime();
            dateString = lastModifiedTime != null ? dateFormatter.format(lastModifiedTime) : null;
            // Falls back to the created time only when last-modified is null. If both are null,
            // the result is an empty string.
            if (dateString == null) {
                Date createdTime = shipmentModel.getCreatedTime();
                if (createdTime != null) {
                    createdDate = dateFormatter.format(createdTime);
                } else {
                    createdDate = null;
                }
                dateString = createdDate;
            }
        }
        // Empty rather than null because OverviewListItem rejects a null dateString.
        return dateString != null ? textProvider.getString(R.string.overview_display_date_template, dateString) : "";
    }

    /**
     * The nullable flags are compared with false, so null counts as not false. Finished false
     * gives UNFINISHED regardless of storedOnServer. Finished true or null with storedOnServer
     * false gives PENDING. Both null gives OPEN.
     */
    private final OverviewStatus resolveStatus(ShipmentModel shipmentModel) {
        if (Intrinsics.areEqual(shipmentModel.getFinished(), false)) {
            return OverviewStatus.UNFINISHED;
        }

        return Intrinsics.areEqual(shipmentModel.getStoredOnServer(), false) ? OverviewStatus.PENDING : OverviewStatus.OPEN;
    }
}
