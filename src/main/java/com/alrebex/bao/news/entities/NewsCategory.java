/*
 * Carries a channel's numeric code and display name, and flattens it into a Parcel and back so it
 * can travel in a Bundle. writeToParcel writes the code and then the name, the Parcel constructor
 * reads them in that same order, and CREATOR is the hook Android uses to rebuild single instances
 * and arrays.
 */
package com.alrebex.bao.news.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news channel (one tab of the news screen), as the channel list returns it; handed to each
 * NewsListFragment as a Parcelable argument.
 */
public class NewsCategory implements Parcelable {
    public int channelCode;
    public String channelName;

    public NewsCategory(int channelCode, String channelName) {
        this.channelCode = channelCode;
        this.channelName = channelName;
    }

    /**
     * The reads must follow the write order in writeToParcel exactly; swapping them would read the
     * int slot as a string and give garbled values.
     */
    protected NewsCategory(Parcel in) {
        channelCode = in.readInt();
        channelName = in.readString();
    }

    public int getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channelCode);
        dest.writeString(channelName);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<NewsCategory> CREATOR = new Creator<NewsCategory>() {
        @Override
        public NewsCategory createFromParcel(Parcel in) {
            return new NewsCategory(in);
        }

        @Override
        public NewsCategory[] newArray(int size) {
            return new NewsCategory[size];
        }
    };
}
