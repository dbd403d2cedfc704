/*
 * A bound service that gives clients a binder pool. Clients log in with a token binder, which is
 * matched by reference and watched with a death recipient. Clients fetch module binders by name
 * from a static map shared by all instances. When a logged-in client dies, or when the service is
 * unbound, the subclass's wakeupDeathApplication is called with that client's package name. The
 * base stub answers ready queries with true, ignores callback registration and service start, and
 * returns the bus address from BusAddressProvider.
 */
package com.quavador.ipc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import base.common.ipc.IRemoteReadyCallback;
import base.common.util.log.LOG;
import com.quavador.ipc.binder.AcquireResponse;
import com.quavador.ipc.binder.IBinderPool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BinderPoolService extends Service {
    private static String TAG = "BinderPoolService";
    /**
     * Static, so the same map is seen by every instance and subclass. It is only read in the code
     * here, so acquireBinder finds nothing unless entries are added from outside.
     */
    protected static Map<String, IBinder> binders = new ConcurrentHashMap<String, IBinder>();
    /**
     * A copy-on-write list, so binderDied on a binder thread can remove entries while onUnbind
     * iterates over a snapshot.
     */
    private List<BinderDeathRecipient> recipients = new CopyOnWriteArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        LOG.debug(TAG, "onBind with: intent = " + intent);
        // Returns whatever stub is current at bind time, so a subclass must replace binderStub in
        // onCreate, before any bind.
        return binderStub;
    }

    protected BinderStub binderStub = new BinderStub();

    @Override
    public void onCreate() {
        LOG.info(TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LOG.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LOG.info(TAG, "onUnbind with: intent = " + intent);
        // Every client still logged in is reported as dead on unbind, but the recipients list is
        // left unchanged.
        for (BinderDeathRecipient recipient : recipients) {
            wakeupDeathApplication(recipient.packageName);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        LOG.info(TAG, "onRebind with: intent = " + intent);
        super.onRebind(intent);
    }

    /**
     * 查找token在已登录客户端中的位置，不存在返回-1
     */
    private int indexOfToken(IBinder token) {
        for (int i = 0; i < recipients.size(); i++) {
            // Reference comparison: a token matches only if it is the same IBinder object.
            if (recipients.get(i).token == token)
                return i;
        }
        return -1;
    }

    protected class BinderStub extends IBinderPool.Stub {
        /**
         * 记录注册的客户端，监听客户端是否被杀死
         */
        @Override
        public void login(String packageName, IBinder token) throws RemoteException {
            LOG.debug(TAG, "login with: packageName = " + packageName + ", token = " + token);
            int i = indexOfToken(token);
            // A repeated login with the same token is ignored, so each token gets exactly one
            // death recipient.
            if (i >= 0) {
                LOG.debug(TAG, "application logged in");
                return;
            }
            BinderDeathRecipient recipient = new BinderDeathRecipient(token, packageName);
            // linkToDeath throws RemoteException if the client has already died; the exception
            // propagates and the recipient is not added.
            token.linkToDeath(recipient, 0);
            recipients.add(recipient);
        }

        @Override
        public void logout(IBinder token) {
            LOG.debug(TAG, "logout with: token = " + token);
            int i = indexOfToken(token);
            if (i < 0) {
                LOG.debug(TAG, "application logged out");
                return;
            }
            BinderDeathRecipient recipient = recipients.get(i);
            // Unlinking stops binderDied from firing later for a client that logged out on
            // purpose.
            recipient.token.unlinkToDeath(recipient, 0);
            recipients.remove(recipient);
        }

        @Override
        public void registerRemoteReadyCallback(String packageName, IRemoteReadyCallback cb) {
            LOG.debug(TAG, "registerRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
        }

        @Override
        public void unregisterRemoteReadyCallback(String packageName, IRemoteReadyCallback cb) {
            LOG.debug(TAG, "unregisterRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
        }

        @Override
        public boolean isRemoteReady() {
            return true;
        }

        @Override
        public AcquireResponse acquireBinder(String moduleName) {
            IBinder binder = null;
            // An unknown module leaves binder null, yet the response still carries code 200, so
            // callers must check the binder itself.
            if (binders != null && binders.containsKey(moduleName)) {
                LOG.debugFormat(TAG, "acquireBinder with: moduleName = %s,  binders[%d] =%s ", moduleName, binders.size(), binders);
                binder = binders.get(moduleName);
            }
            LOG.debug(TAG, "acquireBinder with: moduleName = " + moduleName + (binders == null ? " and binds is empty" : binders + ""));
            return new AcquireResponse(binder, moduleName, 200);
        }

        @Override
        public void startQuavaDorService(String configJson) {
            LOG.debug(TAG, "startQuavaDorService  with:  configJson = " + configJson);
        }

        @Override
        public String getBusServiceAddress() {
            LOG.debug(TAG, "getBusServiceAddress: ");
            // The address comes from the BusAddressProvider singleton, not from any state held by
            // this service.
            return BusAddressProvider.getInstance().getAddress();
        }
    }

    /**
     * binder的死亡通知,监听登陆客户端是否被杀
     */
    public final class BinderDeathRecipient implements IBinder.DeathRecipient {
        public final IBinder token;
        public final String packageName;

        public BinderDeathRecipient(IBinder token, String packageName) {
            this.token = token;
            this.packageName = packageName;
        }

        @Override
        public void binderDied() {
            LOG.debug(TAG, "BinderDeathRecipient#binderDied");
            // The index check makes this a no-op if logout has already removed this recipient, so
            // the death is not reported twice.
            int i = recipients.indexOf(this);
            if (i < 0) {
                return;
            }
            LOG.debug(TAG, "application died: " + packageName);
            recipients.remove(this);
            // Subclasses decide how the death is announced; AccessorBinderPoolService broadcasts
            // it.
            wakeupDeathApplication(packageName);
        }
    }

    /**
     * 当应用被杀死后，唤醒相关应用
     */
    protected abstract void wakeupDeathApplication(String packageName);


}
