/*
 * One process-wide holder for the bus service address, written by the side that starts that
 * service and read by others.
 */
package com.quavador.ipc.service;

/**
 * 总线服务地址：由启动总线服务的一方设置，未设置时为 null
 */
public final class BusAddressProvider {

    private static final BusAddressProvider INSTANCE = new BusAddressProvider();

    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile String address;

    private BusAddressProvider() {
    }

    public static BusAddressProvider getInstance() {
        return INSTANCE;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
