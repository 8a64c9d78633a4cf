/*
 * Generic interface with no methods, so no member here uses T.
 */
package app.panel.core.sdk.contract;

public interface ValueCallback<T> {
}
