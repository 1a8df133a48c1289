package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * sub nests more CityBean items, and every nested item must stay Serializable.
 */
public class CityBean implements Serializable {
    public String id ;
    public String name;

    public List<CityBean> sub;

    /**
     * The short getters and setters read and write id, name and p directly.
     */
    public String getI() {
        return id;
    }

    public void setI(String i) {
        this.id = i;
    }

    public String getN() {
        return name;
    }

    public void setN(String n) {
        this.name = n;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String p ;

}
