/*
 * Holds text and range values for a command. Parameter tokens are parsed by prefix into sText,
 * minValue, maxValue and rpText, and buildCommandLine writes sText as -s and rpText as -rp when
 * they are non-null. A response line named SR replaces sText with its trimmed value.
 */
package app.device4;

import app.region.LocaleConstants;
import app.settings3.OptionValue;
import command.Command;
import params.NoticesViewModelProvider;
import params.RefillSkuRow;

public class SelectSettings extends Command implements RefillSkuRow {

    private String sText;
    private int minValue;
    private int maxValue;
    private String rpText;


    private app.settings3.OptionValue codeOne;

    private app.settings3.OptionValue codeTwo;

    private app.settings3.OptionValue codeThree;


    public SelectSettings() {
        super(".sr");
        NoticesViewModelProvider.setDefaults(this);
        // Both text fields start null, so buildCommandLine omits them until they are set.
        sText = null;
        rpText=null;
    }


    private void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }


    private void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }


    public static SelectSettings create() {
        SelectSettings cs = new SelectSettings();
        cs.setResponder(cs);
        return cs;
    }

    @Override
    protected boolean processResponseLine(String key, String name, String value, boolean config)
    {
        if (super.processResponseLine(key, name, value, config)) {
            return true;
        }

        // An SR line overwrites sText, including a value set earlier from a parameter.
        if ("SR".equals(name)) {
            this.setSText(value.trim());
            this.addResponseLine(key);
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected boolean processParameter(String s) {
        // The shared helper goes first. Tokens it does not accept that are at most one character
        // long skip the prefix checks and go to the base class, so a bare "s" never sets sText.
        if (NoticesViewModelProvider.parseParameter(this, s)) {} else if (s.length() <= 1) {
            return super.processParameter(s);
        } else if (s.startsWith("s")) {
            this.setSText(s.substring(1).trim());
        } else if (s.startsWith("ma")) {
            // ma and mi parse the trimmed rest as an int: "ma 10" sets maxValue to 10, while
            // non-numeric or empty text throws NumberFormatException.
            this.setMaxValue(Integer.parseInt(s.substring(2).trim()));
        } else if (s.startsWith("mi")) {
            this.setMinValue(Integer.parseInt(s.substring(2).trim()));
        } else if (s.startsWith("rp")) {
            this.rpText = s.substring(2).trim();
        } else{
            return super.processParameter(s);
        }
        return true;
    }

    @Override
    public final boolean isCodeOneSupported() {
        return true;
    }

    @Override
    public final OptionValue getCodeOne() {
        return codeOne;
    }


    public final int getMaxValue()
    {
        return this.maxValue;
    }


    public final int getMinValue()
    {
        return this.minValue;
    }


    public String getRpText()
    {
        return this.rpText;
    }


    public String getSText()
    {
        return this.sText;
    }


    @Override
    public final OptionValue getCodeTwo() {
        return codeTwo;
    }

    @Override
    public final OptionValue getCodeThree() {
        return codeThree;
    }

    @Override
    public final void setCodeOne(OptionValue v) {
        codeOne=v;
    }

    public void setSText(String sText)
    {
        this.sText = sText;
    }

    @Override
    public final void setCodeTwo(OptionValue v) {
        codeTwo = v;
    }

    @Override
    public final void setCodeThree(OptionValue v) {
        codeThree=v;
    }

    /**
     * Only code one is supported; codes two and three report false, though their setters still
     * store values.
     */
    @Override
    public final boolean isCodeTwoSupported() {
        return false;
    }


    @Override
    public final boolean isCodeThreeSupported() {
        return false;
    }

    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        NoticesViewModelProvider.appendParameters(this, sb);

        // Only sText and rpText are written, each only when non-null.
        if (this.getSText() != null) {
            sb.append(String.format(LocaleConstants.US, "-s%s", this.getSText()));
        }

        if (this.getRpText() != null) {
            sb.append(String.format(LocaleConstants.US, "-rp%s", this.getRpText()));
        }
    }

}
