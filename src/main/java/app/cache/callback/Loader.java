/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package app.cache.callback;

public interface Loader {


}
