package com.renberia.watch.activity;

/**
 * A web page without a title bar, over the whole screen: the agreement pages of the login and pay
 * screens. It shows the page of the "url" extra; the "agreementType" extra names which agreement
 * it is (user, privacy, pay).
 */
public class WebNotitleActivity extends WebDefaultActivity {

    @Override
    protected String urlExtra() {
        return "url";
    }
}
