/*
 * Interface with no methods, so any class may implement it.
 */
package app.panel.core.sdk.contract;

public interface DeviceListener {
}
