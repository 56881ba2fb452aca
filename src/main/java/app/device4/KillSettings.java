/*
 * Collects the settings of one command that adds an io option and a password, given as the kp
 * parameter, to the options of the shared helper classes. processParameter offers each token to a
 * chain of helper parsers before testing io and kp. buildCommandLine writes the helper parameters,
 * then io if set, then the password, rejecting any password whose length is not 8. Response lines
 * pass through processResponseLine into a ResultParser that has this object registered as its
 * listener, and onResult relays what arrives to an optional subTable. create() returns an instance
 * already set as its own responder.
 */
package app.device4;

import app.region.LocaleConstants;
import app.settings3.CodecOption;
import app.settings3.FilterOption;
import app.settings3.HandlerOption;
import app.settings3.ListenerOption;
import app.settings3.OptionValue;
import app.settings3.PolicyOption;
import app.settings3.SourceOption;
import app.settings3.StateOption;
import command.Command;
import command.ResultData;
import command.ResultListener;
import command.ResultParser;
import params.AccessResponseThread2;
import params.BtConnector;
import params.ByteUtils;
import params.CodecConfig;
import params.ExtendedProtocol;
import params.FilterConfig;
import params.FilterParameters;
import params.HandlerConfig;
import params.HandlerParameters;
import params.MacRegisterCodec;
import params.NoticesViewModelProvider;
import params.PolicyConfig;
import params.PolicyParameters;
import params.ReaderController;
import params.RefillSkuRow;
import params.SelectionConfig;
import params.StateConfig;
import params.StateParameters;

/**
 * Implements the config interfaces so one instance can be passed to each helper class, and
 * ResultListener so it can be registered as its own parser's listener.
 */
