package com.parse;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import bolts.Task;

/** Lets tests reach Parse's package-private reset: each Robolectric test builds a new Application. */
public final class ParseTestAccess {
    private ParseTestAccess() {}

    public static void destroy() {
        // The command cache of an app that never went online has no notifier to detach.
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }

    /** From now until destroy(), saving an object fails as without a network; queries still answer. */
    @SuppressWarnings("unchecked")
    public static void failSaves() throws Exception {
        final ParseObjectController real = ParseCorePlugins.getInstance().getObjectController();
        Object failing = Proxy.newProxyInstance(ParseObjectController.class.getClassLoader(),
                new Class<?>[] {ParseObjectController.class}, (proxy, method, args) -> method.getName().equals("saveAsync")
                        ? Task.forError(new ParseException(ParseException.CONNECTION_FAILED, "i/o failure"))
                        : method.invoke(real, args));
        Field field = ParseCorePlugins.class.getDeclaredField("objectController");
        field.setAccessible(true);
        ((AtomicReference<Object>) field.get(ParseCorePlugins.getInstance())).set(failing);
    }
}
