/*
 * Holds the two server base addresses as shared static strings.
 */
package com.welrerex.haan.sonma;

/**
 * Server addresses, set by AppSetup.init.
 */
public class ApiConfig {
    public static String baseUrl;
    public static String warbaseUrl;
}
