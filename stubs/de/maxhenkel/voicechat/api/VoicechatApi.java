// Stand-in for the Simple Voice Chat API (served by no registry here): only what the mod and the stand-in host call.
package de.maxhenkel.voicechat.api;

public interface VoicechatApi {
}
