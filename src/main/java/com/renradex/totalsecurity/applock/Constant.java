/*
 * Holds this app's package name, the same string AppsLockService compares as a literal.
 */
package com.renradex.totalsecurity.applock;

public class Constant {

    public static final String PACKAGE_NAME ="com.renradex.zplussecurity";
}
