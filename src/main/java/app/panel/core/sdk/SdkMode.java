/*
 * Three fixed constants, with ordinals 0, 1 and 2 in declared order.
 */
package app.panel.core.sdk;

public enum SdkMode {
    HOME_SDK,
    CONSTRUCTION,
    COMMERCIAL_LIGHTING
}
