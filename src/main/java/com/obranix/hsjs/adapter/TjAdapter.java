/*
 * RecyclerView adapter that lists TjBean.DataDTO items in item_tjlb rows. Each row shows the two
 * reward amounts as given and also their sum. The sum is parsed from the item's string fields, and
 * the public static doubleTransitionString formats it.
 */
package com.obranix.hsjs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.wd.topon.models.TjBean;
import com.wd.topon.utils.DoubleUtil;

import java.text.NumberFormat;
import java.util.List;

public class TjAdapter extends RecyclerView.Adapter<TjAdapter.BXViewHolder>  {
    private List<TjBean.DataDTO> list;
    private Context context;

    public TjAdapter(List<TjBean.DataDTO> listdata, Context context) {
        this.list = listdata;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_tjlb, parent, false));
    }

    @Override
    public void onBindViewHolder(final BXViewHolder holder, int position) {
        TjBean.DataDTO bean = list.get(position);
        // Both fields are parsed with Double.parseDouble, so a null or non-numeric string throws
        // while binding; DoubleUtil.add then combines them.
        double zxz=   DoubleUtil.add(Double.parseDouble(bean.getLaxin()),Double.parseDouble(bean.getYongjin()));
        // With laxin "1.5" and yongjin "2.25" the sum 3.75 shows as "+3.75"; up to 10 fraction
        // digits are kept.
        holder.tv_price.setText("+"+doubleTransitionString(zxz,10));
        holder.tv_time.setText(bean.getCount_date());
        // The raw strings are shown here unparsed, so their formatting can differ from the summed
        // total.
        holder.tv_id.setText("拉新奖励+"+bean.getLaxin());
        holder.tv_type.setText("佣金奖励+"+bean.getYongjin());
    }

    /**
     * Uses the default-locale NumberFormat with grouping off, so 12345.6 prints as "12345.6" and
     * not "12,345.6". At most bf fraction digits are kept, and trailing zeros are dropped, so 3.0
     * prints as "3".
     */
    public static String doubleTransitionString(double resultD, int bf) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(bf);
        return nf.format(resultD);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price,tv_time,tv_id,tv_type;


        public BXViewHolder(View view) {
            super(view);
            tv_price = view.findViewById(R.id.tv_price);
            tv_time = view.findViewById(R.id.tv_time);
            tv_id = view.findViewById(R.id.tv_id);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }


}
