/*
 * Feeds a grid of HfBean.DataDTO options. Each cell shows the item's price formatted as gold coins
 * and its old price formatted as the original price. The item's isC flag picks the cell
 * background. Cells are reused through convertView, so every call rewrites the texts and the
 * background. Selection state lives only in the data items: to move the highlight, the caller
 * changes isC and refreshes the adapter. Taps reach the listener set through
 * setOnItemClickListener.
 */
package com.obranix.hsjs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.HfBean;
import com.wd.topon.utils.Utils;

import java.util.List;

public class HfNumAdapter extends BaseAdapter {
    List<HfBean.DataDTO> list;
    private Context context;


    /**
     * Stays null until setOnItemClickListener is called; taps are ignored until then.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public HfNumAdapter(Context context, List<HfBean.DataDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // View.inflate with no root does not apply the layout's root layout params from a
            // parent here.
            convertView = View.inflate(context, R.layout.gridview_item_hf, null);
        }
        TextView head = convertView.findViewById(R.id.text);
        TextView yj = convertView.findViewById(R.id.text2);
        LinearLayout llAll = convertView.findViewById(R.id.ll_all);
        head.setText(Utils.numWw2(list.get(position).getPrice()) + "金币");
        yj.setText(Utils.numWw3(list.get(position).getOld_price()) + "原价");
        // Both branches set a background, so a recycled cell never keeps the previous item's
        // highlight.
        if (list.get(position).isC()) {
            llAll.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cb95ff_5dp));
        } else {
            llAll.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_2d114b_4dp));
        }
        // A new listener is attached on each call. It replaces the one left by a reused view and
        // captures the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    // No AdapterView is passed (null), and the position is given as both position
                    // and id.
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
