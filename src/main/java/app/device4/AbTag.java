/*
 * Tag with the suffix ".ab"; create() builds one and attaches it to itself.
 */
package app.device4;

import tagging.TagBase;

public class AbTag extends TagBase implements Tagged {
    public AbTag() {
        super(".ab");
    }

    public static AbTag create() {
        AbTag tag = new AbTag();
        tag.attach(tag);
        return tag;
    }
}
