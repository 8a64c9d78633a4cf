/*
 * Image view that tints itself while pressed and drops the tint on release, using the theme accent
 * color unless a color resource has been set.
 */
package com.fenvelin.concierge.ui.custom.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fenvelin.serviciosmunicipales.R;

/**
 * clase para los cambios de colores en una acción táctil, elección o clic
 */

public class PressableImageView extends AppCompatImageView {

    /**
     * Any value of -1 or below means no resource is set and the accent is used; any other value is
     * treated as a color resource id.
     */
    private int onPressedForegroundColor = -1;

    public PressableImageView(Context context) {
        super(context);
    }

    public PressableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads colorAccent from styled attributes, falling back to 0 when no color is found, and
     * recycles the array before returning.
     */
    private int getAccentColor() {
        TypedValue typedValue = new TypedValue();
        TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = a.getColor(0, 0);

        a.recycle();

        return color;
    }

    /**
     * Takes a resource id, not a packed ARGB value: setPressed resolves it with
     * ContextCompat.getColor, and an opaque ARGB value such as 0xFF000000 is negative, so it would
     * fall back to the accent.
     */
    public void setOnPressedForegroundColor(int color) {
        this.onPressedForegroundColor = color;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        int pressedColor;

        if (pressed) {
            if (this.onPressedForegroundColor <= -1) {
                pressedColor = getAccentColor();
            } else {
                pressedColor = ContextCompat.getColor(getContext(), this.onPressedForegroundColor);
            }
        } else {
            pressedColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        }

        // LIGHTEN keeps the lighter of filter and pixel, so dark pixels show the press color,
        // while the transparent filter on release leaves the pixels as drawn.
        setColorFilter(pressedColor, PorterDuff.Mode.LIGHTEN);
    }
}
