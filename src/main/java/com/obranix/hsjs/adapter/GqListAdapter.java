/*
 * Shows GqBean.InfoDTO records in a RecyclerView, one item_guquanlist row per record. Each holder
 * looks up its text views once when it is created. onBindViewHolder then writes three labelled
 * values from the record at that position. The list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.obranix.hsjs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.GqBean;

import java.util.List;

public class GqListAdapter extends RecyclerView.Adapter<GqListAdapter.BXViewHolder>{
    private Context context;
    private List<GqBean.InfoDTO> list;

    public GqListAdapter( List<GqBean.InfoDTO> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it here.
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guquanlist, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        GqBean.InfoDTO dto = list.get(position);
        // The prefixes label the balance as exchanged equity, the creation time as operation time,
        // and add_balance as gold coins gained.
        holder.tv_price.setText("兑换股权:" + dto.getBalance());
        holder.tv_time.setText("操作时间:" + dto.getCreate_time());
        holder.tv_bz.setText("获得金币:" + dto.getAdd_balance());

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bz;
        TextView tv_price;
        TextView tv_status;
        TextView tv_time;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_bz = itemView.findViewById(R.id.tv_bz);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }
}
