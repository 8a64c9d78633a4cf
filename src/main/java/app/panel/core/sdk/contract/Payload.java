/*
 * Interface with no methods, used as the value type of ObjectCallback.onData.
 */
package app.panel.core.sdk.contract;

public interface Payload {
}
