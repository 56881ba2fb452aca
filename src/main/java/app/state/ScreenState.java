/*
 * Base of a closed set of screen states with two stateless singletons, Loading and Empty.
 */
package app.state;

public abstract class ScreenState
{

    /**
     * The marker is ignored; the nested states call this with null to reach the private
     * constructor.
     */
    public ScreenState(kotlin.jvm.internal.DefaultConstructorMarker marker)
    {
        this();
    }

    private ScreenState()
    {
    }

    public static final class Loading extends ScreenState
    {

        /**
         * Single shared instance, so a state can be compared with == instead of equals.
         */
        public static final Loading instance = new Loading();

        private Loading()
        {
            super(null);
        }
    }

    public static final class Empty extends ScreenState
    {

        public static final Empty instance = new Empty();

        private Empty()
        {
            super(null);
        }
    }

}
