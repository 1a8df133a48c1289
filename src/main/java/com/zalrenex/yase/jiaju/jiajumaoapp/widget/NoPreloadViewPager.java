/*
 * Declares a class in the widget package that has no members.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

public class NoPreloadViewPager{
}
