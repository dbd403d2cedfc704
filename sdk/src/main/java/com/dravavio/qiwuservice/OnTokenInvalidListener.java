package com.dravavio.qiwuservice;

/**
 * Top-level name of QiWuService.OnTokenInvalidListener.
 */
public interface OnTokenInvalidListener extends QiWuService.OnTokenInvalidListener {
}
