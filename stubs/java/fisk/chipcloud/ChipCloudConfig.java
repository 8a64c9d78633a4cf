/*
 * ChipCloud reads these package-private fields directly. Defaults are single select and opaque
 * ARGB colours, and only a(int, long) turns the close mark on.
 */
package fisk.chipcloud;

/**
 * Stand-in for ChipCloud's ChipCloudConfig (com.github.fiskurgit:ChipCloud), which is not served.
 * The callers use the minified names: a(SelectMode) = selectMode, a(int) = uncheckedChipColor,
 * b(int) = checkedChipColor, c(int) = uncheckedTextColor, a(int, long) = showClose,
 * a(boolean) = useInsetPadding.
 */
public class ChipCloudConfig {
    ChipCloud.SelectMode selectMode = ChipCloud.SelectMode.single;
    int uncheckedChipColor = 0xffe0e0e0;
    int checkedChipColor = 0xff5c6bc0;
    int uncheckedTextColor = 0xff000000;
    boolean showClose;
    int closeColor;
    long closeAnimationPeriod;
    boolean useInsetPadding;

    public ChipCloudConfig a(ChipCloud.SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public ChipCloudConfig a(int uncheckedChipColor) {
        this.uncheckedChipColor = uncheckedChipColor;
        return this;
    }

    public ChipCloudConfig b(int checkedChipColor) {
        this.checkedChipColor = checkedChipColor;
        return this;
    }

    public ChipCloudConfig c(int uncheckedTextColor) {
        this.uncheckedTextColor = uncheckedTextColor;
        return this;
    }

    public ChipCloudConfig a(int closeColor, long closeAnimationPeriod) {
        this.showClose = true;
        this.closeColor = closeColor;
        this.closeAnimationPeriod = closeAnimationPeriod;
        return this;
    }

    public ChipCloudConfig a(boolean useInsetPadding) {
        this.useInsetPadding = useInsetPadding;
        return this;
    }
}
