/*
 * Adapter for withdrawal records. Each item_game_record row shows the amount with the payout
 * channel, the state, the coins spent plus any refusal reason, and the time.
 */
package com.wd.topon.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.wd.topon.models.TxItemBean;

import java.util.List;

/**
 * Withdrawal records: amount and account, coins spent, state (with the refusal reason) and time.
 */
public class TxAdapter extends RecyclerView.Adapter<TxAdapter.BXViewHolder> {
    private List<TxItemBean> list;
    private Context context;

    public TxAdapter(List<TxItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_record, parent, false));
    }

    @Override
    public void onBindViewHolder(BXViewHolder holder, int position) {
        TxItemBean bean = list.get(position);
        // Type 2 is WeChat and every other type is Alipay; for example, price 10 with type 1 gives
        // "提现10元(支付宝)".
        holder.tv_price.setText("提现" + bean.getPrice() + "元(" + (bean.getType() == 2 ? "微信" : "支付宝") + ")");
        // Status 1 means paid and 2 means rejected; anything else shows as in review.
        holder.tv_status.setText(bean.getStatus() == 1 ? "已到账" : bean.getStatus() == 2 ? "已驳回" : "审核中");
        // The reason follows two spaces only on rejected rows; for example, coin 1000 with status
        // 2 and message m gives "消耗金币:1000  m". Other rows show just the coins, so recycled views
        // keep no old reason.
        holder.tv_type.setText("消耗金币:" + bean.getCoin() + (bean.getStatus() == 2 ? "  " + bean.getMessage() : ""));
        holder.tv_time.setText(bean.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price, tv_status, tv_type, tv_time;

        public BXViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
