// Stand-in for the task SDK com.qlkj.xiaozhuanbang (小赚帮 in the app): init does nothing; its page is a plain fragment naming the SDK and user id.
package com.qlkj.xiaozhuanbang;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class XZBPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        XZBConfig config = XZBSdk.getInstance().config;
        textView.setText("小赚帮: " + (config == null ? "" : config.mediaUserId));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public boolean onKeyBack(int keyCode) {
        return false;
    }
}
