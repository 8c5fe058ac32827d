/*
 * Hosts a BaodiFragment in the fragmentLayout container of the shared activity_fragment layout,
 * after making the status bar transparent and applying StatusBarHeiZi.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;

import com.obranix.hsjs.R;
import com.obranix.hsjs.fragment.BaodiFragment;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.wd.topon.utils.StatusBarUtil;

public class BaodiActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil. StatusBarHeiZi(this);
        BaodiFragment fragment = new BaodiFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, fragment).commit();
    }
}
