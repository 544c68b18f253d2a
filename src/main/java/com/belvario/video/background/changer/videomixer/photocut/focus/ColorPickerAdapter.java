/*
 * Backs a RecyclerView with a fixed array of ten colours, each shown as a square view with that
 * background. Binding a swatch gives it a click listener that passes its colour to the
 * ColorSelectListener assigned to listener.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A row of colour swatches; tapping one hands its colour to {@code listener}. */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.SwatchHolder> {
    /**
     * The first swatch is transparent, so choosing it clears the colour behind the cut.
     */
    public static final int[] COLORS = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.GRAY, Color.RED,
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    /**
     * Must be assigned before any swatch is tapped, because the click handler calls it without a
     * null check.
     */
    public ColorSelectListener listener;
    public Context context;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        // 40 dp converted to pixels; at density 2.0 this gives 80 px, with margins of 80 / 8 = 10
        // px on every side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, final int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is safe to keep because the colour array never changes.
                listener.onColorSelected(COLORS[position]);
            }
        });
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
