// Stand-in for TalkingData (com.tendcloud.tenddata.TCAgent): not the real SDK; records events and pages in memory.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCAgent {
    /** Oldest records are dropped beyond this many. */
    private static final int MAX_RECORDS = 500;
    private static final List<Record> records = new ArrayList<>();

    /** Starts a session for the app; recorded as an INIT record named after the package. */
    public static void init(Context context) {
        record(Record.INIT, context.getPackageName(), null, null);
    }

    public static void onEvent(Context context, String eventId) {
        record(Record.EVENT, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(Record.EVENT, eventId, label, null);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        record(Record.EVENT, eventId, label, params);
    }

    public static void onPageStart(Context context, String page) {
        record(Record.PAGE_START, page, null, null);
    }

    public static void onPageEnd(Context context, String page) {
        record(Record.PAGE_END, page, null, null);
    }

    private static synchronized void record(String kind, String name, String label, Map<String, ?> params) {
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        Map<String, Object> copy = params == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, Object>(params));
        records.add(new Record(kind, name, label, copy));
    }

    /** One recorded call: an event (id, label, params), a page start/end (name) or the init (package). */
    public static final class Record {
        public static final String INIT = "init";
        public static final String EVENT = "event";
        public static final String PAGE_START = "pageStart";
        public static final String PAGE_END = "pageEnd";

        public final String kind;
        public final String name;
        public final String label;
        public final Map<String, Object> params;

        Record(String kind, String name, String label, Map<String, Object> params) {
            this.kind = kind;
            this.name = name;
            this.label = label;
            this.params = params;
        }

        @Override
        public String toString() {
            return kind + ":" + name + (label == null ? "" : "/" + label) + (params.isEmpty() ? "" : params);
        }
    }
}
