package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

/**
 * 评论
 */
public class CommentBean {
}
