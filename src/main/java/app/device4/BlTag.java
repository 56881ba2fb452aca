/*
 * Stores a ".bl" tag's values parsed from text. Keyed attributes fill battery percent, channel,
 * board height and board serial, while tokens set the a and bh types, which appendTokens writes
 * back in the same "a"/"bh" form that parseToken reads. parseAttribute lets TagBase try each key
 * first, while parseToken offers each token to NoticesViewModelProvider, then to its own checks,
 * then to TagBase. The three RefillSkuRow tags are only stored and returned.
 */
package app.device4;

import app.region.LocaleConstants;
import app.settings3.AccessResponseThread;
import app.settings3.AccessResponseThread2;
import tagging.TagBase;
import traits.CountOperation;
import traits.NoticesViewModelProvider;
import traits.ParcelTemplateListViewState;
import traits.RefillSkuRow;

public class BlTag extends TagBase implements RefillSkuRow {
    private AccessResponseThread2 aType;
    private int batteryPercent;
    private CountOperation boardHeight;
    private ParcelTemplateListViewState boardSerial;
    private AccessResponseThread2 bhType;
    private AccessResponseThread channel;
    /**
     * The three RefillSkuRow tags start null and change only through their setters.
     */
    private AccessResponseThread2 primaryTag;
    private AccessResponseThread2 secondaryTag;
    private AccessResponseThread2 tertiaryTag;

    public BlTag() {
        // Until a battery value is parsed, batteryPercent is -1. After reset() it is -1 again.
        super(".bl");
        NoticesViewModelProvider.init(this);
        this.batteryPercent = -1;
        this.channel = AccessResponseThread.DEFAULT;
        // aType and bhType share the NONE value, which appendTokens treats as nothing to write.
        AccessResponseThread2 initialType = AccessResponseThread2.NONE;
        this.aType = initialType;
        this.bhType = initialType;
    }

    private void setBatteryPercent(int value) {
        this.batteryPercent = value;
    }

    private void setChannel(AccessResponseThread value) {
        this.channel = value;
    }

    private void setBoardHeight(CountOperation value) {
        this.boardHeight = value;
    }

    private void setBoardSerial(ParcelTemplateListViewState value) {
        this.boardSerial = value;
    }

    /**
     * Use this rather than the bare constructor, which does not call attach.
     */
    public static BlTag create() {
        BlTag data = new BlTag();
        data.attach(data);
        return data;
    }

    @Override // TagBase
    protected boolean parseAttribute(String prefix, String text, String data, boolean isGuaranteed) {
        // Keys that TagBase handles never reach the checks below.
        if (super.parseAttribute(prefix, text, data, isGuaranteed)) {
            return true;
        }
        // BP keeps the text before the first '%', so "85%" gives 85. Unlike the other keys the
        // value is not trimmed, so a leading space or a missing '%' makes parseInt or substring
        // throw.
        if ("BP".equals(text)) {
            // value is given as a percentage, e.g. "85%"
            setBatteryPercent(Integer.parseInt(data.substring(0, data.indexOf(37))));
        } else if ("CH".equals(text)) {
            setChannel(AccessResponseThread.fromCode(data.trim()));
        } else if ("BH".equals(text)) {
            setBoardHeight(CountOperation.parse(data.trim()));
        } else {
            // Unknown keys return false before markHandled, so only BP, CH, BH and BS mark the
            // prefix.
            if (!"BS".equals(text)) {
                return false;
            }
            setBoardSerial(ParcelTemplateListViewState.parse(data.trim()));
        }
        markHandled(prefix);
        return true;
    }

    @Override // TagBase
    public void reset() {
        // TagBase state is cleared first; channel, aType, bhType and the three RefillSkuRow tags
        // keep their values.
        super.reset();
        setBatteryPercent(-1);
        setBoardHeight(null);
        setBoardSerial(null);
    }

    @Override // TagBase
    protected boolean parseToken(String token) {
        if (NoticesViewModelProvider.consumeToken(this, token)) {
            return true;
        }
        // Tokens of length 0 or 1 skip the a and bh checks and go to TagBase, so a lone "a" is
        // never read as an a-type.
        if (token.length() <= 1) {
            return super.parseToken(token);
        }
        // "a3" passes "3" to fromCode.
        if (token.startsWith("a")) {
            setAType(AccessResponseThread2.fromCode(token.substring(1)));
        } else {
            // Any token starting with "bh", such as "bhx", only sets ENABLED.
            if (!token.startsWith("bh")) {
                return super.parseToken(token);
            }
            setBhType(AccessResponseThread2.ENABLED);
        }
        return true;
    }

    @Override // RefillSkuRow
    public final boolean supportsPrimaryTag() {
        return true;
    }

    @Override // RefillSkuRow
    public final AccessResponseThread2 getPrimaryTag() {
        return this.primaryTag;
    }

    public final AccessResponseThread2 getAType() {
        return this.aType;
    }

    public final int getBatteryPercent() {
        return this.batteryPercent;
    }

    public final AccessResponseThread getChannel() {
        return this.channel;
    }

    @Override // RefillSkuRow
    public final void setSecondaryTag(AccessResponseThread2 value) {
        this.secondaryTag = value;
    }

    public final AccessResponseThread2 getBhType() {
        return this.bhType;
    }

    public final void setAType(AccessResponseThread2 aType) {
        this.aType = aType;
    }

    public final void setBhType(AccessResponseThread2 bhType) {
        this.bhType = bhType;
    }

    @Override // RefillSkuRow
    public final void setTertiaryTag(AccessResponseThread2 value) {
        this.tertiaryTag = value;
    }

    @Override // RefillSkuRow
    public final boolean supportsSecondaryTag() {
        return true;
    }

    @Override // RefillSkuRow
    public final AccessResponseThread2 getTertiaryTag() {
        return this.tertiaryTag;
    }

    @Override // RefillSkuRow
    public final boolean supportsTertiaryTag() {
        return true;
    }

    @Override // RefillSkuRow
    public final void setPrimaryTag(AccessResponseThread2 value) {
        this.primaryTag = value;
    }

    @Override // RefillSkuRow
    public final AccessResponseThread2 getSecondaryTag() {
        return this.secondaryTag;
    }

    @Override // TagBase
    protected void appendTokens(StringBuilder str) {
        super.appendTokens(str);
        // Base and provider tokens come first. Then comes "-a" plus the code unless aType is NONE,
        // formatted with the US locale so the device locale cannot change it, and "-bh" only when
        // bhType is ENABLED.
        NoticesViewModelProvider.appendTo(this, str);
        AccessResponseThread2 aTumbler = getAType();
        AccessResponseThread2 noneType = AccessResponseThread2.NONE;
        if (aTumbler != noneType) {
            str.append(String.format(LocaleConstants.US, "-a%s", getAType().getCode()));
        }
        if (getBhType() == AccessResponseThread2.ENABLED) {
            str.append("-bh");
        }
    }
}
