/*
 * Screen for spending coins on a phone, electricity or gas recharge, where the kind is the integer
 * "type" extra that GO puts on the launching Intent. onCreate relabels the form for that type.
 * initGridView then fetches the amount options for the type and fills a grid in which one option
 * is marked selected and its index is kept in mPosition. The confirm button checks the city
 * (electricity only), that options exist and that a number was typed, then shows a confirmation
 * dialog. Only the dialog's confirm action calls initcz, which posts the selected option's id, the
 * picked province and city, and the typed number.
 */
package com.obranix.hsjs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.obranix.hsjs.R;
import com.obranix.hsjs.adapter.HfNumAdapter;
import com.obranix.hsjs.bean.HfBean;
import com.obranix.hsjs.dialog.FangchenmiDialog;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.game.MyGridView;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuaFeiActivity extends MyBaseActivity {
    private MyGridView gridView;
    private HfNumAdapter adapter;
    /**
     * Amount options for the current type; empty until the options request succeeds, which lets
     * the confirm button reject taps that come too early.
     */
    private List<HfBean.DataDTO> dataList;
    private EditText et_name;
    private TextView tv_3, tv_4, tv_adress, tv_title;
    RadioGroup radio_group;
    private TextView tv_2;
    RadioButton rb_yidong, rb_dianxin,rb_liantong;
    /**
     * Passes the recharge type to the new screen; onCreate reads it back and it decides both the
     * labels and both request bodies.
     */
    public static void GO(Context context, int type) {
        Intent intent = new Intent(context, HuaFeiActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    /**
     * Province and city names set only by the address picker; they stay null until a pick is made
     * and are put into every recharge request whatever the type.
     */
    private String area, citys;
    /**
     * Index into dataList of the selected option; starts at 0 to match the first item being
     * pre-marked when the list loads.
     */
    private int mPosition = 0;

    /**
     * Overwritten in onCreate from the Intent, where a missing extra yields 0.
     */
    private int type = 1;//1 话费 2 电费 其他 燃气费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_huafei);
        StatusBarUtil.transparencyBar(_activity);
        // Only 1 and 2 have their own branches below; 0 from a missing extra, or any other value,
        // gets the gas-fee labels.
        type = getIntent().getIntExtra("type", 0);
        gridView = findViewById(R.id.gridview);
        et_name = findViewById(R.id.et_name);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);
        tv_adress = findViewById(R.id.tv_adress);
        radio_group = findViewById(R.id.radio_group);
        tv_2 = findViewById(R.id.tv_2);
        rb_yidong = findViewById(R.id.rb_yidong);
        rb_dianxin = findViewById(R.id.rb_dianxin);
        rb_liantong = findViewById(R.id.rb_liantong);
        tv_title = findViewById(R.id.tv_title);
        if (type == 1) {
            tv_title.setText("话费充值");
        } else if (type == 2) {
            tv_title.setText("电费充值");
            // Electricity asks for a location and an account number instead of a phone number; the
            // placeholder set here is the text the confirm handler compares against.
            tv_4.setText("位置");
            tv_adress.setText("请选择");
            tv_3.setText("户号");
            et_name.setHint("请输入户号");
        } else {
            tv_title.setText("燃气费充值");
            tv_3.setText("户号");
            et_name.setHint("请输入户号");
        }
        // Runs after type is read, since the options request is keyed by type.
        initGridView();
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location is required only for electricity; the picker sets area and citys
                // together, so either being empty means no pick has been made yet.
                if (type == 2 && (TextUtils.isEmpty(area) || TextUtils.isEmpty(citys))) {
                    TToastNew.show("请选择城市");
                    return;
                }
                if (type == 2 && tv_adress.getText().equals("请选择")) {
                    TToastNew.show("请选择城市");
                    return;
                }

                // Covers a tap before the options request has returned, or after it failed, when
                // there is no option to charge.
                if (dataList.isEmpty()) {
                    TToastNew.show("请选择充值金额");
                    return;
                }
                if (!TextUtils.isEmpty(et_name.getText().toString())) {
                    String typetships = "";
                    if (type == 1) {
                        typetships = "兑换到手机号";
                    } else {
                        typetships = "兑换到户号";
                    }
                    FangchenmiDialog fangchenmi = new FangchenmiDialog(_activity);
                    fangchenmi.show();
                    fangchenmi.setNextText("确定兑换", "取消");
                    // Shows the selected option's price, formatted by Utils.numWw2, together with
                    // the target number, so the user confirms both the amount and the destination.
                    fangchenmi.setData("确认消耗金币" + Utils.numWw2(dataList.get(mPosition).getPrice()) + typetships + et_name.getText().toString() + "?");
                    fangchenmi.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {

                            // The recharge is sent only from here, after the user confirms in the
                            // dialog.
                            initcz();

                        }
                    });
                } else {
                    if (type == 1) {
                        TToastNew.show( "请输入充值的手机号码");
                    } else {
                        TToastNew.show( "请输入充值的户号");
                    }

                }
            }
        });

        tv_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressPicker picker = new AddressPicker(_activity);
                // Reads province, city and county data from address.json, mapping its code and
                // name keys and its cityList and areaList children onto the picker's three levels.
                picker.setAddressMode("address.json", 1, new AddressJsonParser.Builder()
                        .provinceCodeField("code")
                        .provinceNameField("name")
                        .provinceChildField("cityList")
                        .cityCodeField("code")
                        .cityNameField("name")
                        .cityChildField("areaList")
                        .countyCodeField("code")
                        .countyNameField("name")
                        .build());
                picker.setTitle("位置");
                // The wheels open on this province, city and county.
                picker.setDefaultValue("辽宁省", "沈阳市", "法库县");
                picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity proviceEntity, CityEntity cityEntity, CountyEntity countyEntity) {
                        area = proviceEntity.getName();
                        citys = cityEntity.getName();
                        tv_adress.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_adress.setText(area + "-" + citys);
                            }
                        });

                    }
                });
                LinkageWheelLayout wheelLayout = picker.getWheelLayout();
                // Hides the county wheel so only province and city can be chosen, matching what
                // the pick listener stores.
                wheelLayout.setThirdVisible(false);

                // Sizes are converted from sp and dp to pixels; for example, at a scaled density
                // and density of 3 the text is 45 px, the curtain radius 15 px and the side
                // padding 30 px.
                wheelLayout.setTextSize(15 * v.getResources().getDisplayMetrics().scaledDensity);
                wheelLayout.setSelectedTextBold(true);
                wheelLayout.setIndicatorEnabled(false);
                wheelLayout.setCurtainEnabled(true);
                wheelLayout.setCurtainColor(0xEE0081FF);
                wheelLayout.setCurtainRadius(5 * v.getResources().getDisplayMetrics().density);
                int margin = (int) (10 * v.getResources().getDisplayMetrics().density);
                wheelLayout.setPadding(margin, 0, margin, 0);
                wheelLayout.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
                    @Override
                    public void onLinkageSelected(Object first, Object second, Object third) {
                        // Keeps the dialog title showing the current wheel positions while they
                        // scroll, before the pick is confirmed.
                        picker.getTitleView().setText(String.format("%s%s%s",
                                picker.getProvinceWheelView().formatItem(first),
                                picker.getCityWheelView().formatItem(second),
                                picker.getCountyWheelView().formatItem(third)));

                    }
                });
                picker.getProvinceWheelView().setCurtainCorner(4);
                picker.getCityWheelView().setCurtainCorner(5);
                picker.show();

            }
        });
        findViewById(R.id.tv_jl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the recharge history list.
               startActivity(new Intent(_activity,HuafeijlActivity.class));

            }
        });
    }


    /**
     * Posts the recharge through the Jm variant of the POST helper, naming the user by union id
     * and the app by Key.NUM; the amount is sent as the option's id, not its price. The server's
     * info text is toasted without checking its code.
     */
    private void initcz() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        map.put("type", type + "");
        map.put("area", area);
        map.put("city", citys);
        map.put("peizhi_id", dataList.get(mPosition).getId() + "");
        map.put("user_number", et_name.getText().toString());
        OkUtil.postRequestJm(Key.HttpUrl + "api/Recharge/add_recharge", this, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {

                TToastNew.show(_activity, response.body().info);


            }
        });


    }

    private void initGridView() {
        // A new list on each call, so the adapter built below and the click handler both work on
        // this same object.
        dataList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("type", type + "");
        OkUtil.postRequest(Key.HttpUrl + "api/Recharge/get_pz_recharge_list", this, map, new JsonCallback<HfBean>() {
            @Override
            public void onSuccess(Response<HfBean> response) {

                // Only code 1 fills the grid; other codes and errors leave dataList empty, and the
                // confirm check then reports that no amount is chosen.
                if (response.body().getCode() == 1) {
                    dataList.addAll(response.body().getData());
                    // Pre-selects the first option to agree with mPosition's starting value of 0.
                    dataList.get(0).setC(true);
                    adapter = new HfNumAdapter(_activity, dataList);
                    gridView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mPosition = position;
                            // Clears every other flag so only the tapped option is marked, then
                            // redraws the grid.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i == position) {
                                    dataList.get(i).setC(true);

                                } else {
                                    dataList.get(i).setC(false);
                                }
                            }
                            adapter.notifyDataSetChanged();

                        }
                    });
                }
            }

            @Override
            public void onError(Response<HfBean> response) {
                super.onError(response);


            }
        });


    }


}
