package com.ixriza.sdk.service.provider;

import java.util.ServiceLoader;

/**
 * Finds the implementation of a provider service that a module registers (as a java.util.ServiceLoader provider).
 */
public class ARouterUtil {

    /** The first registered implementation of the service, or null when no module provides it. */
    public static <T> T navigation(Class<T> service) {
        // Each call creates a new ServiceLoader, so every call instantiates a new provider. When
        // several are registered, the first one found wins.
        for (T provider : ServiceLoader.load(service)) {
            return provider;
        }
        return null;
    }
}
