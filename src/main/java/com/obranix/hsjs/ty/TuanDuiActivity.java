/*
 * A team screen showing who referred the user and the team size, with a list filled by
 * initYqrList, a native ad, and entries for the invite record and the rules dialog. When no
 * referrer code is stored, the referrer field shows a placeholder, and tapping it opens
 * ShowYqmDialog. This activity is the dialog's click listener, so a chosen code comes back through
 * onYqmItemClick and goes to initYzm along with tv_sstd.
 */
package com.obranix.hsjs.ty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.bytedance.applog.game.GameReportHelper;
import com.obranix.hsjs.R;
import com.obranix.hsjs.activity.YqjlActivity;
import com.obranix.hsjs.dialog.ShowWanfaDialog;
import com.obranix.hsjs.dialog.ShowYqmDialog;
import com.wd.topon.AdUtils;
import com.wd.topon.utils.StatusBarUtil;

public class TuanDuiActivity extends MyBaseActivity implements ShowYqmDialog.ItemOnClickInterface {

    TextView tv_sstd, tv_tdrs;
    LinearLayout llYqlb;
    ShowYqmDialog showYqmDialog;
    ATNativeView native_ad_view;
    View native_selfrender_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tuandui);
        StatusBarUtil.transparencyBar(this._activity);
        StatusBarUtil.StatusBarHeiZi(this._activity);

        tv_sstd = findViewById(R.id.tv_sstd);
        tv_tdrs = findViewById(R.id.tv_tdrs);
        llYqlb = findViewById(R.id.ll_yqlb);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);

        // The dialog is built once and reused for every tap on the referrer field.
        showYqmDialog = new ShowYqmDialog(TuanDuiActivity.this);
        showYqmDialog.setItemOnClickInterface(TuanDuiActivity.this);

        // isEmpty treats a null code the same as an empty one, so both show the placeholder.
        if (!TextUtils.isEmpty(userinfo().getPrecommend_code())) {
            tv_sstd.setText(userinfo().getPrecommend_code());
        } else {
            tv_sstd.setText("未绑定");
        }
        // Concatenation hands setText a String; an int argument would select the resource-id
        // overload instead.
        tv_tdrs.setText("" + userinfo().getTeamnumber());
        initYqrList(llYqlb);

        // ac_tuandui hides these for the team tab; this screen uses them
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        ((View) findViewById(R.id.tv_yqjl).getParent()).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });

        tv_sstd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only while the placeholder is shown, so a user who already has
                // a referrer bound cannot change it here.
                if (tv_sstd.getText().equals("未绑定")) {
                    showYqmDialog.show();
                }
            }
        });
        findViewById(R.id.tv_yqjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_activity, YqjlActivity.class));
            }
        });
        findViewById(R.id.tv_wanfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new rules dialog is created on each tap.
                ShowWanfaDialog showWanfaDialog = new ShowWanfaDialog(_activity);
                showWanfaDialog.show();
            }
        });

        findViewById(R.id.tv_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                GameReportHelper.onEventPurchase("sp", "flower", "008",
                        1, "wechat", "¥", true, 1);
                return false;
            }
        });

        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
    }

    @Override
    public void onYqmItemClick(String yqm) {
        // Forwards the code picked in ShowYqmDialog to initYzm together with tv_sstd, the field
        // that showed the placeholder.
        initYzm(yqm, 1, tv_sstd);
    }
}
