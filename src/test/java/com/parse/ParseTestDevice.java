package com.parse;

import java.util.UUID;

/**
 * Lets tests play a device's part that Robolectric has not: registering with the push network gives the current
 * installation its deviceToken (parse-server pushes only to installations that have one), and a second device is
 * a new current installation.
 */
public final class ParseTestDevice {
    private ParseTestDevice() {}

    public static void registerForPush() {
        ParseInstallation.getCurrentInstallation().setDeviceToken("test-token-" + UUID.randomUUID());
    }

    /** Forgets this device's installation: the next getCurrentInstallation() is another device's. */
    public static void newDevice() {
        ParseInstallation.getCurrentInstallationController().clearFromDisk();
    }
}
