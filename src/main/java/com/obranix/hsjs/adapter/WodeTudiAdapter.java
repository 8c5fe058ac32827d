/*
 * RecyclerView adapter that shows each YqmbdBean in a nav_item_mine row. The holder finds the
 * views once, and onBindViewHolder fills the amount, ID, avatar, last-update time and level. Glide
 * loads the avatar with a fallback image.
 */
package com.obranix.hsjs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.wd.topon.models.YqmbdBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WodeTudiAdapter extends RecyclerView.Adapter<WodeTudiAdapter.BXViewHolder> {
    private List<YqmbdBean> list;
    private Context context;

    public WodeTudiAdapter(List<YqmbdBean> listdata, Context context) {
        this.list = listdata;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BXViewHolder(LayoutInflater.from(this.context).inflate(R.layout.nav_item_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(final BXViewHolder holder, int position) {
        YqmbdBean bean = list.get(position);
        // Concatenating with "" turns the value into a String, so the CharSequence overload of
        // setText is used.
        holder.tv_price.setText(""+bean.getTixian_sum());
        holder.tv_tel.setText("ID:"+bean.getId());
        // Glide is bound to the adapter's context; if the URL fails to load, the zhanweitouxiang
        // mipmap is shown instead.
        Glide.with(context).load(bean.getAvatar()).error(R.mipmap.zhanweitouxiang).into(holder.author_avatar);
        holder.tv_tuanduirtenshu.setText("上一次登录时间："+bean.getUpdate_time());
        // Level and update time are shown as returned, behind fixed labels.
        holder.tv_tab.setText("级别:"+bean.getLevel());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {

        TextView tv_price,tv_tab,tv_tel,tv_nickname,tv_tuanduirtenshu;
        CircleImageView author_avatar;
        public BXViewHolder(View view) {
            super(view);
            tv_price = view.findViewById(R.id.tv_price);
            tv_tab = view.findViewById(R.id.tv_tab);
            tv_tel = view.findViewById(R.id.tv_tel);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_tuanduirtenshu = view.findViewById(R.id.tv_tuanduirtenshu);
            author_avatar = view.findViewById(R.id.author_avatar);
        }
    }


}
