// Stand-in for the belranex common library (com.belranex.android.common, not served): encryption for the vendor's sync service.
// Its key belongs to the vendor and is not on this device, so encrypt always refuses.
package com.belranex.android.common.util;

import java.security.GeneralSecurityException;

public final class AESOperator {

    private static final AESOperator INSTANCE = new AESOperator();

    private AESOperator() {
    }

    public static AESOperator getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key for the vendor sync service");
    }
}
