/*
 * Holds the build version string as a constant; the private constructor blocks instantiation.
 */
package com.lannoro.DBCCB;

public class Tags {
    public static final String VERSION = "0bfac61-master+0bfac61c34-dirty";

    private Tags() {}
}
