package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Value type for a dialog's title and message ids with their argument lists; layout may be null.
 */
public final class DialogModel {
    private final int title;
    private final Integer layout;
    private final int message;
    private final List<Object> msgArgs;
    private final List<Object> titleArgs;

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
        // All five fields must match; two null layouts count as equal.
        if (this.title != dialogModel.title || !Intrinsics.areEqual(this.titleArgs, dialogModel.titleArgs) || this.message != dialogModel.message || !Intrinsics.areEqual(this.msgArgs, dialogModel.msgArgs) || !Intrinsics.areEqual(this.layout, dialogModel.layout)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.title);
        int hashCode2 = this.titleArgs.hashCode();
        int hashCode3 = Integer.hashCode(this.message);
        int hashCode4 = this.msgArgs.hashCode();
        Integer num = this.layout;
        // Standard 31-multiplier fold with null layout as 0. For title 1, message 2, both lists
        // empty (hash 1) and null layout: ((((1*31+1)*31+2)*31+1)*31+0 = 955265.
        return (((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + (num == null ? 0 : num.hashCode());
    }

    @Override
    public String toString() {
        int i = this.title;
        List<Object> list = this.titleArgs;
        int i2 = this.message;
        List<Object> list2 = this.msgArgs;
        Integer num = this.layout;
        return "DialogModel(title=" + i + ", titleArgs=" + list + ", message=" + i2 + ", msgArgs=" + list2 + ", layout=" + num + ")";
    }
}
