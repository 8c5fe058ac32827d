/*
 * Shows a page fragment supplied by XZBSdk inside fragmentLayout, below a transparent status bar
 * with a back icon that closes the activity. The back key goes to that same fragment first, and
 * the activity handles it only when the fragment declines.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obranix.hsjs.R;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.qlkj.xiaozhuanbang.XZBSdk;
import com.wd.topon.utils.StatusBarUtil;

public class XzbActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzb);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarHeiZi(this);
        // On recreation the FragmentManager restores the fragment it already holds, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentLayout, XZBSdk.getInstance().getPageFragment());
            transaction.commit();
        }
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The SDK fragment gets the back key first; true means it consumed the key, otherwise
            // default handling runs.
            boolean isSkipBack = XZBSdk.getInstance().getPageFragment().onKeyBack(keyCode);
            if (isSkipBack) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
