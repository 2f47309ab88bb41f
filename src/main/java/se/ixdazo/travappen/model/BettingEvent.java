/*
 * Holds an immutable summary of one betting event: server id, first race start time, featured,
 * live and results flags, type code, track name and type name. Instances come from
 * BettingEventBuilder or from a parcel. A static table maps type codes to drawable icons. The type
 * code also drives two classifications: double odds for LD and DD, and interviews for V75 and V86.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.ixdazo.travappen.R;

public class BettingEvent implements Parcelable {

    public static final String V3_ICON_KEY = "V3";
    public static final String V4_ICON_KEY = "V4";
    public static final String V5_ICON_KEY = "V5";
    public static final String V64_ICON_KEY = "V64";
    public static final String V65_ICON_KEY = "V65";
    public static final String V75_ICON_KEY = "V75";
    public static final String V86_ICON_KEY = "V86";
    public static final String DD_ICON_KEY = "DD";
    public static final String LD_ICON_KEY = "LD";

    /**
     * Filled once by the static block below. Lookups go through getIconId, and codes without an
     * entry map to null.
     */
    public static final Map<String, Integer> eventTypeToIconMapping = new HashMap<String, Integer>();

    static {
        eventTypeToIconMapping.put(V3_ICON_KEY, R.drawable.ic_v3);
        eventTypeToIconMapping.put(V4_ICON_KEY, R.drawable.ic_v4);
        eventTypeToIconMapping.put(V5_ICON_KEY, R.drawable.ic_v5);
        eventTypeToIconMapping.put(V64_ICON_KEY, R.drawable.ic_v64);
        eventTypeToIconMapping.put(V65_ICON_KEY, R.drawable.ic_v65);
        eventTypeToIconMapping.put(V75_ICON_KEY, R.drawable.ic_v75);
        eventTypeToIconMapping.put(V86_ICON_KEY, R.drawable.ic_v86);
        eventTypeToIconMapping.put(DD_ICON_KEY, R.drawable.ic_dd);
        eventTypeToIconMapping.put(LD_ICON_KEY, R.drawable.ic_ld);
    }

    /**
     * All fields are final and set only by the two package-private constructors.
     */
    private final String id;
    private final long firstRaceStartTime;
    private final boolean featured;
    private final boolean live;
    private final boolean results;
    private final String typeCode;
    private final String trackName;
    private final String typeName;

    BettingEvent(Parcel parcel) {
        // The read order must mirror writeToParcel: long, byte, string, byte, byte, string,
        // string, string. Booleans travel as bytes, and any non-zero byte reads as true.
        this.firstRaceStartTime = parcel.readLong();
        this.featured = parcel.readByte() != 0;
        this.id = parcel.readString();
        this.live = parcel.readByte() != 0;
        this.results = parcel.readByte() != 0;
        this.trackName = parcel.readString();
        this.typeCode = parcel.readString();
        this.typeName = parcel.readString();
    }

    BettingEvent(String id, long firstRaceStartTime, boolean featured,
            boolean live, boolean results, String typeCode,
            String trackName, String typeName) {
        this.id = id;
        this.firstRaceStartTime = firstRaceStartTime;
        this.featured = featured;
        this.live = live;
        this.results = results;
        this.typeCode = typeCode;
        this.trackName = trackName;
        this.typeName = typeName;
    }

    /**
     * Returns the boxed drawable id, or null for unmapped codes. For example, "V75" gives
     * R.drawable.ic_v75 and "V99" gives null, so callers must check before unboxing.
     */
    public static Integer getIconId(String typeCode) {
        return eventTypeToIconMapping.get(typeCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getFirstRaceStartTime() {
        return firstRaceStartTime;
    }

    public Integer getIconId() {
        return getIconId(typeCode);
    }

    public String getServerId() {
        return id;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public boolean hasDoubleOdds() {
        // Compares with equals on typeCode, so a null type code throws NullPointerException here
        // and in isBetEventWithInterviews.
        return typeCode.equals("LD") || typeCode.equals("DD");
    }

    public boolean hasResults() {
        return results;
    }

    public boolean isBetEventWithInterviews() {
        // Reuses the icon key constants, so only the V75 and V86 codes qualify.
        return typeCode.equals(V75_ICON_KEY) || typeCode.equals(V86_ICON_KEY);
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isLive() {
        return live;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order fixes the parcel layout the parcel constructor expects.
        parcel.writeLong(firstRaceStartTime);
        parcel.writeByte(featured ? (byte) 1 : (byte) 0);
        parcel.writeString(id);
        parcel.writeByte(live ? (byte) 1 : (byte) 0);
        parcel.writeByte(results ? (byte) 1 : (byte) 0);
        parcel.writeString(trackName);
        parcel.writeString(typeCode);
        parcel.writeString(typeName);
    }

    public static Parcelable.Creator<BettingEvent> CREATOR = new Parcelable.Creator<BettingEvent>() {

        @Override
        public BettingEvent createFromParcel(Parcel parcel) {
            return new BettingEvent(parcel);
        }

        @Override
        public BettingEvent[] newArray(int size) {
            return new BettingEvent[size];
        }
    };

    /**
     * Fields left unset keep Java defaults (null, 0, false) in the built event. Each build call
     * creates a new event from the current values, so one builder can produce several events.
     */
    public static class BettingEventBuilder {

        private String id;
        private long firstRaceStartTime;
        private boolean featured;
        private boolean live;
        private boolean results;
        private String typeCode;
        private String trackName;
        private String typeName;

        public BettingEvent build() {

            // Arguments follow the constructor's positional order, id first and typeName last.
            return new BettingEvent(id, firstRaceStartTime, featured,
                    live, results, typeCode, trackName, typeName);
        }

        public BettingEventBuilder featured(boolean featured) {
            this.featured = featured;
            return this;
        }

        public BettingEventBuilder firstRaceStartTime(long firstRaceStartTime) {
            this.firstRaceStartTime = firstRaceStartTime;
            return this;
        }

        public BettingEventBuilder id(String serverId) {
            this.id = serverId;
            return this;
        }

        public BettingEventBuilder live(boolean live) {
            this.live = live;
            return this;
        }

        public BettingEventBuilder results(boolean results) {
            this.results = results;
            return this;
        }

        public BettingEventBuilder trackName(String trackName) {
            this.trackName = trackName;
            return this;
        }

        public BettingEventBuilder typeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public BettingEventBuilder typeName(String typeName) {
            this.typeName = typeName;
            return this;
        }
    };

    /**
     * A concrete list type gives request listeners, such as the fragment's
     * RequestListener<BettingEventsList>, a non-generic class to work with.
     */
    public static class BettingEventsList extends ArrayList<BettingEvent> {
    }
}
