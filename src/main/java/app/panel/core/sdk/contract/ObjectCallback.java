/*
 * Single-method contract delivering a name paired with a Payload value.
 */
package app.panel.core.sdk.contract;

public interface ObjectCallback {
    void onData(final String name, final Payload value);
}
