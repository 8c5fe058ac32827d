/*
 * Adapter for screenshot submissions. Each row in the shared item_game_record layout loads the
 * picture with Glide and shows a fixed label, the review state, any refusal reason and the time.
 */
package com.wd.topon.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.wd.topon.models.PyqGqBean;

import java.util.List;

/**
 * Screenshot submissions: the picture, review state (with the refusal reason) and time.
 */
public class PyqShAdapter extends RecyclerView.Adapter<PyqShAdapter.BXViewHolder> {
    private List<PyqGqBean.DataDTO> list;
    private Context context;

    public PyqShAdapter(List<PyqGqBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_record, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        PyqGqBean.DataDTO dto = list.get(position);
        // Set on every bind, so the image shows whatever the layout's default visibility is.
        holder.iv_img.setVisibility(View.VISIBLE);
        // If the load fails, the grey shop icon is shown in its place.
        Glide.with(context).load(dto.getPyq_image()).error(R.mipmap.icon_shop_gary_500).into(holder.iv_img);
        holder.tv_price.setText("朋友圈截图");
        // Status 1 means passed and 2 means refused; any other value, such as 0, shows as in
        // review.
        holder.tv_status.setText(dto.getStatus() == 1 ? "已通过" : dto.getStatus() == 2 ? "未通过" : "审核中");
        // Only refused entries show their message. The others get an empty string, which also
        // clears a reason left behind by a recycled row.
        holder.tv_type.setText(dto.getStatus() == 2 ? dto.getMessage() : "");
        holder.tv_time.setText(dto.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_price, tv_status, tv_type, tv_time;

        public BXViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
