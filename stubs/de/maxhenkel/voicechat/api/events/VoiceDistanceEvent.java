// Stand-in for the Simple Voice Chat API (served by no registry here): only what the mod and the stand-in host call.
package de.maxhenkel.voicechat.api.events;

/** Fired when a voice's distance is worked out. */
public class VoiceDistanceEvent {
    private final float distance;

    public VoiceDistanceEvent(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
