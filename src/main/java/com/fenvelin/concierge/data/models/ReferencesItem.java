/*
 * Holds one entry of a references list: its text, a type meant to be TYPE_TITLE or TYPE_LINK, and
 * a flag for the last entry. Nothing checks that type matches either constant.
 */
package com.fenvelin.concierge.data.models;

public class ReferencesItem {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LINK = 2;

    private String text;
    private int type;
    /**
     * last is a boxed Boolean, so it may also be null.
     */
    private Boolean last;

    public ReferencesItem(String text, int type, Boolean last) {
        this.text = text;
        this.type = type;
        this.last = last;
    }

    public Boolean getLast() {
        return last;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
