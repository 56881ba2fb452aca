/*
 * Holds one integer for a command: it is written as "-s" followed by the number only when
 * non-negative, and read back from a response line named LP.
 */
package app.device4;

import app.region.LocaleConstants;
import command.Command;

public class LockSettings extends Command {

        /**
         * -1 marks no value, so a new instance adds nothing to the command line.
         */
        private int lpValue = -1;

        public LockSettings()
        {
            super(".lp");
        }

        @Override
        protected boolean processResponseLine(String source, String name, String value, boolean config)
        {
            if (super.processResponseLine(source, name, value, config))
            {
                return true;
            }

            if ("LP".equals(name))
            {
                // Integer.parseInt throws NumberFormatException if the trimmed value is not a
                // decimal integer.
                this.setLpValue(Integer.parseInt(value.trim()));
                this.addResponseLine(source);
                return true;
            }
            return false;
        }

        public final int getLpValue()
        {
            return this.lpValue;
        }

        public final void setLpValue(int value)
        {
            this.lpValue = value;
        }

        @Override
        protected void buildCommandLine(StringBuilder sb) {
            super.buildCommandLine(sb);

            if (this.getLpValue() >= 0) {
                sb.append(String.format(LocaleConstants.US, "-s%d", this.getLpValue()));
            }
        }


    public static LockSettings create() {
        LockSettings cs = new LockSettings();
        cs.setResponder(cs);
        return cs;
    }

}
