/*
 * Wire vocabulary and JSON codec for the presence WebSocket at /api/v1/ws/app. The constants name
 * frame types, denial reasons, close codes and backoff bounds. parseFrame turns server text into a
 * PresenceServerFrame, and encodeHello, encodeMedia and encodeSignal turn outgoing messages into
 * text. Every method goes through one shared Json instance, so decoding and encoding follow the
 * same settings.
 */
package com.norlemex.tv.catalog;

import kotlin.Result;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class PresenceProtocol {
    public static final String ACCOUNT_SETTINGS_CHANGED = "account_settings_changed";
    public static final String APP_UPDATE = "app_update";
    private static final int BACKOFF_STEPS = 6;
    public static final String BLOCKED = "blocked";
    /**
     * 1000 and 1008 are standard WebSocket close codes; the 44xx values sit in the 4000–4999 range
     * that WebSocket leaves for applications.
     */
    public static final int CLOSE_BLOCKED = 4403;
    public static final int CLOSE_IDLE = 4408;
    public static final int CLOSE_NORMAL = 1000;
    public static final int CLOSE_POLICY = 1008;
    public static final int CLOSE_REPLACED = 4409;
    public static final int CLOSE_UNAUTHORIZED = 4401;
    public static final String DENIED_CONCURRENT = "concurrent_playback";
    public static final String DENIED_RATE_LIMITED = "rate_limited";
    public static final String DENIED_SUBSCRIPTION = "subscription_required";
    public static final String DENIED_TRIAL_OVER = "trial_over";
    public static final String HELLO = "hello";
    public static final long MAX_BACKOFF_MS = 60000;
    public static final long MIN_BACKOFF_MS = 1000;
    public static final String NOW_PLAYING = "now_playing";
    public static final String PATH = "/api/v1/ws/app";
    public static final String PING = "ping";
    public static final String PLAY_ACK = "play_ack";
    public static final String PLAY_DENIED = "play_denied";
    public static final String PLAY_START = "play_start";
    public static final String PONG = "pong";
    public static final String SESSION_REPLACED = "session_replaced";
    public static final String STOPPED = "stopped";
    /**
     * Holds the same string as DENIED_TRIAL_OVER, so the two compare equal.
     */
    public static final String TRIAL_OVER = "trial_over";

    public static final PresenceProtocol INSTANCE = new PresenceProtocol();
    /**
     * Unknown keys are ignored so frames with extra fields still decode, and defaults are encoded
     * so outgoing frames carry properties even when they hold their default values.
     */
    private static final Json json = JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); builder.setEncodeDefaults(true); return kotlin.Unit.INSTANCE; });
    public static final int $stable = 8;

    // Returns null for text that cannot be decoded or for a frame without a type.
    public static PresenceServerFrame parseFrame(String text) {
        Object decoded;
        // Any Throwable, including a failed cast, becomes a Result.Failure, which the next step
        // maps to null instead of letting it escape.
        try {
            decoded = (PresenceServerFrame) json.decodeFromString(PresenceServerFrame.Companion.serializer(), text);
        } catch (Throwable error) {
            decoded = new Result.Failure(error);
        }
        PresenceServerFrame presenceServerFrame = (PresenceServerFrame) (decoded instanceof Result.Failure ? null : decoded);
        // A decoded frame whose type is the empty string is rejected like a missing one.
        if (presenceServerFrame != null && presenceServerFrame.getType().length() > 0) {
            return presenceServerFrame;
        }
        return null;
    }

    public static String encodeHello(String accountId) {
        // The hello frame is a PresenceHello built from the constant 180 and the given account id.
        return json.encodeToString(PresenceHello.Companion.serializer(), new PresenceHello(180, accountId));
    }

    public static String encodeMedia(PresenceMedia message, String type) {
        // The encoded value is PresenceMedia.withType(message, type), not message itself.
        return json.encodeToString(PresenceMedia.Companion.serializer(), PresenceMedia.withType(message, type));
    }

    /** The signal frame of the given type (PingLoop's ping). */
    public static String encode(String type) {
        return encodeSignal(type);
    }

    public static String encodeSignal(String type) {
        // Builds a PresenceSignal from the type alone; with encodeDefaults on, any defaulted
        // PresenceSignal fields are written too.
        return json.encodeToString(PresenceSignal.Companion.serializer(), new PresenceSignal(type));
    }
}
