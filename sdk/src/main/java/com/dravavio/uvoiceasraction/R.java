package com.dravavio.uvoiceasraction;

public final class R {

    private R() {
    }
}
