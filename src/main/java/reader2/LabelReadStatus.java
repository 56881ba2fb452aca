/*
 * Outcomes of a label read: one success and seven other results.
 */
package reader2;

public enum LabelReadStatus {
    SUCCESS,
    NO_LABELS,
    TOO_MANY_LABELS,
    TIMEOUT,
    FAILED,
    PASSWORD_ERROR,
    NOT_ALLOWED,
    UNSUPPORTED
}
