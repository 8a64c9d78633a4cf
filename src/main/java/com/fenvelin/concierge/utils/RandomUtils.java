/*
 * Returns a random integer with both bounds inclusive: for 1 and 6, nextInt(6) yields 0 to 5,
 * which is shifted to 1 to 6.
 */
package com.fenvelin.concierge.utils;

import java.util.Random;

public class RandomUtils {


    public static int randomInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }
}
