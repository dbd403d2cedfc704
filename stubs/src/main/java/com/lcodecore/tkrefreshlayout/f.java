// Stand-in for TwinklingRefreshLayout's listener adapter (com.lcodecore.tkrefreshlayout) under the
// short name the watch's OnRefreshListener extends: the same callbacks as RefreshListenerAdapter.
package com.lcodecore.tkrefreshlayout;

public abstract class f extends RefreshListenerAdapter {
}
