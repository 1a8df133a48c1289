/*
 * Serializable tree node for a region: each node has an id, a name, a p string and a sub list of
 * child nodes of the same type, so the data can nest to any depth.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    public String id ;
    public String name;

    /**
     * Not initialized here, so it stays null unless a value is assigned.
     */
    public List<CityBean> sub;

    /**
     * The getters and setters read and write id, name and p directly.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String p ;

}
