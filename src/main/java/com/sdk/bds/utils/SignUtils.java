/*
 * Computes request signatures as SHA-256 hex.
 */
package com.sdk.bds.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * @Description 请求签名
 */
public class SignUtils {

    /**
     * The L-Sign of a body: the lower-case hex SHA-256 of its exact UTF-8 bytes.
     */
    public static String signAlgorithm(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte prints its unsigned value in two digits: -1 gives ff and 10 gives
                // 0a, so the 32-byte digest always yields 64 characters.
                sign.append(String.format("%02x", b));
            }
            return sign.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
