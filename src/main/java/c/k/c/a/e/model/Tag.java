/*
 * Wraps a single string value, set in the constructor and publicly writable.
 */
package c.k.c.a.e.model;

public class Tag{
    public Tag(String value) {
        this.value = value;
    }

    public String value;

    public String getValue() {
        return value;
    }
}
