package com.evvotro.xzqb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CryptoUtilTest {

    @Test
    public void decryptCodeOpensWhatTheServerEncryptsWithTheAppKey() {
        String sealed = CryptoUtil.encrypt("{\"data\":{\"code\":\"0000\"}}", CryptoUtil.DATA_KEY);
        assertNotEquals("{\"data\":{\"code\":\"0000\"}}", sealed);
        assertEquals("{\"data\":{\"code\":\"0000\"}}", CryptoUtil.decryptCode(sealed));
    }

    @Test
    public void aValueSealedWithAnotherKeyDoesNotOpen() {
        assertNull(CryptoUtil.decrypt(CryptoUtil.encrypt("13800000000", "CHANGE_ME_FIELD_KEY"), "qwertyuio"));
    }
}
