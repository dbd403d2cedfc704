package com.dravavio.streamingtranscribeasraction;

public final class R {
    private R() {
    }
}
