/*
 * Adapter for coin income records from JlBean. Each item_game_record row shows the coin amount,
 * the message and the creation time.
 */
package com.wd.topon.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.wd.topon.models.JlBean;

import java.util.List;

/**
 * Coin income records: coins, source and time.
 */
public class JlAdapter extends RecyclerView.Adapter<JlAdapter.BXViewHolder> {
    /**
     * The same list object the caller passes in. New pages must be added to it and the adapter
     * notified, because getItemCount reads it directly.
     */
    private List<JlBean.DataDTO.ListDTO> list;
    private Context context;

    public JlAdapter(List<JlBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_game_record with the other record adapters and never touches its image or
        // status views.
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_record, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        JlBean.DataDTO.ListDTO dto = list.get(position);
        // For example, a balance of 50 shows "+50金币".
        holder.tv_price.setText("+" + dto.getBalance() + "金币");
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
