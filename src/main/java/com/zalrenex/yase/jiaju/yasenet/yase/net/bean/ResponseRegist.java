/*
 * Holds the id string returned after registration.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class ResponseRegist {
    public String id;
}
