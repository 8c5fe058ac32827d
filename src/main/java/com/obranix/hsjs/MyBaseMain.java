/*
 * Abstract base that lets code holding a MyBaseMain switch tabs by position.
 */
package com.obranix.hsjs;

import com.obranix.hsjs.ty.MyBaseActivity;

public abstract class MyBaseMain extends MyBaseActivity {

    public abstract void startHome(int pos);
}
