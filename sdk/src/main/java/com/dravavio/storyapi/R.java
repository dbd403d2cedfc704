package com.dravavio.storyapi;

public final class R {

    private R() {
    }

}
