package com.renberia.watch.listener;

import com.lcodecore.tkrefreshlayout.f;

/**
 * 刷新监听器
 */
public abstract class OnRefreshListener extends f {
}
