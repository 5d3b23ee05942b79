package com.project.shuzihulian.lezhanggui.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The server decrypts with the same key and mode: AES/ECB/PKCS5Padding, Base64 on one line. */
public class AESUtilsTest {
    private static final String PLAIN = "{\"orderId\":\"20240101120000000001\",\"refundPassword\":\"123456\",\"txnAmt\":\"1.00\"}";
    // openssl enc -aes-128-ecb -K <hex of the key> | base64 -w0
    private static final String CIPHER = "AicukmUQumhjeoTetn4mFBW+JkEgkVL5VZxyXac89xQy4+8b+pE35qX0Jc9XeX7vvzFJ6cpst7MrXyppFk9pej8s0GANAi8eZxAzdsEgE0s=";

    @Test
    public void encryptsWithTheSharedKeyOnOneLine() {
        assertEquals(CIPHER, AESUtils.encrypt(PLAIN));
    }

    @Test
    public void decryptsWhatItEncrypts() {
        assertEquals("员工密码 abc123", AESUtils.decrypt(AESUtils.encrypt("员工密码 abc123")));
    }
}
