/*
 * Lifecycle contract for presenters: onDestory detaches the view, and isDestory reports whether
 * that has happened.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

public abstract class BasePresenter {
    public abstract void onDestory();
    public abstract boolean isDestory();
}
