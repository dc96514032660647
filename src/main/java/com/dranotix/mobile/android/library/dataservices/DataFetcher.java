package com.dranotix.mobile.android.library.dataservices;

/**
 * Tracks a fetch lifecycle with two flags: not started, in progress (started and not finished),
 * and finished.
 */
public abstract class DataFetcher {
    protected boolean started;
    protected boolean finished;

    /**
     * start this fetcher. If fetcher isInProgress, this call is ignored.
     */
    public void start() {
        if (isInProgress()) {
            return;
        }
        // The finished flag is not cleared here, so restarting after a finish leaves isInProgress
        // false until reset() is called.
        started = true;
    }

    /**
     * return true if this fetcher isStarted and not yet isFinished.
     */
    public boolean isInProgress() {
        return started && !finished;
    }

    /**
     * return true if this fetcher got isFinished, false if not yet called.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * reset this fetcher,(isStarted=false, isFinished=false)
     */
    public void reset() {
        started = false;
        finished = false;
    }

    /**
     * cancel this fetcher, with side effect of resetting started,finished state.
     * Subclass is responsible for checking isStarted && !isFinished
     * before taking cancel action.
     */
    public void cancel() {
        //subclass may override to actually cancel the service call.
        reset();
    }
}
