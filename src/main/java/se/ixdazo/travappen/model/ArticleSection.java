/*
 * Describes an article-backed Section with an optional publication time (epoch milliseconds) and
 * an extended description. The two shorter constructors chain into the full one and leave the
 * omitted values null. isActive hides sections that are scheduled for later. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class ArticleSection extends Section implements Parcelable {

    public Long articleId;
    public Long publicationDate = null;
    public String extendedDescription;

    public ArticleSection(Long articleId, String name) {
        this(articleId, name, null, null);
    }

    public ArticleSection(Long articleId, String name, Long publicationDate) {
        this(articleId, name, publicationDate, null);
    }

    public ArticleSection(Long articleId, String name, Long publicationDate, String extendedDescription) {
        this.articleId = articleId;
        // name is inherited from Section.
        this.name = name;
        this.publicationDate = publicationDate;
        this.extendedDescription = extendedDescription;
    }

    ArticleSection(Parcel p) {
        // readValue, unlike readLong, keeps a null id or date as null.
        this.articleId = (Long)p.readValue(Long.class.getClassLoader());
        this.name = p.readString();
        this.publicationDate = (Long)p.readValue(Long.class.getClassLoader());
        this.extendedDescription = p.readString();
    }

    public static class List extends ArrayList<ArticleSection> {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isActive() {
        // A section without a publication date counts as published.
        if (publicationDate == null) {
            return true;
        }
        Date now = new Date();
        Date pubDate = new Date(publicationDate);
        // Strictly before the current time: a date one second in the future gives false until that
        // second passes.
        return pubDate.before(now);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(articleId);
        dest.writeString(name);
        dest.writeValue(publicationDate);
        dest.writeString(extendedDescription);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild sections from a parcel.
     */
    public static Parcelable.Creator<ArticleSection> CREATOR = new Parcelable.Creator<ArticleSection>() {

        @Override
        public ArticleSection createFromParcel(Parcel parcel) {
            return new ArticleSection(parcel);
        }

        @Override
        public ArticleSection[] newArray(int size) {
            return new ArticleSection[size];
        }
    };
}
