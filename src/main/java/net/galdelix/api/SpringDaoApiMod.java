package net.galdelix.api;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared pieces of the SpringDAO API: the logger and the "galdelix" namespace that items and
 * packet types are registered under.
 */
public final class SpringDaoApiMod {
    public static final String NAMESPACE = "galdelix";
    public static final Logger LOGGER = LoggerFactory.getLogger(NAMESPACE);

    private SpringDaoApiMod() {}

    /**
     * Ids for items and packet types come from here, so all share NAMESPACE with the logger.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(NAMESPACE, path);
    }
}
