package com.renberia.watch.requester;

import com.renberia.watch.activity.callback.DataCallback;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;
import com.renberia.watch.view.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends one chat line to the bot and hands its reply to the callback. A failed request is told to
 * the screens as Const.Instruct.CONNECT_OVERTIME, and, when it was the home page's request (its
 * refresh layout tagged Const.Instruct.GET_MAIN_DATA), also as LOADING_MAIN_DATA_ERROR.
 */
public class ChatRequester {

    private final DataCallback mCallback;
    private RefreshLayout mRefreshLayout;

    public ChatRequester(DataCallback callback) {
        mCallback = callback;
    }

    public ChatRequester setRefreshLayout(RefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        return this;
    }

    public void request(OkHttpParams params) {
        send(params, true);
    }

    /**
     * For the line that leaves a work: the bot hears it, and its reply is not shown.
     */
    public void requestExit(OkHttpParams params) {
        send(params, false);
    }

    private void send(OkHttpParams params, final boolean showReply) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.chat), params, mCallback, new PresenterCallback<MsgEntity>() {
            @Override
            public void onSuccess(MsgEntity data, boolean isLoadMore) {
                finishRefresh();
                if (showReply) {
                    mCallback.showData(data, isLoadMore);
                }
            }

            @Override
            public void onError(int code) {
                finishRefresh();
                if (!HttpRequestFactory.isRequestFailure(code)) {
                    return;
                }
                EventBus.getDefault().post(new EventBusEntity(Const.Instruct.CONNECT_OVERTIME));
                if (mRefreshLayout != null && Const.Instruct.GET_MAIN_DATA.equals(mRefreshLayout.getTag())) {
                    EventBus.getDefault().post(new EventBusEntity(Const.Instruct.LOADING_MAIN_DATA_ERROR));
                }
            }
        });
    }

    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
    }
}
