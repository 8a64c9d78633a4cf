/*
 * Resolves a color resource to its ARGB int through ContextCompat, which works on every API level.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
