package com.dravavio.qiwuservice;

/**
 * Top-level name of QiWuService.OnUserInfoChangedListener.
 */
public interface OnUserInfoChangedListener extends QiWuService.OnUserInfoChangedListener {
}
