package app.network;

/**
 * Callback passed to {@link NetworkClient#execute}.
 */
public interface Callback2 {

    /**
     * Takes no arguments, so no result or error is passed through it.
     */
    void onComplete();
}
