/*
 * Shows the saved remotes as a grid of equal-sized cards, each with an icon, a name and an
 * open/closed switch, plus an add card. The constructor works out one card size from the screen
 * width, and every bind reuses it. Tapping a card serializes its Remote to JSON and starts the
 * control screen that matches its remote type. Tapping the switch flips the stored open status,
 * writes it through DBUtils, redraws the row and posts a RemoteOpenCloseEvent. Until setList hands
 * over data, the adapter shows no rows.
 */
package com.ralverel.lxhmykq.adapter;

import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAN_FENG_SHAN;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAN_SHI;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAO_DENG;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_KONG_TIAO;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.activity.AddRemoteTypeActivity;
import com.ralverel.lxhmykq.activity.ControlDDActivity;
import com.ralverel.lxhmykq.activity.ControlDFSActivity;
import com.ralverel.lxhmykq.activity.ControlDSActivity;
import com.ralverel.lxhmykq.activity.ControlKTActivity;
import com.ralverel.lxhmykq.event.RemoteOpenCloseEvent;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.DBUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeRemoteAdapter extends RecyclerView.Adapter<HomeRemoteAdapter.ViewHolderRemote> {

    private Context context;
    private List<Remote> list;
    /**
     * One LayoutParams object is sized once in the constructor and set on every row, so all cards
     * share the same width, height and margins.
     */
    private LinearLayout.LayoutParams params;

    /**
     * Keeps the caller's list reference rather than a copy, so the switch toggle changes the
     * caller's Remote objects in place; notifyDataSetChanged redraws every row.
     */
    public void setList(List<Remote> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public HomeRemoteAdapter(Context context) {
        this.context = context;
        int screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        int leftRight = (int) context.getResources().getDimension(R.dimen.dp_13);                                       // 左右间距
        int topBottom = (int) context.getResources().getDimension(R.dimen.dp_8);                                        // 上下间距
        int scaleWidth = (int) context.getResources().getDimension(R.dimen.dp_2) * 2;
        // Two cards sit side by side and each carries a left and a right margin, so four margins
        // are subtracted along with twice dp_2. For example, with a 1080 px screen, dp_13 = 39 and
        // dp_2 = 6: 1080 - 12 - 156 = 912, so each card is 456 px wide.
        int width = screenWidth - scaleWidth - 4 * leftRight;
        int itemWidth = Math.round(width / 2f);
        // Height follows width at a fixed ratio: 456 * 0.836478 = 381.43, which rounds to 381 px.
        int itemHeight = Math.round(itemWidth * 0.836478f);
        params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        params.leftMargin = leftRight;
        params.rightMargin = leftRight;
        params.topMargin = topBottom;
        params.bottomMargin = topBottom;
    }

    @NonNull
    @Override
    public ViewHolderRemote onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the root's layout size attributes resolve.
        return new ViewHolderRemote(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_remote_remote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRemote holder, int position) {
        // Each row takes the two-column size and margins worked out in the constructor.
        holder.item_layout.setLayoutParams(params);
        // item_type 1 (icon 0) is the add entry that HomeActivity appends: it opens AddRemoteTypeActivity.
        holder.switch_iv.setVisibility(list.get(position).getItem_type() == 1 ? View.GONE : View.VISIBLE);
        if (list.get(position).getItem_type() == 1) {
            holder.icon_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_remote_add_top));
            holder.remote_name_tv.setText("添加遥控器");
            holder.status_tv.setText("");
            holder.item_layout.setOnClickListener(v -> context.startActivity(new Intent(context, AddRemoteTypeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            // Returning here leaves the add card without the switch listener and the remote-type
            // click handler set below. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
            // the stored context is not an Activity.
            return;
        }
        holder.icon_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getIcon()));
        holder.remote_name_tv.setText(list.get(position).getName_remark());

        // Only an open_status of exactly 1 counts as open; any other value shows the closed text
        // and icon.
        if (list.get(position).getOpen_status() == 1) {
            holder.status_tv.setText("打开");
            holder.switch_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_switch_open_vertical));
        } else {
            holder.status_tv.setText("关闭");
            holder.switch_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_switch_close_vertical));
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch passes the whole Remote as a JSON string under the extra key
                // "remote". A remote type that matches none of the four constants does nothing on
                // tap.
                switch (list.get(position).getRemote_type()) {
                    case REMOTE_TYPE_KONG_TIAO:
                        Intent intentKT = new Intent(context, ControlKTActivity.class);
                        intentKT.putExtra("remote", GsonUtil.objectToString(list.get(position)));
                        intentKT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentKT);
                        break;
                    case REMOTE_TYPE_DIAO_DENG:
                        Intent intentDD = new Intent(context, ControlDDActivity.class);
                        intentDD.putExtra("remote", GsonUtil.objectToString(list.get(position)));
                        intentDD.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentDD);
                        break;
                    case REMOTE_TYPE_DIAN_SHI:
                        Intent intentDS = new Intent(context, ControlDSActivity.class);
                        intentDS.putExtra("remote", GsonUtil.objectToString(list.get(position)));
                        intentDS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentDS);
                        break;
                    case REMOTE_TYPE_DIAN_FENG_SHAN:
                        Intent intentDFS = new Intent(context, ControlDFSActivity.class);
                        intentDFS.putExtra("remote", GsonUtil.objectToString(list.get(position)));
                        intentDFS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentDFS);
                        break;
                }
            }
        });

        holder.switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 0, and any other stored value becomes 1. The row is saved
                // before it is redrawn, and the event goes out only after the new status is saved.
                list.get(position).setOpen_status(list.get(position).getOpen_status() == 1 ? 0 : 1);
                DBUtils.getInstance().updateRemote(list.get(position));
                notifyItemChanged(position);
                EventBus.getDefault().post(new RemoteOpenCloseEvent());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }


    /**
     * Looks up each row's views once, when the row is inflated, so that binding does not repeat
     * findViewById.
     */
    static class ViewHolderRemote extends RecyclerView.ViewHolder {

        LinearLayout item_layout;
        ImageView icon_iv, switch_iv;
        TextView remote_name_tv, status_tv;

        public ViewHolderRemote(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            remote_name_tv = itemView.findViewById(R.id.remote_name_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            switch_iv = itemView.findViewById(R.id.switch_iv);
        }

    }

}
