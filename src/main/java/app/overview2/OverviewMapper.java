/*
 * Turns a shipment model into the display-ready OverviewModel. toOverviewModel derives a short
 * identifier, either a formatted box code or a shortened description of the shipment key. It also
 * derives a label saying which kind of identifier is shown, the full identifier, the item count,
 * and a status icon and text. The status helpers look at the finished flag only when the status is
 * CREATED.
 */
package app.overview2;

import kotlin.jvm.internal.Intrinsics;

import app.resources.R;

import app.display2.ShipmentLabel;
import app.label.BoxCodeFormatter;
import app.resources5.StringResources;
import app.shipment4.ShipmentModel;
import app.shipment4.ShipmentStatus;
import shipment.identifier.ShipmentIdentifier;

import java.util.List;

public final class OverviewMapper {

    private final StringResources textProvider;

    public OverviewMapper(StringResources stringResources) {
        Intrinsics.checkNotNullParameter(stringResources, "textProvider");
        this.textProvider = stringResources;
    }

    /**
     * Example: CREATED with finished true gives ic_status_finished, CREATED with finished false
     * gives ic_status_open, and any other status gives ic_status_default.
     */
    private final int iconRes(ShipmentStatus shipmentStatus, ShipmentModel model) {
        switch (shipmentStatus) {
            case CREATED:
                return statusIcon(model);
            default:
                return R.drawable.ic_status_default;
        }
    }

    private final int statusIcon(ShipmentModel shipmentModel) {
        Boolean isFinished = shipmentModel.getFinished();
        // For CREATED shipments the finished flag must be set, because a null flag makes
        // checkNotNull throw.
        Intrinsics.checkNotNull(isFinished);
        return isFinished.booleanValue() ? R.drawable.ic_status_finished : R.drawable.ic_status_open;
    }

    private final String statusText(ShipmentModel shipmentModel) {
        CharSequence text;
        Boolean isFinished = shipmentModel.getFinished();
        Intrinsics.checkNotNull(isFinished);
        if (isFinished.booleanValue()) {
            text = this.textProvider.getText(R.string.status_finished);
        } else {
            text = this.textProvider.getText(R.string.status_open);
        }
        return text.toString();
    }

    public final OverviewModel toOverviewModel(ShipmentModel shipmentModel, String destinationName) {
        Intrinsics.checkNotNullParameter(shipmentModel, "shipment");
        Intrinsics.checkNotNullParameter(destinationName, "destinationName");
        String shortenedIdentifier = shortenedIdentifierText(shipmentModel.toKey());
        String identifierLabel = destinationLabel(shipmentModel);
        String externalRef = shipmentModel.getExternalRef();
        // The external reference is preferred. The shipment id is used only when the reference is
        // null, so an empty external reference is still shown.
        if (externalRef == null) {
            externalRef = shipmentModel.getShipmentId();
        }
        String formattedFullIdentifier = externalRef;
        String description = shipmentModel.getDescription();
        List<String> sgtins = shipmentModel.getSgtins();
        // The SGTIN list must be non-null, and its size becomes the item count.
        Intrinsics.checkNotNull(sgtins);
        return new OverviewModel(shortenedIdentifier, identifierLabel, formattedFullIdentifier, destinationName, description, sgtins.size(), shipmentModel.getShipmentType(), shipmentModel.getPtc(), iconRes(shipmentModel.getStatus(), shipmentModel), statusLabel(shipmentModel.getStatus(), shipmentModel));
    }

    private final String shortenedIdentifierText(ShipmentIdentifier shipmentIdentifier) {
        String boxCode;
        CharSequence boxCodeText = shipmentIdentifier.getBoxCode();
        // A box code counts only if it is non-null and non-empty. Otherwise the shipment key is
        // described and then shortened by ShipmentLabel.
        if (boxCodeText != null && boxCodeText.length() != 0) {
            String rawBoxCode = shipmentIdentifier.getBoxCode();
            Intrinsics.checkNotNull(rawBoxCode);
            boxCode = BoxCodeFormatter.INSTANCE.formatBoxCode(rawBoxCode);
        } else {
            ShipmentLabel shipmentLabel = ShipmentLabel.instance;
            boxCode = shipmentLabel.shortenId(shipmentLabel.describe(shipmentIdentifier));
        }
        return boxCode;
    }

    private final String destinationLabel(ShipmentModel shipmentModel) {
        String label;
        // Only null is tested here, so an empty box code gets the box-code label while
        // shortenedIdentifierText falls back to the described key.
        if (shipmentModel.toKey().getBoxCode() != null) {
            label = this.textProvider.getText(R.string.identifier_label_box_code).toString();
        } else {
            label = this.textProvider.getText(R.string.identifier_label_default).toString();
        }
        return label;
    }

    private final String statusLabel(ShipmentStatus shipmentStatus, ShipmentModel model) {
        CharSequence text;
        // Mirrors iconRes: CREATED maps to the open or finished text, and every other status maps
        // to the default text.
        switch (shipmentStatus) {
            case CREATED:
                text = statusText(model);
                break;
            default:
                text = this.textProvider.getText(R.string.status_default);
                break;
        }
        return text.toString();
    }
}
