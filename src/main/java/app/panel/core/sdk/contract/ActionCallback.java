/*
 * Interface with no methods; EventCallback.setCallback accepts an instance of it.
 */
package app.panel.core.sdk.contract;

public interface ActionCallback {
}
