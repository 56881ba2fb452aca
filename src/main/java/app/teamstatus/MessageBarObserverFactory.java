/*
 * Builds the three team-status lifecycle observers. Each observer gets LiveData taken from the
 * shared ExpectedStockModule or SessionModule instance, plus a repository from
 * MessageBarModule.createRepository, which is called once per create method. The casts require
 * those module instances to be a StockCountViewModel and a TeamCountSession, and any other type
 * throws ClassCastException.
 */
package app.teamstatus;

import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;
import app.message.MessageBarModule;
import app.teamcount.SessionModule;
import app.teamcount.TeamCountSession;

public final class MessageBarObserverFactory {

    public static final MessageBarObserverFactory instance = new MessageBarObserverFactory();
    private MessageBarObserverFactory() {
    }

    /**
     * The count-delta stream becomes the observer's queued count, and it is paired with the
     * session status stream.
     */
    public final MessageBarStatusObserver createMessageBarObserver() {
        return new MessageBarStatusObserver(((StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance()).getCountDeltaLiveData(),
                ((TeamCountSession) SessionModule.INSTANCE.getInstance()).getStatusLiveData(),
                MessageBarModule.Companion.getInstance().createRepository());
    }

    public final TeamCountSessionObserver createSessionObserver() {
        return new TeamCountSessionObserver(((TeamCountSession) SessionModule.INSTANCE.getInstance()).getStatusLiveData(),
                MessageBarModule.Companion.getInstance().createRepository());
    }

    /**
     * Feeds the team-count stream, read as TeamInfoModel values, into the observer that counts
     * active clients.
     */
    public final TeamInfoObserver createTeamInfoObserver() {
        return new TeamInfoObserver(((StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance()).getTeamCountLiveData(),
                MessageBarModule.Companion.getInstance().createRepository());
    }
}
