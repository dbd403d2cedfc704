// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: cookies kept by host in the
// app's SharedPreferences, so they outlive the process; expired ones are dropped.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Is itself the CookieJar handed to OkHttp, while OkGo 2.x's store implements the library's own
 * CookieStore interface and is wrapped in a CookieJarImpl.
 */
public class PersistentCookieStore implements CookieJar {

    private SharedPreferences preferences() {
        return OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Set<String> saved = new HashSet<>(preferences().getStringSet(url.host(), new HashSet<String>()));
        for (Cookie cookie : cookies) {
            for (String s : new ArrayList<>(saved)) {
                Cookie old = Cookie.parse(url, s);
                if (old == null || old.name().equals(cookie.name())) saved.remove(s);
            }
            saved.add(cookie.toString());
        }
        preferences().edit().putStringSet(url.host(), saved).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String s : preferences().getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, s);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) cookies.add(cookie);
        }
        return cookies;
    }
}
