/*
 * Contract with a start method and a setter taking an ActionCallback.
 */
package app.panel.core.sdk.contract;

public interface EventCallback {
    void start();
    void setCallback(ActionCallback callback);
}
