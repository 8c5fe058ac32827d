/*
 * Lists recharge records (HuafeiBean.DataDTO.ListDTO) in a RecyclerView using item_hfcz rows. Each
 * bind writes the price as a deduction in gold coins, along with the creation time, user id,
 * recharge number and order number. It then maps the numeric status and type codes to Chinese
 * labels. A failure-reason row is shown only when the record carries a message. Holders are
 * recycled, so the reason row's visibility is set in both branches.
 */
package com.obranix.hsjs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.HuafeiBean;
import com.wd.topon.utils.Utils;

import java.util.List;

public class HuafeiAdapter extends RecyclerView.Adapter<HuafeiAdapter.BXViewHolder>{
    private Context context;
    private List<HuafeiBean.DataDTO.ListDTO> list;

    public HuafeiAdapter( List<HuafeiBean.DataDTO.ListDTO> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hfcz, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        HuafeiBean.DataDTO.ListDTO dto = list.get(position);
        // The leading minus shows the price as a deduction of gold coins.
        holder.tv_price.setText("-" + Utils.numWw2(dto.getPrice()) + "金币");
        holder.tv_time.setText(dto.getCreated_at());
        holder.tv_id.setText("ID:" + dto.getUser_id());
        holder.tv_hm.setText("充值号:" + dto.getUser_number());
        holder.tv_ddh.setText("订单号:" + dto.getOrder_no());

        // TextUtils.isEmpty treats null and "" alike, and both hide the row. GONE also removes the
        // row's space from the layout.
        if (!TextUtils.isEmpty(dto.getMessage())) {
            holder.tv_yuanyin.setText("失败原因:" + dto.getMessage());
            holder.tv_yuanyin.setVisibility(View.VISIBLE);
        } else {
            holder.tv_yuanyin.setVisibility(View.GONE);
        }

        // Status codes: 0 is shown as order placed, 1 as success, 2 as failure and 3 as under
        // review. Any other code writes nothing to tv_type.
        if (dto.getC_status() == 0) {
            holder.tv_type.setText("下单");
        } else if (dto.getC_status() == 1) {
            holder.tv_type.setText("成功");
        } else if (dto.getC_status() == 2) {
            holder.tv_type.setText("失败");
        } else if (dto.getC_status() == 3) {
            holder.tv_type.setText("审核中");
        }

        // Type 1 is shown as phone bill and 2 as electricity. Every other value, including 0,
        // falls through to gas fee.
        if (dto.getC_type() == 1) {
            holder.tv_czlx.setText("话费");
        } else if (dto.getC_type() == 2) {
            holder.tv_czlx.setText("电费");
        } else  {
            holder.tv_czlx.setText("燃气费");
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_time;
        TextView tv_id;
        TextView tv_type;
        TextView  tv_hm;
        TextView tv_czlx;
        TextView  tv_ddh;
        TextView  tv_yuanyin;
        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_hm = itemView.findViewById(R.id.tv_hm);
            tv_czlx = itemView.findViewById(R.id.tv_czlx);
            tv_ddh = itemView.findViewById(R.id.tv_ddh);
            tv_yuanyin = itemView.findViewById(R.id.tv_yuanyin);

        }
    }
}
