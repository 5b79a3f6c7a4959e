/*
 * Records analytics events in a bounded, process-wide list that the screens feed through many
 * static entry points and that getEvents reads back as a snapshot. Each entry point reduces to one
 * of three private record forms: a name with no values, a name with one value under the key
 * "value", or an existing AnalyticsEvent whose fields are recorded again. The list is locked on
 * itself for both recording and reading, so the two can run on different threads.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics: every event the screens report is kept in memory, newest last (the last
 * 500), with its name and values; no outside service receives them. The many method names are
 * the ones the files call: a name alone, a name with a value, or an {@link AnalyticsEvent}.
 */
public class Analytics {

    private static final int MAX_EVENTS = 500;
    private static final List<AnalyticsEvent> events = new ArrayList<>();

    private static void record(Context context, String name, Map<String, String> params) {
        synchronized (events) {
            // The application Context is stored instead of the caller's, since the static list
            // outlives a screen. A null context stays null, and a context whose application
            // context is null is kept as given.
            Context appContext = context == null ? null : context.getApplicationContext();
            events.add(new AnalyticsEvent(appContext != null ? appContext : context, name, params));
            // Checked after each single add, so one removal restores the limit: the 501st event
            // removes index 0, the oldest, leaving 500.
            if (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
    }

    /**
     * A null value is still stored, since HashMap accepts null values.
     */
    private static void record(String name, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("value", value);
        record(null, name, params);
    }

    private static void record(AnalyticsEvent event) {
        // A null event records nothing. Otherwise a new AnalyticsEvent is built from the event's
        // fields, so its parameters are copied again and its context becomes the application
        // context.
        if (event != null) {
            record(event.getContext(), event.getName(), event.getParams());
        }
    }

    /** The events recorded so far, oldest first. */
    public static List<AnalyticsEvent> getEvents() {
        synchronized (events) {
            // The list is copied under the lock and the copy is wrapped read-only. Later records
            // don't change the returned list, and callers can't alter the stored one.
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /**
     * The public methods from here down only pass their arguments to one of the record forms;
     * trackEvent with a type and a user first builds its two parameters. Their different names
     * make no difference to what is stored.
     */
    public static void onEvent(String name) {
        record(null, name, null);
    }

    public static void onEvent(Context context, String name) {
        record(context, name, null);
    }

    public static void onEvent(String name, String value) {
        record(name, value);
    }

    public static void onEvent(AnalyticsEvent event) {
        record(event);
    }

    public static void onEventWithValue(String name, String value) {
        record(name, value);
    }

    public static void onEventWithLabel(String name, String label) {
        record(name, label);
    }

    public static void onEventHappenCount(AnalyticsEvent event) {
        record(event);
    }

    public static void onEventHappenType(AnalyticsEvent event) {
        record(event);
    }

    public static void onEventHappenTypeForGender(AnalyticsEvent event) {
        record(event);
    }

    public static void logEvent(String name) {
        record(null, name, null);
    }

    public static void logEvent(String name, String value) {
        record(name, value);
    }

    public static void logEvent(Context context, String name) {
        record(context, name, null);
    }

    public static void logEvent(AnalyticsEvent event) {
        record(event);
    }

    public static void logEventValue(String name, String value) {
        record(name, value);
    }

    public static void track(String name) {
        record(null, name, null);
    }

    public static void track(Context context, String name) {
        record(context, name, null);
    }

    public static void track(AnalyticsEvent event) {
        record(event);
    }

    public static void trackEvent(Context context, String name) {
        record(context, name, null);
    }

    public static void trackEvent(AnalyticsEvent event) {
        record(event);
    }

    /** An event with its type and the user it concerns. */
    public static void trackEvent(String name, String type, String userId) {
        // Both values are stored even when null.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("uid", userId);
        record(null, name, params);
    }

    public static void trackEventValue(String name, String value) {
        record(name, value);
    }

    public static void trackEventContext(Context context, String name) {
        record(context, name, null);
    }

    public static void report(AnalyticsEvent event) {
        record(event);
    }

    public static void countEvent(String name) {
        record(null, name, null);
    }

    /** An attribution event, by its token. */
    public static void onAdjustEvent(String token) {
        record("adjust", token);
    }

    /** The attribution event for a changed gender. */
    public static void onAdjustGenderEvent() {
        record(null, "adjust_gender", null);
    }
}
