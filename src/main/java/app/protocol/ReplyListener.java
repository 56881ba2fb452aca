package app.protocol;

/**
 * Callback receiving an ItemRecord together with a boolean flag.
 */
public interface ReplyListener {
   void onReply(ItemRecord record, boolean flag);
}
