/*
 * Wraps a list of CityBean nodes in a package-private field.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class CityResponse {
    List<CityBean> cityBeanList ;
}
