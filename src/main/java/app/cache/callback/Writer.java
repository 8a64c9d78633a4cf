/*
 * Has no methods, so it serves only as a type a class can implement.
 */
package app.cache.callback;

public interface Writer {


}
