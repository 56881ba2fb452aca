/*
 * Immutable UI state holding one flag for whether the message bar widget is shown. Equality, hash
 * and string form all come from that single flag, so two states with the same flag are
 * interchangeable.
 */
package app.scan;

public final class ViewState {
    private final boolean showMessageBarWidget;

    public ViewState(boolean showMessageBarWidget) {
        this.showMessageBarWidget = showMessageBarWidget;
    }

    public final boolean getShowMessageBarWidget() {
        return this.showMessageBarWidget;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewState)) {
            return false;
        }
        return this.showMessageBarWidget == ((ViewState) other).showMessageBarWidget;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.showMessageBarWidget);
    }

    @Override
    public String toString() {
        return "ViewState(showMessageBarWidget=" + this.showMessageBarWidget + ")";
    }
}
