package com.dravavio.qiwuservice;

public final class R {

    private R() {
    }
}
