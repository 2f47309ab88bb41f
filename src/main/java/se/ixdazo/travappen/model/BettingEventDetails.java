/*
 * Parcelable record of a betting event's details: event type, start time, track and track
 * condition, track key, system count, turnover, betting and result flags, and payouts. Fields are
 * public. The parcel constructor reads them in exactly the order writeToParcel writes them.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BettingEventDetails implements Parcelable {

	public Long id;
	public BettingEventType eventType;
	public long firstRaceStartTime;
	public String trackName;
	public String trackCondition;
	public Integer atgTrackKey;
	public int nrOfSystems;
	public double turnover;
	public boolean openForBetting;
	public boolean resultAvailable;
	public Payout.List payouts;

	BettingEventDetails(Parcel p) {
		// readValue keeps a null id, and later a null atgTrackKey, as null, which the primitive
		// readers could not.
		this.id = (Long)p.readValue(Long.class.getClassLoader());
		this.eventType = p.readParcelable(BettingEventType.class.getClassLoader());
		this.firstRaceStartTime = p.readLong();
		this.trackName = p.readString();
		this.trackCondition = p.readString();
		this.atgTrackKey = (Integer)p.readValue(Integer.class.getClassLoader());
		this.nrOfSystems = p.readInt();
		this.turnover = p.readDouble();
		this.openForBetting = p.readByte() != 0;
		this.resultAvailable = p.readByte() != 0;
		// readList appends to an existing list, so it is created first.
		payouts = new Payout.List();
		p.readList(payouts, Payout.List.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getTrackName() {
		return trackName;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeParcelable(eventType, flags);
		dest.writeLong(firstRaceStartTime);
		dest.writeString(trackName);
		dest.writeString(trackCondition);
		dest.writeValue(atgTrackKey);
		dest.writeInt(nrOfSystems);
		dest.writeDouble(turnover);
		// Booleans are written as bytes 1 and 0 and read back as true for any non-zero byte.
		dest.writeByte(openForBetting ? (byte)1 : (byte)0);
		dest.writeByte(resultAvailable ? (byte)1 : (byte)0);
		// Writing payouts last means the parcel constructor must read them last.
		dest.writeList(payouts);
	}

	public static Parcelable.Creator<BettingEventDetails> CREATOR = new Parcelable.Creator<BettingEventDetails>() {

		@Override
		public BettingEventDetails createFromParcel(Parcel parcel) {
			return new BettingEventDetails(parcel);
		}

		@Override
		public BettingEventDetails[] newArray(int size) {
			return new BettingEventDetails[size];
		}
	};
}
