/*
 * Extends ShouyeBean2, so a top-level grid entry carries the same fields as its sub-entries plus
 * the list of them.
 */
package com.obranix.hsjs.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One home-grid entry (assets json.json): the fields of a sub-entry, and list, the sub-entries (never null).
 */
public class ShouyeBean extends ShouyeBean2 {

    private List<ShouyeBean2> list;

    /**
     * The three-argument constructor chains here through this(), so list starts as an empty
     * ArrayList whichever constructor runs.
     */
    public ShouyeBean() {
        list = new ArrayList<>();
    }

    public ShouyeBean(String title, String tag, String type) {
        this();
        setTitle(title);
        setTag(tag);
        setType(type);
    }

    public List<ShouyeBean2> getList() {
        return list;
    }

    public void setList(List<ShouyeBean2> list) {
        this.list = list;
    }
}
