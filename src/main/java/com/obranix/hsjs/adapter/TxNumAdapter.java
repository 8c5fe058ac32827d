/*
 * Feeds a grid of TxlistBean.DataDTO options. Each cell shows the item's count, its count name and
 * a ratio label. The ratio label is visible unless ratio_price_sy is exactly the string "0". The
 * isC flag picks both the cell background and the text color of the two main labels. Because
 * convertView is reused, every call sets the visibility, background and colors in both branches.
 * Taps reach the listener set through setOnItemClickListener, with the position passed as both
 * position and id.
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
import com.wd.topon.game.bean.TxlistBean;

import java.util.List;

public class TxNumAdapter extends BaseAdapter {
    List<TxlistBean.DataDTO> list;
    private Context context;


    /**
     * Stays null until setOnItemClickListener is called; taps do nothing until then.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public TxNumAdapter(Context context, List<TxlistBean.DataDTO> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // View.inflate with no root does not apply the layout's root layout params from a
            // parent here.
            convertView = View.inflate(context, R.layout.gridview_item, null);
        }
        TextView gain = convertView.findViewById(R.id.text3);
        TextView head = convertView.findViewById(R.id.text);
        TextView yj = convertView.findViewById(R.id.text2);
        LinearLayout llAll = convertView.findViewById(R.id.ll_all);
        head.setText(list.get(position).getTixian_count());
        yj.setText(list.get(position).getTixian_count_name());
        gain.setText(list.get(position).getRatio_price_name());
        // equals is called on the value, so ratio_price_sy must be non-null. INVISIBLE keeps the
        // hidden label's space in the layout, unlike GONE.
        if (!list.get(position).getRatio_price_sy().equals("0")){
            gain.setVisibility(View.VISIBLE);

        }else {
            gain.setVisibility(View.INVISIBLE);

        }
        // Selected cells get the highlight background and the c_tixiantrue text color. All others
        // get the dark background and white text.
        if (list.get(position).isC()) {
            llAll.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cb95ff_5dp));
            head.setTextColor(ContextCompat.getColor(context, R.color.c_tixiantrue));
            yj.setTextColor(ContextCompat.getColor(context, R.color.c_tixiantrue));
        } else {
            llAll.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_2d114b_4dp));
            head.setTextColor(ContextCompat.getColor(context, R.color.white));
            yj.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // A new listener replaces the one left on a reused view and captures this cell's position.
        // A null listener makes the tap a no-op.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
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
