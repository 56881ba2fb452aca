/*
 * Passes each reply on to a listener set through setDelegate, and keeps a private level and dirty
 * flag that reset sets back to zero and false.
 */
package app.device7;

import fields.TextCodec;

import app.protocol.ItemRecord;

/**
 * Message that forwards replies to a delegate listener.
 */
public class DelegatingDocument extends AbstractDocument {
    private int level;
    private boolean dirty;
    private app.protocol.ReplyListener delegate = null;

    /**
     * Creates a new instance.
     */
    public DelegatingDocument() {
        super(".ws");
    }

    private void setLevel2(int level) {
        this.level = level;
    }
    private void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    protected boolean parseToken(String word) {
        // Text is tried before the inherited chain; if it declines, the inherited parseToken tries
        // text again among its other codecs.
        if (TextCodec.parseText(this, word)) return true;
        else return super.parseToken(word);
    }
    @Override
    public void reset() {
        super.reset();
        setLevel2(0);
        setDirty(false);
    }

    public final void setDelegate(app.protocol.ReplyListener acceptor) {
        this.delegate = acceptor;
    }

    @Override
    public void onReply(ItemRecord list, boolean exitcode) {
        // The delegate is read once into a local; when none is set, the reply is dropped.
        app.protocol.ReplyListener listener = this.delegate;
        if (listener != null)
            listener.onReply(list, exitcode);
    }
}
