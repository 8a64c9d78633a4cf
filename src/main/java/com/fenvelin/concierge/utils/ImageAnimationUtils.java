package com.fenvelin.concierge.utils;

import android.widget.ImageView;

/**
 * Gives visual feedback of a button press: the image shrinks briefly and springs back.
 */
public class ImageAnimationUtils {

    public static void animate(ImageView imageView) {
        imageView.animate().cancel();
        imageView.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100)
                .withEndAction(() -> imageView.animate().scaleX(1f).scaleY(1f).setDuration(100))
                .start();
    }
}
