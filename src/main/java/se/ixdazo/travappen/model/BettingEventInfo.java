/*
 * Combines an event's details with its article sections, related article teasers, a tips flag,
 * race ids and an interview fallback message. It is rebuilt from and written to parcels with a
 * matching field order. getRaceIds never returns null, and interviewsExist depends only on the
 * fallback message.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BettingEventInfo implements Parcelable {

    /**
     * Starts as an empty list, so getSections does not return null for instances built this way.
     */
    private ArticleSection.List sections = new ArticleSection.List();
    public BettingEventDetails betEvent;
    public Teaser.TeaserList relatedArticles;
    public boolean tipsExists;
    private ArrayList<Integer> raceIds;
    private String horseInterviewFallbackMessage;

    public ArticleSection.List getSections(){
        return this.sections;
    }

    public String getHorseInterviewFallbackMessage(){
        return this.horseInterviewFallbackMessage;
    }

    public List<Integer> getRaceIds(){
        // When raceIds is null, a fresh empty list is returned; additions to it are not kept.
        return (this.raceIds != null) ? this.raceIds : new ArrayList<Integer>();
    }

    public boolean interviewsExist() {
        // Requires a non-null, non-empty fallback message. The race ids and the sections do not
        // affect the result.
        return this.horseInterviewFallbackMessage != null && !this.horseInterviewFallbackMessage.equals("");
    }

    BettingEventInfo(Parcel p) {
        // Replaced here because readList only appends to an existing list.
        sections = new ArticleSection.List();
        p.readList(sections, ArticleSection.List.class.getClassLoader());
        betEvent = p.readParcelable(BettingEventDetails.class.getClassLoader());
        tipsExists = p.readByte() != 0;
        // This value can be null, which getRaceIds guards against.
        raceIds = (ArrayList<Integer>)p.readArrayList(ArrayList.class.getClassLoader());
        horseInterviewFallbackMessage = p.readString();

        // Related articles come last, matching their position in writeToParcel.
        relatedArticles = new Teaser.TeaserList();
        p.readList(relatedArticles, Teaser.TeaserList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(sections);
        dest.writeParcelable(betEvent, flags);
        dest.writeByte(tipsExists ? (byte)1 : (byte)0);
        dest.writeList(raceIds);
        dest.writeString(horseInterviewFallbackMessage);
        dest.writeList(relatedArticles);
    }

    /**
     * Static accessor that returns the same CREATOR instance used by the Parcelable machinery.
     */
    public static Parcelable.Creator<BettingEventInfo> getCREATOR() {
        return CREATOR;
    }

    public static Parcelable.Creator<BettingEventInfo> CREATOR = new Parcelable.Creator<BettingEventInfo>() {
        @Override
        public BettingEventInfo createFromParcel(Parcel parcel) {
            return new BettingEventInfo(parcel);
        }

        @Override
        public BettingEventInfo[] newArray(int size) {
            return new BettingEventInfo[size];
        }
    };
}
