/*
 * Declares an interface with no members.
 */
package c.k.c.a.e.report;

public interface Reportable {
}
