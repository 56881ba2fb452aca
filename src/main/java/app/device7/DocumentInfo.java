/*
 * Collects twelve string values from key/value entries, one per two-letter key, and exposes some
 * of them through getters. Entries reach the key checks only after the base class declines them; a
 * recognized key stores the trimmed value and consumes the word. reset returns all twelve values
 * to empty strings after resetting the base state, and create builds an instance registered as its
 * own sink.
 */
package app.device7;

/**
 * Message holding the string values read from its key/value entries.
 */
public class DocumentInfo extends app.protocol.SequencedMessage {
    private String mf;
    private String us;
    private String uf;
    private String ub;
    private String rs;
    private String rf;
    private String rb;
    private String as;
    private String pv;
    private String bv;
    private String ba;
    private String ia;

    /**
     * Creates a new message.
     */
    public DocumentInfo() {
        super(".vr");

    }

    private void focus(final String v) { this.rf = v; }
    private void dirty(final String v) { this.rb = v; }
    private void Backpropagation(final String v) { this.as = v; }
    private void epoch(final String v) { this.ub = v; }
    private void density(final String v) { this.rs = v; }
    private void weight(final String v) { this.us = v; }
    private void count(final String v) { this.pv = v; }
    private void JavaCode(final String v) { this.mf = v; }
    private void radar(final String v) { this.uf = v; }

    /**
     * Creates a new instance of this class.
     * 
     * @return DocumentInfo instance.
     */
    public static DocumentInfo create() {
        final DocumentInfo info = new DocumentInfo();
        // The constructor sets no sink; create registers the new instance itself as its sink.
        info.setSink(info);
        return info;
    }

    @Override
    public void reset() {
        super.reset();

        // After a reset each value holds an empty string rather than null.
        JavaCode("");
        this.radar("");
        this.epoch("");
        this.density("");
        this.weight("");
        this.count("");
        this.focus("");
        this.dirty("");
        this.Backpropagation("");
        this.setExtra("");
        this.setWidth("");
        this.setYield("");
    }

    /**
     * Gets the value read for the "UF" key.
     * 
     * @return UF value.
     */
    public final String getPage() { return this.uf; }

    /**
     * Gets the value read for the "MF" key.
     * 
     * @return MF value.
     */
    public final String getName() { return this.mf; }

    /**
     * Gets the value read for the "US" key.
     * 
     * @return US value.
     */
    public final String getOwner2() { return this.us; }

    public final void setExtra(String extra) { this.ba = extra; }
    public final void setWidth(String width) { this.bv = width; }
    public final void setYield(String yield) { this.ia = yield; }
    
    @Override
    protected boolean parseEntry(final String word, final String key, final String value, final boolean cont) {
        // Keys match exactly and case-sensitively, so "mf" is not read as "MF", and a repeated key
        // overwrites the earlier value.
        if (super.parseEntry(word, key, value, cont)) return true;

        else if ("MF".equals(key)) JavaCode(value.trim());
        else if ("US".equals(key)) weight(value.trim());
        else if ("PV".equals(key)) count(value.trim());
        else if ("UF".equals(key)) radar(value.trim());
        else if ("UB".equals(key)) epoch(value.trim());
        else if ("RS".equals(key)) density(value.trim());
        else if ("RF".equals(key)) focus(value.trim());
        else if ("RB".equals(key)) dirty(value.trim());
        else if ("AS".equals(key)) Backpropagation(value.trim());
        else if ("BA".equals(key)) setExtra(value.trim());
        else if ("BV".equals(key)) setWidth(value.trim());
        else if ("IA".equals(key)) setYield(value.trim());
        else return false;

        // Only recognized keys reach here; an unknown key returns false above without consuming
        // the word.
        consume(word);

        return true;
    }

}
