package com.norlemex.tv.catalog;

import unnamed.Ec0;
import unnamed.Ir0;
import unnamed.KI;
import unnamed.w20;

/**
 * Frame types, close codes, denial reasons and backoff bounds for the presence socket at PATH,
 * plus JSON encode and decode helpers.
 */
public final class PresenceProtocol {
    public static final String ACCOUNT_SETTINGS_CHANGED = "account_settings_changed";
    public static final String APP_UPDATE = "app_update";
    private static final int BACKOFF_STEPS = 6;
    public static final String BLOCKED = "blocked";
    /**
     * Codes 4401 to 4409 fall in the WebSocket range for application-defined codes. 1000 and 1008
     * are standard protocol codes.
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
    /**
     * Reconnect delays are bounded between 1 s and 60 s.
     */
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
     * TRIAL_OVER and DENIED_TRIAL_OVER are the same string, so the value alone cannot tell a frame
     * type from a denial reason.
     */
    public static final String TRIAL_OVER = "trial_over";

    public static final PresenceProtocol INSTANCE = new PresenceProtocol();
    private static final KI json = Ir0.b(new w20(2));
    public static final int $stable = 8;

    // Returns null for text that cannot be decoded or for a frame without a type.
    public static PresenceServerFrame parseFrame(String text) {
        Object decoded;
        try {
            decoded = (PresenceServerFrame) json.a(text, PresenceServerFrame.Companion.serializer());
        } catch (Throwable error) {
            decoded = new Ec0(error);
        }
        PresenceServerFrame presenceServerFrame = (PresenceServerFrame) (decoded instanceof Ec0 ? null : decoded);
        if (presenceServerFrame != null && presenceServerFrame.getType().length() > 0) {
            return presenceServerFrame;
        }
        return null;
    }

    public static String encodeHello(String accountId) {
        return json.b(PresenceHello.Companion.serializer(), new PresenceHello(180, accountId));
    }

    public static String encodeMedia(PresenceMedia message, String type) {
        return json.b(PresenceMedia.Companion.serializer(), PresenceMedia.withType(message, type));
    }

    public static String encodeSignal(String type) {
        return json.b(PresenceSignal.Companion.serializer(), new PresenceSignal(type));
    }
}
