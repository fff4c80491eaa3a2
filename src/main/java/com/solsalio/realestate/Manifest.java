/*
 * Constant permission name strings in this package's namespace, for cloud-to-device messaging and
 * Layer push.
 */
package com.solsalio.realestate;

public final class Manifest
{
        public static final class permission
        {
            public static final String C2D_MESSAGE = "com.solsalio.realestate.permission.C2D_MESSAGE";
            public static final String LAYER_PUSH = "com.solsalio.realestate.permission.LAYER_PUSH";
        }


}
