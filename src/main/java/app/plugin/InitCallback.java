/*
 * Result codes passed to onInitResult: success, general error, already initialized, and failure
 * during initialization.
 */
package app.plugin;

public interface InitCallback {
    public static final int SUCCESS = 0;

    public static final int ERROR = -1;

    public static final int INITIALIZED = 1;

    public static final int INIT_ERROR = -4;



    /**
     * Init result
     *
     */
    void onInitResult(int result);
}
