// Plain stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): sends nothing; keeps
// the events in memory so a test can read what the app counted.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME, E_DUM_NORMAL, E_DUM_GAME
    }

    /** One counted event: its id and attributes (empty when none). */
    public static class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return id + (attributes.isEmpty() ? "" : attributes.toString());
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());
    private static String profileProvider;
    private static String profileId;

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event(eventId, Collections.<String, String>emptyMap()));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(new Event(eventId, map == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(map))));
    }

    public static void onProfileSignIn(String provider, String puid) {
        profileProvider = provider;
        profileId = puid;
    }

    public static void onProfileSignOff() {
        profileProvider = null;
        profileId = null;
    }

    /**
     * Empty here, as is onPause; Umeng's MobclickAgent uses these two calls to record when a page
     * or session starts and ends.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The events counted so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearEvents() {
        EVENTS.clear();
    }

    public static String getProfileProvider() {
        return profileProvider;
    }

    public static String getProfileId() {
        return profileId;
    }
}
