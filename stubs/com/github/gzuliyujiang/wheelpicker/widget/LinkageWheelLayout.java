// Stand-in for the AndroidPicker address picker (com.github.gzuliyujiang.wheelpicker): a plain dialog with list wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三列联动：选了省才列出它的市，选了市才列出它的区。
 */
public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        addView(firstWheelView, new LayoutParams(0, height, 1f));
        addView(secondWheelView, new LayoutParams(0, height, 1f));
        addView(thirdWheelView, new LayoutParams(0, height, 1f));
        firstWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                fillSecond();
                onSelected();
            }
        });
        secondWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                fillThird();
                onSelected();
            }
        });
        thirdWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                onSelected();
            }
        });
    }

    /**
     * Takes the province list directly; the library's layout takes a LinkageProvider that supplies
     * the columns.
     */
    public void setData(List<ProvinceEntity> provinces) {
        firstWheelView.setData(provinces);
        fillSecond();
    }

    public void setDefaultValue(Object first, Object second, Object third) {
        int p = firstWheelView.findPosition(first);
        if (p >= 0) {
            firstWheelView.setCurrentPosition(p);
            fillSecond();
        }
        int c = secondWheelView.findPosition(second);
        if (c >= 0) {
            secondWheelView.setCurrentPosition(c);
            fillThird();
        }
        int a = thirdWheelView.findPosition(third);
        if (a >= 0) {
            thirdWheelView.setCurrentPosition(a);
        }
    }

    private void fillSecond() {
        ProvinceEntity province = (ProvinceEntity) firstWheelView.getCurrentItem();
        secondWheelView.setData(province == null ? new ArrayList<CityEntity>() : province.getCityList());
        fillThird();
    }

    private void fillThird() {
        CityEntity city = (CityEntity) secondWheelView.getCurrentItem();
        thirdWheelView.setData(city == null ? null : city.getCountyList());
    }

    private void onSelected() {
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    public void setThirdVisible(boolean visible) {
        thirdWheelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        onLinkageSelectedListener = listener;
    }

    public void setTextSize(float px) {
        firstWheelView.setTextSize(px);
        secondWheelView.setTextSize(px);
        thirdWheelView.setTextSize(px);
    }

    public void setSelectedTextBold(boolean bold) {
        firstWheelView.setSelectedTextBold(bold);
        secondWheelView.setSelectedTextBold(bold);
        thirdWheelView.setSelectedTextBold(bold);
    }

    public void setIndicatorEnabled(boolean enabled) {
        firstWheelView.setIndicatorEnabled(enabled);
        secondWheelView.setIndicatorEnabled(enabled);
        thirdWheelView.setIndicatorEnabled(enabled);
    }

    public void setCurtainEnabled(boolean enabled) {
        firstWheelView.setCurtainEnabled(enabled);
        secondWheelView.setCurtainEnabled(enabled);
        thirdWheelView.setCurtainEnabled(enabled);
    }

    public void setCurtainColor(int color) {
        firstWheelView.setCurtainColor(color);
        secondWheelView.setCurtainColor(color);
        thirdWheelView.setCurtainColor(color);
    }

    public void setCurtainRadius(float radius) {
        firstWheelView.setCurtainRadius(radius);
        secondWheelView.setCurtainRadius(radius);
        thirdWheelView.setCurtainRadius(radius);
    }
}
