package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

/**
 * One url field, the same shape as ImageUpload.
 */
public class UploadImg {
    public String url;
}
