/*
 * Binds a shared list of templates to template_row views. On a tap it writes the chosen item into
 * MainActivity's public state: currentTemplate, the visibility of the pro controls, the preview
 * player and the bottom sheet. The activity owns the list, so after changing it the activity must
 * call the adapter's notify methods.
 */
package com.belvario.video.background.changer.videomixer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.model.TemplateItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

/** Lists the templates of a category; tapping one previews it in the activity's bottom sheet. */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    public final MainActivity activity;
    /**
     * Typed as Object but read as TemplateItem, so every element must be one or binding throws
     * ClassCastException.
     */
    public final ArrayList<Object> templates;

    public TemplateAdapter(MainActivity activity, ArrayList<Object> templates) {
        this.activity = activity;
        this.templates = templates;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.template_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TemplateItem item = (TemplateItem) templates.get(position);
        // The row title is the category and the id, for example "Nature 7".
        holder.title.setText(item.category + " " + item.id);
        holder.pro.setVisibility(item.isPro ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final, so the listener keeps the template this row was bound to; a
                // rebind sets a new listener.
                activity.currentTemplate = item;
                // Only a pro template shows the unlock controls.
                activity.proTemplateController.setVisibility(item.isPro ? View.VISIBLE : View.GONE);
                // videoTiny is the small preview, not the medium file that the editor downloads.
                activity.playVideo(item.videoTiny);
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView pro;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.template_title);
            pro = itemView.findViewById(R.id.template_pro);
        }
    }
}
