// Stand-in for the AndroidPicker address picker (com.github.gzuliyujiang.wheelpicker): a plain dialog with list wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以列表代替滚轮：点一行即选中，选中行加粗并可带底色（幕布）。
 */
public class WheelView extends ListView {
    /** 幕布圆角：0 无，1 四角，2 上，3 下，4 左，5 右。 */
    private int curtainCorner = 1;
    private float curtainRadius;
    private int curtainColor = 0x0A000000;
    private boolean curtainEnabled;
    private boolean selectedTextBold;
    private float textSize;
    private List<?> items = new ArrayList<>();
    private int currentPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private final ItemAdapter adapter = new ItemAdapter();

    interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, int position);
    }

    public WheelView(Context context) {
        super(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setIndicatorEnabled(true);
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentPosition(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(WheelView.this, position);
                }
            }
        });
    }

    public String formatItem(Object item) {
        return item == null ? "" : item.toString();
    }

    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
        adapter.notifyDataSetChanged();
    }

    void setData(List<?> data) {
        items = data == null ? new ArrayList<>() : data;
        currentPosition = 0;
        adapter.notifyDataSetChanged();
        setSelection(0);
    }

    void setCurrentPosition(int position) {
        currentPosition = position;
        adapter.notifyDataSetChanged();
        // Scrolls so the chosen row is about the third one shown (position 5 puts row 3 at the
        // top), while the library's wheel centres the selected item.
        setSelection(Math.max(0, position - 2));
    }

    int findPosition(Object value) {
        String text = formatItem(value);
        for (int i = 0; i < items.size(); i++) {
            if (formatItem(items.get(i)).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    public Object getCurrentItem() {
        return currentPosition < items.size() ? items.get(currentPosition) : null;
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    void setTextSize(float px) {
        textSize = px;
        adapter.notifyDataSetChanged();
    }

    void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
        adapter.notifyDataSetChanged();
    }

    void setIndicatorEnabled(boolean enabled) {
        setDivider(enabled ? new ColorDrawable(0xFFDDDDDD) : null);
        setDividerHeight(enabled ? 1 : 0);
    }

    void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        adapter.notifyDataSetChanged();
    }

    void setCurtainColor(int color) {
        curtainColor = color;
        adapter.notifyDataSetChanged();
    }

    void setCurtainRadius(float radius) {
        curtainRadius = radius;
        adapter.notifyDataSetChanged();
    }

    private GradientDrawable curtain() {
        float r = curtainRadius;
        float[] radii;
        switch (curtainCorner) {
            case 1:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
            case 2:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case 3:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            case 4:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case 5:
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            default:
                radii = new float[8];
                break;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(curtainColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (textSize * 0.6f);
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(formatItem(items.get(position)));
            boolean selected = position == currentPosition;
            textView.setTypeface(selected && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setBackground(selected && curtainEnabled ? curtain() : null);
            return textView;
        }
    }
}