public class KillSettings extends Command implements HandlerConfig,  RefillSkuRow,  StateConfig,  FilterConfig,  CodecConfig,  PolicyConfig,
        SelectionConfig,AccessResponseThread2, ResultListener, ExtendedProtocol {

    private app.settings3.HandlerOption handler;

    private app.settings3.StateOption state;

    private app.settings3.FilterOption filter;

    private app.settings3.CodecOption codec;

    private app.settings3.PolicyOption policy;

    private app.settings3.SourceOption sourceRef;

    private int count;

    private int timeout;

    private int mode;

    private String tagName;

    private String label;

    private app.settings3.ListenerOption listener;

    private app.settings3.OptionValue codeOne;

    private app.settings3.OptionValue codeTwo;

    private app.settings3.OptionValue codeThree;

    private app.settings3.OptionValue codeFour;

    private app.settings3.OptionValue codeFive;

    private app.settings3.OptionValue codeSix;

    private app.settings3.OptionValue codeSeven;

    private app.settings3.OptionValue codeEight;

    private app.settings3.OptionValue codeNine;

    private int type;
    /**
     * The index fields start at -1 and change only through their setters; their accessors are not
     * final, unlike most others here.
     */
    private int highIndex = -1;
    private int lowIndex = -1;
    private int midIndex = -1;
    private ResultListener subTable;


    /**
     * ioValue is set to UNSET in the constructor, which keeps -io out of the command line until it
     * is assigned.
     */
    private app.settings3.OptionValue ioValue;

    /**
     * Stays null until a kp token or setPassword supplies one; while null, -kp is not written.
     */
    private String password;

    /**
     * Built once in the constructor and reused; processResponseLine feeds it, while reset() and
     * onResponseFinished forward to it.
     */
    private ResultParser writer;

    public KillSettings() {
        super(".ki");
        // Each helper applies its defaults to this object first, so a fresh instance carries them
        // before any token is parsed.
        HandlerParameters.setDefaults(this);
        NoticesViewModelProvider.setDefaults(this);
        BtConnector.setDefaults(this);
        MacRegisterCodec.setDefaults(this);
        ByteUtils.setDefaults(this);
        StateParameters.setDefaults(this);
        ReaderController.setDefaults(this);
        FilterParameters.setDefaults(this);
        PolicyParameters.setDefaults(this);
        subTable=null;
        ioValue = app.settings3.OptionValue.UNSET;
        // Registering this object as listener is what connects the parser to onResult; with
        // subTable null, nothing goes further until setSubTable is called.
        writer = new ResultParser();
        writer.setListener(this);
    }


    @Override
    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public final app.settings3.OptionValue getCodeSix() {
        return codeSix;
    }

    @Override
    public final app.settings3.OptionValue getCodeNine() {
        return codeNine;
    }
    @Override
    public final ListenerOption getListener() {
        return listener;
    }

    @Override
    protected boolean processResponseLine(String key, String name, String value, boolean required) {
        // The base class gets first claim on each line; only lines it rejects reach the parser.
        if (super.processResponseLine(key, name, value, required)) {
            return true;
        }
        // Lines go to the parser only while a response is awaited; an accepted line is recorded
        // under its key, and any other line returns false.
        if (this.isAwaitingResponse() && writer.parse(name, value)) {
            addResponseLine(key);
            return true;
        }
        return false;
    }

    @Override
    protected void onResponseFinished(boolean aggressive) {
        // The parser is switched off before the base class runs its own finishing steps.
        writer.setEnabled(false);
        super.onResponseFinished(aggressive);
    }

    @Override
    public void reset() {
        super.reset();
        // The existing parser is reset rather than replaced.
        writer.reset();
    }

    /**
     * Handles one parameter token, returning true when it was consumed here or by a helper, and
     * otherwise the base class's answer.
     */
    @Override
    protected boolean processParameter(String s) {
        // Helpers are tried in this order, and the first that returns true ends the search, so io
        // and kp are checked only for tokens no helper accepts.
        if (HandlerParameters.parseParameter(this, s)) {} else if (ByteUtils.parseParameter(this, s)) {} else if (FilterParameters.parseParameter(this, s)) {} else if (MacRegisterCodec.parseParameter(this, s)) {} else if (BtConnector.parseParameter(this, s)) {} else if (StateParameters.parseParameter(this, s)) {} else if (ReaderController.parseParameter(this, s)) {} else if (NoticesViewModelProvider.parseParameter(this, s)) {} else if (PolicyParameters.parseParameter(this, s)) { }
        else if (s.length() >= 2 && s.startsWith("io")){
            // If no helper claimed "ioX", ioValue becomes OptionValue.fromName("X").
            String x = s.substring(2);
            this.setIoValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("kp")) {
            // The text after kp is trimmed before storing: "kp 0A1B2C3D " stores "0A1B2C3D". Its
            // length is not checked here; that happens in buildCommandLine.
            String x = s.substring(2);
            this.setPassword(x.trim());
        } else {
            // Unmatched tokens go to the base class, and its answer is returned as is.
            return super.processParameter(s);
        }
        return true;
    }


    /**
     * Codes one, two and three are each reported as supported by a constant true.
     */
    @Override
    public final boolean isCodeOneSupported() {
        return true;
    }


    @Override
    public final int getTimeout() {
        return timeout;
    }

    @Override
    public final OptionValue getCodeEight() {
        return codeEight;
    }

    @Override
    public final int getType() {
        return type;
    }


    @Override
    public final PolicyOption getPolicy() {
        return policy;
    }


    @Override
    public final OptionValue getCodeOne() {
        return codeOne;
    }


    @Override
    public final String getLabel() {
        return label;
    }


    @Override
    public final void setMode(int mode) {
        this.mode = mode;
    }




    @Override
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    @Override
    public void setLowIndex(int index) {
        lowIndex = index;
    }

    @Override
    public final void setHandler(HandlerOption h) {
       handler=h;
    }

    /**
     * Passes each result and reset flag to subTable unchanged; while subTable is null the result
     * is dropped.
     */
    @Override
    public void onResult(ResultData command,boolean reset) {
        if (subTable!=null){
            subTable.onResult(command,reset);
        }
    }

    /**
     * Replaces any earlier listener; null stops the relaying in onResult.
     */
    public final void setSubTable(ResultListener subTable) {
        this.subTable = subTable;
    }

    @Override
    public final void setCodeNine(OptionValue v) {
        codeNine = v;
    }

    @Override
    public final void setCodec(CodecOption c) {
        codec=c;
    }

    @Override
    public final void setCodeTwo(OptionValue v) {
        codeTwo = v;
    }


    @Override
    public final void setCodeFive(OptionValue v) {
        codeFive = v;
    }


    @Override
    public final void setCodeEight(OptionValue v) {
        codeEight=v;
    }

    @Override
    public int getHighIndex() {
        return highIndex;
    }

    @Override
    public final void setCodeSix(OptionValue v) {
        codeSix = v;
    }


    @Override
    public final void setSourceRef(SourceOption f) {
        sourceRef = f;
    }


    @Override
    public final void setCodeThree(OptionValue v) {
        codeThree=v;
    }


    @Override
    public final void setCount(int n) {
        count = n;
    }

    @Override
    public int getMidIndex() {
        return midIndex;
    }

    @Override
    public final boolean isCodeTwoSupported() {
        return true;
    }


    @Override
    public final void setCodeSeven(OptionValue v) {
        codeSeven=v;
    }

    @Override
    public final OptionValue getCodeThree() {
        return codeThree;
    }


    @Override
    public final String getTagName() {
        return tagName;
    }

    @Override
    public void setMidIndex(int idx) {
        midIndex = idx;
    }
    @Override
    public final SourceOption getSourceRef() {
        return sourceRef;
    }


    @Override
    public final FilterOption getFilter() {
        return filter;
    }

    @Override
    public final boolean isCodeThreeSupported() {
        return true;
    }



    @Override
    public final void setFilter(FilterOption f) {
        filter=f;
    }

    @Override
    public final int getMode() {
        return mode;
    }

    @Override
    public final void setCodeFour(OptionValue v) {
        codeFour=v;
    }



    @Override
    public void setHighIndex(int idx) {
        highIndex = idx;
    }


    @Override
    public final void setState(StateOption j) {
        state = j;
    }

    @Override
    public final OptionValue getCodeFour() {
        return codeFour;
    }

    @Override
    public final void setTagName(String tag) {
        tagName = tag;
    }

    @Override
    public final void setListener(ListenerOption listener) {
        this.listener = listener;
    }

    @Override
    public final CodecOption getCodec() {
        return codec;
    }

    @Override
    public int getLowIndex() {
        return lowIndex;
    }

    @Override
    public final void setPolicy(PolicyOption policy) {
        this.policy = policy;
    }

    @Override
    public final void setCodeOne(OptionValue v) {
        codeOne=v;
    }
    @Override
    public final StateOption getState() {
        return state;
    }


    @Override
    public final HandlerOption getHandler() {
        return handler;
    }

    @Override
    public final void setType(int type) {
        this.type = type;
    }


    @Override
    public final OptionValue getCodeSeven() {
        return codeSeven;
    }

    @Override
    public final OptionValue getCodeTwo() {
        return codeTwo;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final OptionValue getCodeFive() {
        return codeFive;
    }

    /**
     * Writes the base line and the helper parameters, then -io and -kp. ByteUtils and BtConnector
     * take an extra false argument here, while the other helpers use the two-argument form.
     */
    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        NoticesViewModelProvider.appendParameters(this, sb);
        FilterParameters.appendParameters(this, sb);
        ByteUtils.appendParameters(this, sb, false);
        HandlerParameters.appendParameters(this, sb);
        MacRegisterCodec.appendParameters(this, sb);
        BtConnector.appendParameters(this, sb, false);
        StateParameters.appendParameters(this, sb);
        ReaderController.appendParameters(this, sb);
        PolicyParameters.appendParameters(this, sb);
        // For example, an ioValue whose getArgument() returns "X" appends "-ioX"; UNSET appends
        // nothing.
        if (this.getIoValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-io%s", this.getIoValue().getArgument()));
        }

        // A null password writes nothing; otherwise exactly 8 characters are required. A stored
        // "1234" throws IllegalArgumentException with length 4 in the message, and because the
        // throw happens while building, whatever was already appended stays in sb.
        if (this.getPassword() != null)
        {
            if (this.getPassword().length() != 8) {
                throw new IllegalArgumentException(String.format(LocaleConstants.DEFAULT, "Invalid access password length (%s). Must be 8 Ascii hex chars.", this.getPassword().length()));
            }
            sb.append(String.format("-kp%s", this.getPassword()));
        }
    }


    public final OptionValue getIoValue() {
        return ioValue;
    }

    public final void setIoValue(OptionValue ioValue) {
        this.ioValue = ioValue;
    }

    public final String getPassword() {
        return password;
    }

    /**
     * Stores the value exactly as given; only the kp token path trims it, so spaces in a value
     * passed here count toward the required length of 8.
     */
    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Factory that also registers the new instance as its own responder through setResponder, a
     * step the plain constructor does not take.
     */
    public static KillSettings create() {
        KillSettings cs = new KillSettings();
        cs.setResponder(cs);
        return cs;
    }
}
