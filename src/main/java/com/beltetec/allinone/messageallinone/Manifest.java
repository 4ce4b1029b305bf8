/*
 * Holds a permission name string as the constant Manifest.permission.C2D_MESSAGE.
 */
package com.beltetec.allinone.messageallinone;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.messenger.example.permission.C2D_MESSAGE";
    }
}
