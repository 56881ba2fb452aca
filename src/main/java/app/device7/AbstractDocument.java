/*
 * Keeps the option values that the flag, buffer, output power, timestamp, format, color and
 * counter settings interfaces read and write, and lets a set of static codecs fill and print them.
 * The constructor has each codec reset this instance, then builds one protocol handler bound to
 * it. Bare tokens go through the codecs before the base class, while key/value entries go to the
 * base class first and then, when active, to the handler. Output appends each codec's text after
 * the base content, and finishing disables the handler before the base class ends the message.
 */
package app.device7;

import model.Codec;
import model.Mode;
import model.ToggleMode;

import fields.BtConnector;
import app.encoder.options.BufferSettings;
import app.encoder.options.ColorSettings;
import app.encoder.options.CounterSettings;
import fields.DataCodec;
import app.encoder.options.FlagCodec;
import app.encoder.options.FlagSettings;
import app.encoder.options.FormatSettings;
import app.encoder.options.OutputPowerCodec;
import app.encoder.options.OutputPowerSettings;
import fields.RegisterCodec;
import fields.TextCodec;
import app.encoder.options.TimestampCodec;
import app.encoder.options.TimestampSettings;

import protocol.ProtocolHandler;
import app.protocol.ReplyListener;

/**
 * Base message that holds the values of its settings interfaces and hands
 * unknown entries to a protocol handler.
 */
public abstract class AbstractDocument extends app.protocol.SequencedMessage implements FlagSettings, BufferSettings, OutputPowerSettings, TimestampSettings, FormatSettings, ColorSettings, CounterSettings, ReplyListener {
    private int count;
    private ToggleMode shade;
    private int width;
    private String name;
    private ToggleMode paddingMode;
    private byte[] data;
    private ToggleMode noiseMode;
    private int height;
    private Mode mode;
    private Codec codec;
    private ToggleMode foreground;
    private int level;
    private int power;
    private ToggleMode dateTime;
    private ToggleMode border;
    private ToggleMode background;
    private Mode mode2;
    private ToggleMode extraMode;
    private int offset;
    private ToggleMode alignment;
    private String label;
    /**
     * One handler per message, created in the constructor and attached to this instance; reset
     * clears it and finish disables it, but it is never replaced.
     */
    private final ProtocolHandler handler;

    /**
     * Creates a new message.
     * 
     * @param extension identifier handed to the base message.
     */
    protected AbstractDocument(final String extension) {
        super(extension);

        // Each codec is handed this instance to set its own values; these calls run before the
        // handler is assigned, so the handler field is still null while they execute.
        FlagCodec.resetFlags(this);
        TextCodec.resetText(this);
        OutputPowerCodec.resetOutputPower(this);
        TimestampCodec.resetTimestamp(this);
        BtConnector.resetConnector(this);
        RegisterCodec.resetRegister(this);
        DataCodec.resetData(this);

        // attach receives this object, which implements ReplyListener, although onReply itself is
        // left to subclasses.
        this.handler = new ProtocolHandler();
        this.handler.attach(this);
    }

    @Override
    public final void setLabel(final String v) { label = v; }

    @Override
    protected boolean parseToken(final String code) {
        // Codecs are tried in a fixed order and the first that accepts the token ends the search,
        // so a token two codecs could both read goes to the earlier one; only a token none of them
        // take reaches the base class.
        if (OutputPowerCodec.parseOutputPower(this, code)) return true;
        else if (TimestampCodec.parseTimestamp(this, code)) return true;
        else if (RegisterCodec.parseRegister(this, code)) return true;
        else if (TextCodec.parseText(this, code)) return true;
        else if (BtConnector.parseConnector(this, code)) return true;
        else if (FlagCodec.parseFlag(this, code)) return true;
        else return super.parseToken(code);
    }

    @Override
    public final ToggleMode getForeground() { return foreground; }

    @Override
    public final ToggleMode getAlignment() { return alignment; }

    @Override
    public final void setLevel(final int v) { level = v; }

    @Override
    public void reset() {
        // Base state is reset first, then the handler is cleared; values stored through the
        // setters are left as they are.
        super.reset();
        this.handler.clear();
    }

