/*
 * Empty class with no fields or methods of its own.
 */
package app.core.util;

public class BaseHolder {
}
