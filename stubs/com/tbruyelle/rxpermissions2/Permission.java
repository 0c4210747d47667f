/*
 * Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served at a version matching
 * the callers): the answer for one permission, as RxPermissions.requestEach emits it.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;

    public final boolean granted;

    /**
     * True when the permission was refused and Android would show its rationale (the user has not
     * ticked "don't ask again").
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
