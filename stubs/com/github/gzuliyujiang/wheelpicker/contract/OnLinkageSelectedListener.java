// Stand-in for the AndroidPicker address picker (com.github.gzuliyujiang.wheelpicker): a plain dialog with list wheels.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
