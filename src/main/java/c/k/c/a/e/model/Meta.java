/*
 * Holds three public strings, name, kind and detail, with no behaviour.
 */
package c.k.c.a.e.model;

public class Meta {
    public String name;
    public String kind;
    public String detail;
}
