/*
 * Shows one row per Brand name. Tapping a name posts a BrandSelectEvent carrying that Brand on the
 * default EventBus. The adapter keeps no selection state itself, and whatever subscribes to the
 * event decides what selection means.
 */
package com.ralverel.lxhmykq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.event.BrandSelectEvent;
import com.ralverel.lxhmykq.model.Brand;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseBrandAdapter extends RecyclerView.Adapter<ChooseBrandAdapter.ViewHolder> {

    private List<Brand> list;

    public void setList(List<Brand> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.brand_tv.setText(list.get(position).getName());
        // A fresh listener is set on every bind, replacing the old one on a recycled holder.
        holder.brand_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list.get runs at click time, using the position captured at bind time and the
                // list field as it is then.
                EventBus.getDefault().post(new BrandSelectEvent(list.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setList supplies a list.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView brand_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            brand_tv = itemView.findViewById(R.id.brand_tv);
        }
    }
}
