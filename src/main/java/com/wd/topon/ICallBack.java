/*
 * Single-method callback used by the views and by TopOnAdUtils to hand one result, such as a type
 * string or a BackBean, back to the caller.
 */
package com.wd.topon;

public interface ICallBack<T> {
    void onCallBack(T t);
}
