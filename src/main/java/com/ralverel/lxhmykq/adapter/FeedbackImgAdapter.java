/*
 * Shows a grid of feedback images. Each string in the list is either a source that Glide loads, or
 * the literal "add", which shows an add tile. Taps never edit the list here. The add tile posts
 * AddImageEvent, and an image's remove icon posts RemoveImageEvent with its position. The list
 * changes only through setList, which redraws everything. Every tile shares one square
 * LayoutParams sized in the constructor.
 */
package com.ralverel.lxhmykq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.event.AddImageEvent;
import com.ralverel.lxhmykq.event.RemoveImageEvent;
import com.leon.core.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> list;
    /**
     * One instance is shared by all tiles, so changing it changes every tile's size and margins.
     */
    private FrameLayout.LayoutParams params;

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ADD = 1;
    private final int TYPE_IMG = 2;

    public FeedbackImgAdapter(Context context) {
        this.context = context;

        // The width is the screen width minus two dp_15 edges and three dp_12 gaps, split into
        // four columns by float division and then rounded. For example, with a 1080 px screen,
        // dp_15 at 45 px and dp_12 at 36 px: (1080 − 90 − 108) / 4 = 220.5, which rounds to 221
        // px. The dp_6 margin is then applied on all four sides.
        int screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        int margin = Math.round(context.getResources().getDimension(R.dimen.dp_6));
        int width = Math.round((screenWidth
                -Math.round(context.getResources().getDimension(R.dimen.dp_15))*2
                -Math.round(context.getResources().getDimension(R.dimen.dp_12))*3)/4f);
        params = new FrameLayout.LayoutParams(width,width);
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==TYPE_ADD) {
            return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_add,null,false));
        } else if (viewType==TYPE_IMG){
            return new ImgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_img,null,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The two instanceof checks are separate ifs, but a holder is only ever one of the two
        // types.
        if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.fb_iv.setLayoutParams(params);
            addViewHolder.fb_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new AddImageEvent());
                }
            });
        }
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
            imgViewHolder.fb_iv.setLayoutParams(params);
            // Each string other than "add" is handed straight to Glide as the image source.
            Glide.with(context).load(list.get(position)).into(imgViewHolder.fb_iv);
            imgViewHolder.remove_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position sent counts the "add" entry too, so it indexes the same list
                    // given to setList.
                    EventBus.getDefault().post(new RemoveImageEvent(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The exact string "add" marks the add tile, and any other string is treated as an image.
        // A null entry throws NullPointerException here.
        if (list.get(position).equals("add"))
            return TYPE_ADD;
        else
            return TYPE_IMG;
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {

        ImageView fb_iv;

        public AddViewHolder(View itemView) {
            super(itemView);
            fb_iv = itemView.findViewById(R.id.fb_iv);
        }
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {

        ImageView remove_iv,fb_iv;

        public ImgViewHolder(View itemView) {
            super(itemView);
            remove_iv = itemView.findViewById(R.id.remove_iv);
            fb_iv = itemView.findViewById(R.id.fb_iv);
        }
    }

}
