/*
 * Contract for the selection target, the select mode, and whether a mask is sent.
 */
package app.rfid5;

public interface SelectionControl {
    int setSelectionTarget(int target);

    int setSelectMode(boolean useSelectMask);

    int setSelectEnabled(boolean transmitSelectMask);
}
