/*
 * Declares a service pool through which a client logs in and out with a package name and token,
 * waits on ready callbacks, fetches a service binder by module name, starts a service from a JSON
 * configuration and reads the bus address. The nested Stub attaches itself under its descriptor so
 * the interface can be recovered from its own binder.
 */
package com.quavador.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import base.common.ipc.IRemoteReadyCallback;

/**
 * 服务池接口：客户端登录/登出、就绪回调、按模块名获取服务
 */
public interface IBinderPool extends IInterface {

    void login(String packageName, IBinder token) throws RemoteException;

    void logout(IBinder token) throws RemoteException;

    void registerRemoteReadyCallback(String packageName, IRemoteReadyCallback cb) throws RemoteException;

    void unregisterRemoteReadyCallback(String packageName, IRemoteReadyCallback cb) throws RemoteException;

    boolean isRemoteReady() throws RemoteException;

    AcquireResponse acquireBinder(String moduleName) throws RemoteException;

    void startQuavaDorService(String configJson) throws RemoteException;

    String getBusServiceAddress() throws RemoteException;

    /**
     * 本进程内的实现基类；asInterface 只返回同进程的实现
     */
    abstract class Stub extends Binder implements IBinderPool {
        public static final String DESCRIPTOR = "com.quavador.ipc.binder.IBinderPool";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderPool asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface only finds an interface attached in this process, so a binder
            // from another process yields null here rather than a proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBinderPool ? (IBinderPool) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
