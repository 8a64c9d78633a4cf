/*
 * Single-method contract delivering a name and a String value.
 */
package app.panel.core.sdk.contract;

public interface StringCallback {
    void onResult(final String name, final String value);
}
