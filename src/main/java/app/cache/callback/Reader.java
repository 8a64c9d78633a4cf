/*
 * Empty interface: any class may implement it without providing a method.
 */
package app.cache.callback;

public interface Reader {


}
