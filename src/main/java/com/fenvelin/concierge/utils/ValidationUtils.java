/*
 * Holds regex and replacement pairs for the text formatters, plus email and MAC address checks.
 */
package com.fenvelin.concierge.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * Collapses edge spaces and runs of spaces to one: "  a   b " becomes " a b ".
     */
    public static final String[] SPACE_REPLACEMENTS = {"^ +| +$|( ){2,}", " "};
    public static final String[] LEADING_WHITESPACE_REPLACEMENTS = {"^\\s+", ""};
    /**
     * Removes every space, not just leading and trailing ones.
     */
    public static final String[] TRIM_SPACE_REPLACEMENTS = {"^ +| +$|( )+", ""};
    public static final String[] NON_DIGIT_REPLACEMENTS = {"[\\D]", ""};
    public static final String[] DIGIT_REPLACEMENTS = {"[0-9]", ""};
    public static final String[] SPECIAL_CHAR_REPLACEMENTS = {"[%/~&!¡<>\"'`´#$^*()_+=\\[\\]{}|\\-]", ""};

    public static boolean isValidEmail(CharSequence target) {
        return target != null && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidMacAddress(CharSequence target) {

        // Needs six uppercase hex pairs split by colons or hyphens; lowercase hex letters fail.
        return target != null && Pattern.compile("^([0-9A-F]{2}[:-]){5}([0-9A-F]{2})$").matcher(target).matches();
    }
}
