/*
 * Builds each chip as a plain TextView whose selected state doubles as its checked flag, restyled
 * by setChecked with a new pill-shaped background. In single mode, checking a chip first unchecks
 * every child of the layout. A deleted chip's index is read before removal, so the listener gets
 * its former position.
 */
package fisk.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Stand-in for ChipCloud (com.github.fiskurgit:ChipCloud), which is not served: adds rounded text
 * chips to a FlexboxLayout. Tapping a chip toggles it in the single/multi select modes, or, when
 * the config shows a close mark, fades it out and reports the deletion. The callers use the
 * minified names a(String) = addChip, a(List) = addChips, a(listener) = setDeleteListener.
 */
public class ChipCloud {
    public enum SelectMode {
        multi, single, none
    }

    public interface ChipDeletedListener {
        void chipDeleted(int index, String label);
    }

    private final Context context;
    private final FlexboxLayout layout;
    private final ChipCloudConfig config;
    private ChipDeletedListener deleteListener;

    public ChipCloud(Context context, FlexboxLayout layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void a(ChipDeletedListener listener) {
        deleteListener = listener;
    }

    public void a(List<String> labels) {
        for (String label : labels) a(label);
    }

    public void a(String label) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView chip = new TextView(context);
        chip.setText(config.showClose ? label + "  \u2715" : label);
        int h = Math.round(12 * density), v = Math.round((config.useInsetPadding ? 8 : 4) * density);
        chip.setPadding(h, v, h, v);
        setChecked(chip, false);
        chip.setOnClickListener(view -> {
            if (config.showClose) {
                view.setEnabled(false);
                view.animate().alpha(0f).setDuration(config.closeAnimationPeriod).withEndAction(() -> {
                    int index = layout.indexOfChild(view);
                    layout.removeView(view);
                    if (deleteListener != null) deleteListener.chipDeleted(index, label);
                });
            } else if (config.selectMode != SelectMode.none) {
                boolean checked = !view.isSelected();
                if (checked && config.selectMode == SelectMode.single) {
                    for (int i = 0; i < layout.getChildCount(); i++) setChecked((TextView) layout.getChildAt(i), false);
                }
                setChecked((TextView) view, checked);
            }
        });
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Math.round(4 * density);
        params.setMargins(margin, margin, margin, margin);
        layout.addView(chip, params);
    }

    private void setChecked(TextView chip, boolean checked) {
        chip.setSelected(checked);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100f);
        background.setColor(checked ? config.checkedChipColor : config.uncheckedChipColor);
        chip.setBackground(background);
        chip.setTextColor(checked ? 0xffffffff : config.uncheckedTextColor);
        if (config.showClose) chip.setTextColor(config.closeColor);
    }
}
