// Stand-in for the install-referral SDK cn.dankex: getInstallQuery answers at once with no install code (null).
package cn.dankex.plugin;

public interface InstallQueryCallback {
    Void onResult(String code);
}
