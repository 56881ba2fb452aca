/*
 * Immutable state with a single flag that says whether the message bar widget is shown. equals and
 * hashCode depend only on that flag.
 */
package app.identify;

public final class ViewState
{
    private final boolean showMessageBarWidget;

    public ViewState(boolean showMessageBarWidget) {
        this.showMessageBarWidget = showMessageBarWidget; } public final boolean getShowMessageBarWidget() {
        return this.showMessageBarWidget;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ViewState))
            return false;
        ViewState viewState = (ViewState)object;
        if (this.showMessageBarWidget != viewState.showMessageBarWidget) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so this type has only two hash
        // values.
        return Boolean.hashCode(this.showMessageBarWidget); } @Override public String toString() {

        return "ViewState(showMessageBarWidget=" + this.showMessageBarWidget + ')';
    }
}
