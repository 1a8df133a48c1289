/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class MainInfoBean {
}
