/*
 * RecyclerView adapter that shows each LyBean.DataDTO from the caller's list as one item_lyb row.
 * onCreateViewHolder inflates a row, and BXViewHolder looks up its views once. onBindViewHolder
 * then copies four text fields of the item at that position into those views. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.obranix.hsjs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.LyBean;

import java.util.List;

public class LybAdapter extends RecyclerView.Adapter<LybAdapter.BXViewHolder>  {
    /**
     * The list is stored without copying, so getItemCount and onBindViewHolder always read the
     * caller's current contents; a null list throws on the first size call.
     */
    private List<LyBean.DataDTO> list;
    private Context context;

    public LybAdapter(List<LyBean.DataDTO> listdata, Context context) {
        this.list = listdata;
        this.context = context;
    }

    @Override
    public BXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new BXViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_lyb, parent, false));
    }

    @Override
    public void onBindViewHolder(final BXViewHolder holder, int position) {
        LyBean.DataDTO bean = list.get(position);
        // tv_price holds the reply content here, not a price.
        holder.tv_price.setText(bean.getReply_content());
        holder.tv_time.setText(bean.getCreate_time());
        // The label wraps the uid with a fixed prefix and suffix, so uid 42 gives "ID:42提问".
        holder.tv_khid.setText("ID:"+bean.getUid()+"提问");
        holder.tv_type.setText(bean.getQuestion());
    }

    //返回 此activity的上下文
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BXViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price,tv_time,tv_khid,tv_type;
        private FrameLayout xinxiliuContainer;//信息流广告容器
        FrameLayout bannerContainer;//banner容器

        public BXViewHolder(View view) {
            super(view);
            tv_price = view.findViewById(R.id.tv_price);
            tv_time = view.findViewById(R.id.tv_time);
            tv_khid = view.findViewById(R.id.tv_khid);
            tv_type = view.findViewById(R.id.tv_type);

             // findViewById returns null if item_lyb lacks either container id.
             xinxiliuContainer = view.findViewById(R.id.xinxiliuContainer);
             bannerContainer = view.findViewById(R.id.bannerContainer);
        }
    }


}
