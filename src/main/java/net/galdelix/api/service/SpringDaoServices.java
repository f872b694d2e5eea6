package net.galdelix.api.service;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One implementation per service type, registered by the mod that provides it and looked up by
 * the mods that use it.
 */
public final class SpringDaoServices {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private SpringDaoServices() {}

    public static <T> void register(Class<T> type, T service) {
        // A second register for a type replaces the first; ConcurrentHashMap throws on a null
        // service.
        SERVICES.put(type, service);
    }

    public static <T> Optional<T> get(Class<T> type) {
        return Optional.ofNullable(type.cast(SERVICES.get(type)));
    }
}
