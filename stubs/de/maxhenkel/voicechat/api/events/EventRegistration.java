// Stand-in for the Simple Voice Chat API (served by no registry here): only what the mod and the stand-in host call.
package de.maxhenkel.voicechat.api.events;

import java.util.function.Consumer;

public interface EventRegistration {
    <T> void registerEvent(Class<T> type, Consumer<T> listener);
}
