/*
 * Holds the state of the finish button: whether it is enabled, and an int for its text. Two states
 * with the same flag and the same text value are equal, hash alike, and print the same.
 */
package app.shipments.finish;

public final class ViewState {
    private final boolean isButtonEnabled;
    private final int buttonText;
    public ViewState(boolean isButtonEnabled,int buttonText) {
        this.isButtonEnabled = isButtonEnabled;
        this.buttonText = buttonText;
    }
    public final boolean isButtonEnabled() {
        return this.isButtonEnabled;
    }
    public final int getButtonText() {
        return this.buttonText;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof ViewState)) {
            return false;
        } else {
            ViewState other = (ViewState)o;
            if(this.isButtonEnabled != other.isButtonEnabled) {
                return false;
            } else {
                return this.buttonText == other.buttonText;
            }
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false. For example, an enabled
        // button with text value 5 hashes to 1231 * 31 + 5 = 38166.
        return Boolean.hashCode(this.isButtonEnabled) * 31 + Integer.hashCode(this.buttonText);
    }

    @Override
    public String toString() {
        return "ViewState(isButtonEnabled=" + this.isButtonEnabled + ", buttonText=" + this.buttonText + ')';
    }

}
