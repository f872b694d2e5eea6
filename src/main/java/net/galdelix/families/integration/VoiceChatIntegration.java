/*
 * Registers a voice chat plugin that logs once on initialization and subscribes to voice distance
 * events. Its handler leaves every event untouched.
 */
package net.galdelix.families.integration;

import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.VoiceDistanceEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceChatIntegration implements VoicechatPlugin {
    
    private static final Logger LOGGER = LoggerFactory.getLogger("galdelix-voicechat");
    
    @Override
    public String getPluginId() {
        // Id under which the voice chat API registers this plugin.
        return "galdelix_voicechat";
    }
    
    @Override
    public void initialize(VoicechatApi api) {
        LOGGER.info("GaldeLix VoiceChat integration initialized");
    }
    
    @Override
    public void registerEvents(EventRegistration registration) {
        // Binds onVoiceDistance as the listener for VoiceDistanceEvent.
        registration.registerEvent(VoiceDistanceEvent.class, this::onVoiceDistance);
    }
    
    private void onVoiceDistance(VoiceDistanceEvent event) {
        // No-op: the voice distance is left unchanged.
    }
}
