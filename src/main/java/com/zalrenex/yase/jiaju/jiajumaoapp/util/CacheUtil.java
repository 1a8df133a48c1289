/*
 * Declares a class with no fields or methods.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

public class CacheUtil {
}
