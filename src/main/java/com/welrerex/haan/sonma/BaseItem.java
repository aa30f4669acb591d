/*
 * A plain data holder of two public strings, type and user.
 */
package com.welrerex.haan.sonma;

/**
 * A row from the content server: its type and user. Featured entries set these and imageUrl.
 */
public class BaseItem {
    public String type;
    public String user;
}
