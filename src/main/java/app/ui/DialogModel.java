/*
 * Immutable value holding the resource ids and format arguments for a dialog's title and message,
 * plus an optional layout id. Equality, hashing and the text form all cover all five fields, so
 * two models built from equal values compare equal.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DialogModel {
    private final int title;
    private final Integer layout;
    private final int message;
    private final List<Object> msgArgs;
    private final List<Object> titleArgs;

    /**
     * Both argument lists must be non-null, while layout may be null. The lists are stored as
     * given, not copied, so later changes to them show through the getters, equality and the hash.
     */
    public DialogModel(int title, List<Object> titleArgs, int message, List<Object> msgArgs, Integer layout) {
        Intrinsics.checkNotNullParameter(titleArgs, "titleArgs");
        Intrinsics.checkNotNullParameter(msgArgs, "msgArgs");
        this.title = title;
        this.titleArgs = titleArgs;
        this.message = message;
        this.msgArgs = msgArgs;
        this.layout = layout;
    }

    public final Integer getLayout() {
        return this.layout;
    }

    public final int getMessage() {
        return this.message;
    }

    public final List<Object> getMsgArgs() {
        return this.msgArgs;
    }

    public final int getTitle() {
        return this.title;
    }

    public final List<Object> getTitleArgs() {
        return this.titleArgs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogModel)) {
            return false;
        }
        DialogModel dialogModel = (DialogModel) obj;
        if (this.title != dialogModel.title || !Intrinsics.areEqual(this.titleArgs, dialogModel.titleArgs) || this.message != dialogModel.message || !Intrinsics.areEqual(this.msgArgs, dialogModel.msgArgs) || !Intrinsics.areEqual(this.layout, dialogModel.layout)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int titleHash = Integer.hashCode(this.title);
        int titleArgsHash = this.titleArgs.hashCode();
        int messageHash = Integer.hashCode(this.message);
        int msgArgsHash = this.msgArgs.hashCode();
        Integer layout = this.layout;
        // Combines the field hashes in the order title, titleArgs, message, msgArgs, layout, with
        // a factor of 31, and a null layout adds 0. Example: title 1, message 2, two empty lists
        // (hash 1 each) and no layout give ((((1*31+1)*31+2)*31+1)*31)+0 = 955265.
        return (((((((titleHash * 31) + titleArgsHash) * 31) + messageHash) * 31) + msgArgsHash) * 31) + (layout == null ? 0 : layout.hashCode());
    }

    @Override
    public String toString() {
        int title = this.title;
        List<Object> titleArgs = this.titleArgs;
        int message = this.message;
        List<Object> msgArgs = this.msgArgs;
        Integer layout = this.layout;
        return "DialogModel(title=" + title + ", titleArgs=" + titleArgs + ", message=" + message + ", msgArgs=" + msgArgs + ", layout=" + layout + ")";
    }
}
