/*
 * Lists AdConfig entries as rows showing each entry's description and whether its ad is shown. A
 * row shows "展示" in theme_color when isAdShow is true, and "不展示" in color_fe3b52 otherwise. The
 * whole list is replaced through setList, which redraws every row. A null list yields zero rows.
 */
package com.ralverel.lxhmykq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.R;
import com.leon.core.model.AdConfig;

import java.util.List;

public class AdConfigAdapter extends RecyclerView.Adapter<AdConfigAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Edits the caller makes to it appear only after setList or
     * another notify call.
     */
    private List<AdConfig> list;

    public AdConfigAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AdConfig> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_config, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the entry at the adapter position, so the list must not shrink between a change
        // and its notify call.
        holder.name_tv.setText(list.get(position).getDes());
        holder.status_tv.setText(list.get(position).isAdShow() ? "展示" : "不展示");
        // Both the text and the color follow the same isAdShow value. The color is resolved from
        // the constructor's context on every bind.
        holder.status_tv.setTextColor(context.getResources().getColor(list.get(position).isAdShow() ? R.color.theme_color : R.color.color_fe3b52));
    }

    @Override
    public int getItemCount() {
        // The list is null until setList is first called, which counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv, status_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
        }
    }
}
