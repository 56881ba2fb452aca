/*
 * Progress contract pairing a SessionStatus with current and total counts.
 */
package reader2;

public interface ProgressReport {

    SessionStatus getStatus();

    int getCurrent();

    int getTotal();

}
