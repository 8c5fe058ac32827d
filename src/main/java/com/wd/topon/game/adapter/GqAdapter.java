/*
 * RecyclerView adapter that binds equity income records to the shared item_game_record row. Each
 * row shows the amount with the 股权 unit, the message and the creation time.
 */
package com.wd.topon.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.wd.topon.models.TjBean;

import java.util.List;

/**
 * Equity income records: amount, note and time.
 */
public class GqAdapter extends RecyclerView.Adapter<GqAdapter.BXViewHolder> {
    /**
     * Kept by reference. The caller can add pages to this same list and then notify the adapter,
     * since getItemCount reads its current size.
     */
    private List<TjBean.DataDTO> list;
    private Context context;

    public GqAdapter(List<TjBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout as the other record adapters; this adapter leaves iv_img and tv_status in
        // their layout defaults.
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_record, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        TjBean.DataDTO dto = list.get(position);
        // For example, a balance of 20 shows "+20股权".
        holder.tv_price.setText("+" + dto.getBalance() + "股权");
        holder.tv_type.setText(dto.getMessage());
        holder.tv_time.setText(dto.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price, tv_type, tv_time;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
