package reader2;

/**
 * Result of a tag operation
 *
 */
public enum TagResult {
    /** Operation completed successfully */
    SUCCESS,

    /** Tag was not found */
    TAG_NOT_FOUND,

    /** Password was incorrect */
    INCORRECT_PASSWORD,

    /** Operation failed for another reason */
    FAILED
}
