/* Stand-in for the app's backend server: the delays of its time-driven rules, settable by tests. */
package backend;

/**
 * Delays in milliseconds. A test makes them short through the setters before it acts.
 */
public class Settings {

    /** How long a round stays on sale after it opens. */
    private long mSaleMillis = 24L * 60 * 60 * 1000;
    /** From the end of a round's sale (sold out or time up) to its draw. */
    private long mDrawDelayMillis = 3L * 60 * 1000;
    /** The length of a day for the daily sign-in and the daily limit of rewarded videos. */
    private long mDayMillis = 24L * 60 * 60 * 1000;
    /** The pause after a rewarded video before the next one pays (the app's "break_time"). */
    private long mAdBreakMillis = 60L * 1000;

    public synchronized long getSaleMillis() {
        return mSaleMillis;
    }

    public synchronized void setSaleMillis(long saleMillis) {
        mSaleMillis = saleMillis;
    }

    public synchronized long getDrawDelayMillis() {
        return mDrawDelayMillis;
    }

    public synchronized void setDrawDelayMillis(long drawDelayMillis) {
        mDrawDelayMillis = drawDelayMillis;
    }

    public synchronized long getDayMillis() {
        return mDayMillis;
    }

    public synchronized void setDayMillis(long dayMillis) {
        mDayMillis = dayMillis;
    }

    public synchronized long getAdBreakMillis() {
        return mAdBreakMillis;
    }

    public synchronized void setAdBreakMillis(long adBreakMillis) {
        mAdBreakMillis = adBreakMillis;
    }
}
