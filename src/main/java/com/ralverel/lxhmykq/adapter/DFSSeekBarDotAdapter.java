/*
 * Supplies a fixed row of ten dots for a seek bar, with big dots at both ends and small dots
 * between them. getItemViewType returns each DfsDot's type, and onCreateViewHolder uses it to
 * choose the layout. The list is built only in the constructor and nothing here changes it later.
 * setProgress and onBindViewHolder leave the views as inflated.
 */
package com.ralverel.lxhmykq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.model.DfsDot;

import java.util.ArrayList;
import java.util.List;

public class DFSSeekBarDotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DfsDot> list = new ArrayList<>();

    public DFSSeekBarDotAdapter(Context context) {
        this.context = context;
        // Builds index 0 as type 1, indexes 1 to 8 as type 2 (eight in the loop), and index 9 as
        // type 1, for ten items in all.
        list.add(new DfsDot(1));
        for (int i = 0; i < 8; i++) {
            list.add(new DfsDot(2));
        }
        list.add(new DfsDot(1));
    }

    public void setProgress(int progress) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the DfsDot type from getItemViewType: 1 inflates the big-dot layout and 2
        // the small-dot one.
        if (viewType==1) {
            return new BigViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dfs_seekbar_dot_big,null,false));
        } else if (viewType==2) {
            return new SmallViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dfs_seekbar_dot_small,null,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each DfsDot doubles as the RecyclerView view type, so it must be 1 or
        // 2 to match onCreateViewHolder.
        return list.get(position).getType();
    }

    static class BigViewHolder extends RecyclerView.ViewHolder {
        View dot_view;
        public BigViewHolder(View itemView) {
            super(itemView);
            dot_view = itemView.findViewById(R.id.dot_view);
        }
    }

    static class SmallViewHolder extends RecyclerView.ViewHolder {
        View dot_view;
        public SmallViewHolder(View itemView) {
            super(itemView);
            dot_view = itemView.findViewById(R.id.dot_view);
        }
    }
}
