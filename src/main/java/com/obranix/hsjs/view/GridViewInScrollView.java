/*
 * Home-screen grid that adds nothing to MyGridView, so it keeps that class's full-height measuring
 * inside a ScrollView.
 */
package com.obranix.hsjs.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wd.topon.game.MyGridView;

/**
 * Home grid inside a ScrollView: shows all rows at full height.
 */
public class GridViewInScrollView extends MyGridView {

    /**
     * The three constructors only forward to the parent, so grids built in code and from XML
     * layouts behave alike.
     */
    public GridViewInScrollView(Context context) {
        super(context);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
