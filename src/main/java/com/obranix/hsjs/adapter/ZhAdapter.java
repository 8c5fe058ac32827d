/*
 * Lists ZHBean.DataDTO records in a RecyclerView with item_syjl rows. Each row shows the balance
 * as a gold-coin gain, the creation time, and the record's message in the type field. Holders look
 * up their views once. onBindViewHolder overwrites all three fields on every bind, so recycled
 * rows keep nothing from earlier records.
 */
package com.obranix.hsjs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.ZHBean;

import java.util.List;

public class ZhAdapter extends RecyclerView.Adapter<ZhAdapter.BXViewHolder>{
    private Context context;
    private List<ZHBean.DataDTO> list;

    public ZhAdapter( List<ZHBean.DataDTO> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_syjl, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        ZHBean.DataDTO dto = list.get(position);
        // A balance of 5 shows as "+5金币". The value is joined as text, so it is not formatted.
        holder.tv_price.setText("+" + dto.getBalance() + "金币");
        holder.tv_time.setText(dto.getCreate_time());
        holder.tv_type.setText(dto.getMessage());

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_time;
        TextView tv_type;
        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);

        }
    }
}