    /**
     * Reports true regardless of the stored padding mode; isNoise and isExtra likewise return a
     * constant true.
     */
    @Override
    public final boolean isPadding() { return true; }

    @Override
    public final int getWidth() { return width; }

    @Override
    public final ToggleMode getDateTime() { return dateTime; }

    @Override
    public final int getPower() { return power; }

    public final void setData(final byte[] v) { data = v; }

    @Override
    public final ToggleMode getPaddingMode() { return paddingMode; }

    /**
     * Returns the value stored by setLabel.
     */
    @Override
    public final String getLabel2() { return label; }

    @Override
    public final void setCount(final int v) { count = v; }

    @Override
    public final void setWidth(final int v) { width = v; }

    @Override
    public final void setPaddingMode(final ToggleMode b) { paddingMode = b; }

    @Override
    public final void setDateTime(final ToggleMode v) { dateTime = v; }

    @Override
    public final void setForeground(final ToggleMode v) { foreground = v; }

    @Override
    public final void setNoiseMode(final ToggleMode s) { noiseMode = s; }

    @Override
    public final void setBackground(final ToggleMode v) { background = v; }

    @Override
    public final void setMode2(final Mode v) { mode2 = v; }

    @Override
    public final void setCodec(final Codec v) { codec = v; }

    @Override
    public final byte[] getData() { return data; }

    /**
     * Returns the value stored by setLevel, as there is no separate size field.
     */
    @Override
    public final int getSize() { return level; }

    @Override
    public final void setAlignment(final ToggleMode v) { alignment = v; }

    @Override
    public final int getOffset() { return offset; }

    @Override
    public final void setMode(final Mode v) { mode = v; }

    @Override
    public final void setOffset(final int v) { offset = v; }

    @Override
    public final void setBorder(final ToggleMode t) { border = t; }

    @Override
    public final void setHeight(final int v) { height = v; }

    @Override
    public final void setShade(final ToggleMode o) { shade = o; }

    @Override
    public final boolean isNoise() { return true; }

    @Override
    public final ToggleMode getNoiseMode() { return noiseMode; }

    @Override
    public final void setExtraMode(final ToggleMode t) { extraMode = t; }

    @Override
    public final boolean isExtra() { return true; }

    @Override
    public final ToggleMode getBackground() { return background; }

    @Override
    public final void setName(final String n) { name = n; }

    @Override
    public final String getName() { return name; }

    @Override
    public final int getCount() { return count; }

    @Override
    public final Mode getMode2() { return mode2; }

    @Override
    public final Mode getMode() { return mode; }

    @Override
    public final Codec getCodec() { return codec; }

    @Override
    protected void appendTo(final StringBuilder buffer) {
        // Base content comes first, then each codec appends in this order, which differs from the
        // order parseToken tries them in.
        super.appendTo(buffer);
    
        FlagCodec.appendFlags(this, buffer);
        OutputPowerCodec.appendOutputPower(this, buffer);
        RegisterCodec.appendRegister(this, buffer);
        TimestampCodec.appendTimestamp(this, buffer);
        TextCodec.appendText(this, buffer);
        BtConnector.appendConnector(this, buffer);
    }

    @Override
    public final void setPower(final int v) { power = v; }

    @Override
    public final ToggleMode getBorder() { return border; }

    @Override
    public final ToggleMode getExtraMode() { return extraMode; }

    @Override
    public final int getHeight() { return height; }

    @Override
    public final ToggleMode getShade() { return shade; }

    @Override
    protected boolean parseEntry(final String word, final String key, final String value, final boolean cont) {
        // The base class gets the first claim on every entry; only if it declines, and only while
        // isActive() is true, are the key and value offered to the handler.
        if (super.parseEntry(word, key, value, cont)) return true;

        else if (isActive() && this.handler.accept(key, value)) {
            // An entry the handler accepts is marked consumed through its raw word; otherwise
            // returning false lets the caller treat it as unhandled.
            consume(word);
            return true;

        } else return false;
    }

    @Override
    protected void finish(final boolean reset) {
        // Disabling happens before the base finish, so the handler is already off for anything
        // that finish triggers.
        this.handler.setEnabled(false);
        super.finish(reset);
    }

}
