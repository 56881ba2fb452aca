/*
 * Immutable value object describing a scan header: a title int, subtitle, three button-visibility
 * flags and the scan target that FormFactorIcons turns into an icon. equals, hashCode and toString
 * cover all six fields.
 */
package app.scanheader;

import reader2.ReaderConstants;

import java.util.Objects;

public final class ViewState {
    private final int title;
    private final String subtitle;
    private final boolean isCameraButtonVisible;
    private final boolean isRfidButtonVisible;
    private final boolean isBarcodeScannerButtonVisible;
    /**
     * Printed by toString under the label rfidReaderFormFactor, the constructor's parameter name.
     */
    private final ReaderConstants.ScanTarget scanTarget;

    public ViewState(int title, String subtitle, boolean isCameraButtonVisible,
                     boolean isRfidButtonVisible, boolean isBarcodeScannerButtonVisible,
                     ReaderConstants.ScanTarget rfidReaderFormFactor) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.isCameraButtonVisible = isCameraButtonVisible;
        this.isRfidButtonVisible = isRfidButtonVisible;
        this.isBarcodeScannerButtonVisible = isBarcodeScannerButtonVisible;
        this.scanTarget = rfidReaderFormFactor;
    }

    public final ReaderConstants.ScanTarget getScanTarget() {
        return scanTarget;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getTitle() {
        return this.title;
    }

    public final boolean isBarcodeScannerButtonVisible() {
        return this.isBarcodeScannerButtonVisible;
    }

    public final boolean isCameraButtonVisible() {
        return this.isCameraButtonVisible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewState)) return false;
        ViewState viewState = (ViewState) o;
        if (this.title != viewState.title) return false;
        // Objects.equals lets two null subtitles compare equal.
        if (!Objects.equals(this.subtitle, viewState.subtitle)) return false;
        if (this.isCameraButtonVisible != viewState.isCameraButtonVisible) return false;
        if (this.isRfidButtonVisible != viewState.isRfidButtonVisible) return false;
        if (this.isBarcodeScannerButtonVisible != viewState.isBarcodeScannerButtonVisible) return false;
        // Compared by identity, which is correct for enum constants.
        return this.scanTarget == viewState.scanTarget;
    }

    public final boolean isRfidButtonVisible() {
        return this.isRfidButtonVisible;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.title);
        // A null subtitle contributes 0, matching the null-tolerant equals above.
        result = 31 * result + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        result = 31 * result + Boolean.hashCode(this.isCameraButtonVisible);
        result = 31 * result + Boolean.hashCode(this.isRfidButtonVisible);
        result = 31 * result + Boolean.hashCode(this.isBarcodeScannerButtonVisible);
        // Enum hashCode is identity-based, so the result can differ between runs and is unsuitable
        // for storing.
        result = 31 * result + this.scanTarget.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ViewState(title=" + this.title + ", subtitle=" + this.subtitle + ", isCameraButtonVisible=" + this.isCameraButtonVisible + ", isRfidButtonVisible=" + this.isRfidButtonVisible + ", isBarcodeScannerButtonVisible=" + this.isBarcodeScannerButtonVisible + ", rfidReaderFormFactor=" + this.scanTarget + ')';
    }
}
