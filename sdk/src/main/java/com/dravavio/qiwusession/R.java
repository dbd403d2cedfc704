package com.dravavio.qiwusession;

public final class R {
    
    private R() {
        //non initialization
    }
}
