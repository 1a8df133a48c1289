/*
 * Holds the url string returned for an uploaded image.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class ImageUpload {
    public String url;
}
