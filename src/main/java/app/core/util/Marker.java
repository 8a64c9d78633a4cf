/*
 * Empty interface with no methods, so implementing it demands nothing.
 */
package app.core.util;

public interface Marker {

}
