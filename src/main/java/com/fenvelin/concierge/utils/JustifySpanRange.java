/*
 * Mutable holder for an array of character styles over the range start to end, with a flags value
 * passed through unchanged, plus a priority and an enabled switch that callers set afterwards.
 */
package com.fenvelin.concierge.utils;

import android.text.style.CharacterStyle;

public class JustifySpanRange {
    private int priority;
    private int flags;
    /**
     * New ranges start disabled, with priority 0, until these are set.
     */
    private boolean enabled = false;
    private CharacterStyle [] spans;
    private int end;
    private int start;

    public JustifySpanRange (CharacterStyle[] spans, int start, int end, int flags) {
        setSpans(spans);
        setStart(start);
        setEnd(end);
        setFlags(flags);
    }

    /**
     * Static factory, equal to calling the constructor.
     */
    public static JustifySpanRange of (CharacterStyle[] spans, int start, int end, int flags) {
        return new JustifySpanRange(spans, start, end, flags);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSpans(CharacterStyle[] spans) {
        // The array is stored as passed, not copied, so a caller's later changes show through
        // getSpans.
        this.spans = spans;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return start;
    }

    public CharacterStyle[] getSpans() {
        return spans;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
