/*
 * A full-screen, non-cancelable login dialog that shows the app name and icon and offers two paths
 * through the next button, chosen by XApplication.isQudao. When that value is 2, an input row is
 * shown and a non-empty entry is saved as the user's union id before the callback fires. Otherwise
 * the permissions in XPermissions.needPermissionsLocationAndState are requested and the agreement
 * checkbox must be ticked. Both successful paths call the callback and then dismiss; tv_no
 * dismisses without it.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.wd.topon.BaseApp;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.models.UserBean;
import com.wd.topon.permission.PermissionHandler;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.ListDataSave;

public class LoginDialog extends Dialog implements View.OnClickListener {
    TextView tvName;
    ImageView logo;
    WebView mWebview;
    TextView tvBack;
    CheckBox cbxy;
    LinearLayout ll_qudao;
    EditText evaluate_info;

    public interface ItemOnClickInterface {
        void onItemClick();
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public LoginDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_login);
        TextView tvNext = findViewById(R.id.tv_next);
        tvName = findViewById(R.id.tv_name);
        logo = findViewById(R.id.logo);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        cbxy = findViewById(R.id.cb_xy);
        ll_qudao = findViewById(R.id.ll_qudao);
        // Only the value 2 reveals the input row; onClick tests the same value, so the two checks
        // must stay in step.
        if (XApplication.isQudao == 2) {
            ll_qudao.setVisibility(View.VISIBLE);
        }
        evaluate_info = findViewById(R.id.evaluate_info);
        TextView tvNo = findViewById(R.id.tv_no);
        tvNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        findViewById(R.id.tv_yhxy).setOnClickListener(this);
        findViewById(R.id.tv_ysxy).setOnClickListener(this);
        tvNo.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            //设置显示位置
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCancelable(false);
        // The name and icon come from shared constants, not from the stored user.
        tvName.setText(Key.NAME);
        logo.setImageDrawable(ContextCompat.getDrawable(getContext(), BaseApp.ICON));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // In this branch neither the permissions nor the agreement checkbox are checked.
                if (XApplication.isQudao == 2) {
                    // Only emptiness is checked, so whitespace-only text passes and is saved as
                    // the union id.
                    if (!TextUtils.isEmpty(evaluate_info.getText().toString())) {
                        ListDataSave dataSave = new ListDataSave(getContext());
                        // The new bean carries only union_id and no openId. userinfo() in the other
                        // dialogs returns null for it unless an openId is set elsewhere.
                        UserBean userBean = new UserBean();
                        userBean.setUnion_id(evaluate_info.getText().toString());
                        dataSave.setDataList(userBean);
                        // The callback runs after the bean is saved, so a listener that reads
                        // ListDataSave sees the new value. The callback is invoked directly, so it
                        // must be set beforehand.
                        itemOnClickInterface.onItemClick();
                        dismiss();
                    } else {
                        TToastNew.show("请输入会员号码");
                    }
                } else {
                    // The permission request comes first and the checkbox is tested only inside
                    // its callback, so an unticked box still triggers the permission prompt.
                    PermissionHandler.getInstance(getContext()).getLosctaionPermission(new PermissionHandler.OnPermissionCallBack() {
                        @Override
                        public void getPermissionCallBack(boolean isAllGranted) {
                            // When isAllGranted is false, a toast points the user to settings and
                            // the dialog stays open.
                            if (isAllGranted) {

                                if (cbxy.isChecked()) {
                                    itemOnClickInterface.onItemClick();

                                    dismiss();
                                } else {
                                    // Permissions are granted but the agreement is unticked: only
                                    // a toast is shown and the dialog stays open.
                                    TToastNew.show("请阅读并同意协议");
                                }
                            } else {
                                TToastNew.show("您拒绝了权限,请到设置中打开权限或卸载重新安装允许权限");
                            }
                        }
                    }, XPermissions.needPermissionsLocationAndState);
                }
                break;
            case R.id.tv_back:
                // Unlike the notice dialogs, the back button here only hides the web view and
                // itself.
                mWebview.setVisibility(View.GONE);
                tvBack.setVisibility(View.GONE);
                break;
            case R.id.tv_no:
                dismiss();
                break;
        }
    }
}
