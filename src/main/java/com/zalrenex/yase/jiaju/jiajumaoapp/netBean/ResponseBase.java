package com.zalrenex.yase.jiaju.jiajumaoapp.netBean;

/**
 * 消息
 *  data
 *  code
 *  message
 **/
public class ResponseBase<T> {
 /**
  * T fixes the payload type for each use; code and message carry the status alongside it.
  */
 public T  data;
 public int code;
 public String message;
}
