/*
 * Hosts a TuanDuiFragment in the fragmentLayout container of the shared activity_fragment layout,
 * with a transparent status bar and StatusBarHeiZi applied.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;

import com.obranix.hsjs.R;
import com.obranix.hsjs.fragment.TuanDuiFragment;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.wd.topon.utils.StatusBarUtil;

public class TuiguangActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarHeiZi(this);
        TuanDuiFragment fragment = new TuanDuiFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, fragment).commit();

    }
}
