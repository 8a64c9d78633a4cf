/*
 * Extends the Material TextInputLayout so that any color filter on the inner EditText's background
 * is cleared after each drawable-state change and after each error update, leaving the background
 * drawn without that tint. The constructors only pass through.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void clearEditTextColorFilter() {
        EditText editText = getEditText();
        // getEditText returns null until a child EditText is attached, and the background may be
        // absent, so both are checked.
        if (editText != null) {
            Drawable background = editText.getBackground();
            if (background != null) {
                background.clearColorFilter();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        clearEditTextColorFilter();
    }

    @Override
    public void setError(CharSequence error) {
        // The filter is cleared after super.setError so that any tint the superclass applies while
        // showing the error is removed.
        super.setError(error);
        clearEditTextColorFilter();
    }
}
