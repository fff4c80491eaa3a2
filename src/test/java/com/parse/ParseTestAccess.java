package com.parse;

/** Lets tests reach Parse's package-private reset: each Robolectric test builds a new Application. */
public final class ParseTestAccess {
    private ParseTestAccess() {}

    public static void destroy() {
        // The command cache of an app that never went online has no notifier to detach.
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
