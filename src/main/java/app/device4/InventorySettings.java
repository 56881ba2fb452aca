/*
 * Collects the settings of one command and converts them between parameter tokens, a command line
 * and parsed response data. Each incoming token goes through processParameter, which offers it to
 * a chain of shared helper parsers before testing its own two-letter prefixes. buildCommandLine
 * later writes the same state back out: helper parameters first, then every own option that is not
 * UNSET. Response lines flow through processResponseLine into a ResultParser that has this object
 * registered as its listener, and onResult relays what arrives to an optional subTable listener.
 * The instance itself is passed to every helper for defaults, parsing and output.
 */
package app.device4;

import app.settings3.AlertSound;
import app.settings3.CodecOption;
import app.settings3.DuplicateRemoval;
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
 * Implementing the config interfaces lets this one object be handed to every helper class, and
 * implementing ResultListener lets it be registered as its own parser's listener.
 */
public class InventorySettings extends Command implements HandlerConfig,  RefillSkuRow,  StateConfig,  FilterConfig,  CodecConfig,  PolicyConfig,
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
     * The three index fields start at -1 and change only through their setters; apart from their
     * getters, nothing in this class reads them.
     */
    private int highIndex = -1;
    private int lowIndex = -1;
    private int midIndex = -1;
    /**
     * Optional downstream listener for parsed results; null until setSubTable is called.
     */
    private ResultListener subTable;


    /**
     * Own options keyed by the two-letter prefixes io, fi, tf, ie, fs, ip, ic, da, dr and at. The
     * constructor starts each at its UNSET constant, so buildCommandLine leaves it out until a
     * token or setter assigns a value.
     */
    private app.settings3.OptionValue ioValue;
    private app.settings3.OptionValue fiValue;
    private app.settings3.OptionValue tfValue;
    private app.settings3.OptionValue ieValue;
    private app.settings3.OptionValue fsValue;
    private app.settings3.OptionValue ipValue;
    private app.settings3.OptionValue icValue;
    private app.settings3.DuplicateRemoval driveValue;
    private app.settings3.OptionValue daValue;
    private app.settings3.AlertSound atValue;

    /**
     * Created once in the constructor and reused for every response; reset() and
     * onResponseFinished forward to it, and processResponseLine feeds it name/value pairs.
     */
    private ResultParser writer;

    public InventorySettings() {
        super(".iv");
        // Every helper applies its defaults to this object here, so a new instance already carries
        // them before any token is parsed.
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
        fiValue = app.settings3.OptionValue.UNSET;
        tfValue = app.settings3.OptionValue.UNSET;
        ieValue = app.settings3.OptionValue.UNSET;
        fsValue = app.settings3.OptionValue.UNSET;
        ipValue = app.settings3.OptionValue.UNSET;
        icValue = app.settings3.OptionValue.UNSET;
        daValue = app.settings3.OptionValue.UNSET;
        driveValue = app.settings3.DuplicateRemoval.UNSET;
        atValue = app.settings3.AlertSound.UNSET;
        // Registering this object as the parser's listener is what ties the parser to onResult;
        // since subTable starts null, nothing is relayed further until setSubTable is called.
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
        // The base class gets the first claim on every line; only lines it rejects reach the
        // parser.
        if (super.processResponseLine(key, name, value, required)) {
            return true;
        }
        // Lines are offered to the parser only while a response is awaited; a line it accepts is
        // recorded under its key with addResponseLine, and any other line makes the method return
        // false.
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
        // The parser object itself is kept rather than recreated, so only its reset() runs here
        // after the base reset.
        super.reset();
        writer.reset();
    }

    /**
     * Handles one parameter token and returns true when it was consumed here or by a helper;
     * otherwise it returns whatever the base class answers.
     */
    @Override
    protected boolean processParameter(String s) {
        // Helpers are tried in this order, and the first that returns true ends the search. A
        // token any helper accepts therefore never reaches the two-letter checks below, and this
        // order decides which helper wins if two would accept the same token.
        if (HandlerParameters.parseParameter(this, s)) {} else if (ByteUtils.parseParameter(this, s)) {} else if (FilterParameters.parseParameter(this, s)) {} else if (MacRegisterCodec.parseParameter(this, s)) {} else if (BtConnector.parseParameter(this, s)) {} else if (StateParameters.parseParameter(this, s)) {} else if (ReaderController.parseParameter(this, s)) {} else if (NoticesViewModelProvider.parseParameter(this, s)) {} else if (PolicyParameters.parseParameter(this, s)) { }
        else if (s.length() >= 2 && s.startsWith("io")){
            // The first two characters pick the field and the rest is looked up by name: if no
            // helper accepts "ioX", it lands here and ioValue becomes OptionValue.fromName("X").
            // The same pattern holds for every prefix below.
            String x = s.substring(2);
            this.setIoValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("ie")) {
            String x = s.substring(2);
            this.setIeValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("ip")) {
            String x = s.substring(2);
            this.setIpValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("ic")) {
                String x = s.substring(2);
                this.setIcValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("fi")) {
            String x = s.substring(2);
            this.setFiValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("fs")) {
                String x = s.substring(2);
                this.setFsValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("tf")) {
                String x = s.substring(2);
                this.setTfValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("dr")) {
                String x = s.substring(2);
                // dr and at map their text through their own enum types, DuplicateRemoval and
                // AlertSound, instead of OptionValue.
                this.setDriveValue(DuplicateRemoval.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("da")) {
            String x = s.substring(2);
            this.setDaValue(OptionValue.fromName(x));
        } else if (s.length() >= 2 && s.startsWith("at")) {
            String x = s.substring(2);
            this.setAtValue(AlertSound.fromName(x));
        } else {
            // Unmatched tokens go to the base class, and its answer is returned directly rather
            // than reaching the return true below.
            return super.processParameter(s);
        }
        return true;
    }


    /**
     * Codes one, two and three are all reported as supported, each by a constant true.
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


    public final AlertSound getAtValue() {
        return atValue;
    }

    @Override
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    public final DuplicateRemoval getDriveValue() {
        return driveValue;
    }

    @Override
    public void setLowIndex(int index) {
        lowIndex = index;
    }

    public final OptionValue getFsValue() {
        return fsValue;
    }
    @Override
    public final void setHandler(HandlerOption h) {
       handler=h;
    }

    public final OptionValue getIcValue() {
        return icValue;
    }

    /**
     * Forwards each result with its reset flag to subTable unchanged; while subTable is null the
     * result is dropped.
     */
    @Override
    public void onResult(ResultData command,boolean reset) {
        if (subTable!=null){
            subTable.onResult(command,reset);
        }
    }

    public final OptionValue getIeValue() {
        return ieValue;
    }

    @Override
    public final void setCodeNine(OptionValue v) {
        codeNine = v;
    }

    public final OptionValue getIpValue() {
        return ipValue;
    }

    @Override
    public final void setCodec(CodecOption c) {
        codec=c;
    }

    public final OptionValue getIoValue() {
        return ioValue;
    }

    @Override
    public final void setCodeTwo(OptionValue v) {
        codeTwo = v;
    }

    public final OptionValue getDaValue() {
        return daValue;
    }

    @Override
    public final void setCodeFive(OptionValue v) {
        codeFive = v;
    }

    public final OptionValue getTfValue() {
        return tfValue;
    }

    @Override
    public final void setCodeEight(OptionValue v) {
        codeEight=v;
    }

    public final OptionValue getFiValue() {
        return fiValue;
    }

    /**
     * The index accessors, unlike the other accessors here, are not final, so a subclass may
     * override them.
     */
    @Override
    public int getHighIndex() {
        return highIndex;
    }

    public final void setAtValue(AlertSound atValue) {
        this.atValue = atValue;
    }

    @Override
    public final void setCodeSix(OptionValue v) {
        codeSix = v;
    }

    public final void setDriveValue(DuplicateRemoval driveValue) {
        this.driveValue = driveValue;
    }

    public final void setFsValue(OptionValue fsValue) {
        this.fsValue = fsValue;
    }

    @Override
    public final void setSourceRef(SourceOption f) {
        sourceRef = f;
    }

    public final void setIcValue(OptionValue icValue) {
        this.icValue = icValue;
    }

    @Override
    public final void setCodeThree(OptionValue v) {
        codeThree=v;
    }

    public final void setIeValue(OptionValue ieValue) {
        this.ieValue = ieValue;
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


    public final void setIpValue(OptionValue ipValue) {
        this.ipValue = ipValue;
    }

    @Override
    public final void setCodeSeven(OptionValue v) {
        codeSeven=v;
    }

    @Override
    public final OptionValue getCodeThree() {
        return codeThree;
    }

    public final void setIoValue(OptionValue ioValue) {
        this.ioValue = ioValue;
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

    /**
     * Replaces any earlier listener; passing null stops relaying from onResult.
     */
    public final void setSubTable(ResultListener subTable) {
        this.subTable = subTable;
    }


    @Override
    public final FilterOption getFilter() {
        return filter;
    }

    @Override
    public final boolean isCodeThreeSupported() {
        return true;
    }


    public final void setDaValue(OptionValue daValue) {
        this.daValue = daValue;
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

    public final void setTfValue(OptionValue tfValue) {
        this.tfValue = tfValue;
    }

    @Override
    public void setHighIndex(int idx) {
        highIndex = idx;
    }

    public final void setFiValue(OptionValue fiValue) {
        this.fiValue = fiValue;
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
     * Writes the base line, then each helper's parameters in the fixed order below, then own
     * options. Each own option is written as a dash, its two-letter prefix and the option's
     * argument text.
     */
    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        NoticesViewModelProvider.appendParameters(this, sb);
        FilterParameters.appendParameters(this, sb);
        ByteUtils.appendParameters(this, sb);
        HandlerParameters.appendParameters(this, sb);
        MacRegisterCodec.appendParameters(this, sb);
        BtConnector.appendParameters(this, sb);
        StateParameters.appendParameters(this, sb);
        ReaderController.appendParameters(this, sb);
        PolicyParameters.appendParameters(this, sb);

        // An own option is written only when it differs from UNSET. For example, if ieValue holds
        // a value whose getArgument() returns "X", the text "-ieX" is appended. Options appear in
        // the order ie, ip, ic, io, tf, fi, fs, dr, da, at, whatever order they were parsed in.
        if (this.getIeValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-ie%s", this.getIeValue().getArgument()));
        }

        if (this.getIpValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-ip%s", this.getIpValue().getArgument()));
        }

        if (this.getIcValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-ic%s", this.getIcValue().getArgument()));
        }

        if (this.getIoValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-io%s", this.getIoValue().getArgument()));
        }

        if (this.getTfValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-tf%s", this.getTfValue().getArgument()));
        }

        if (this.getFiValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-fi%s", this.getFiValue().getArgument()));
        }

        if (this.getFsValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-fs%s", this.getFsValue().getArgument()));
        }

        // dr and at are compared with the UNSET constant of their own enum, DuplicateRemoval or
        // AlertSound.
        if (this.getDriveValue() != DuplicateRemoval.UNSET)
        {
            sb.append(String.format("-dr%s", this.getDriveValue().getArgument()));
        }

        if (this.getDaValue() != OptionValue.UNSET)
        {
            sb.append(String.format("-da%s", this.getDaValue().getArgument()));
        }

        if (this.getAtValue() != AlertSound.UNSET)
        {
            sb.append(String.format("-at%s", this.getAtValue().getArgument()));
        }

    }



}
