/*
 * Contract for radio settings such as frequency, power, antenna port, session and Q value, plus
 * model name, temperature and applying a selection mask.
 */
package app.rfid5;

public interface RadioControl {
    String getModelName();

    int setFrequencyMode(int mode);

    int setLinkFrequency(int frequency);

    int setTransmitPower(int power);

    int setSearchMode(int mode);

    int getAntennaPort();

    int setAntennaPort(int port);

    int applySelection(SelectionCriteriaList mask);

    int getTemperature();

    int setSessionMode(int mode);

    int setQValue(int qValue);
}
