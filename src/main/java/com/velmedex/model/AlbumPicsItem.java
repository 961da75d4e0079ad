/*
 * Describes one album picture or video by its id, a video flag and a name, deserialized through
 * Gson and passed between components as a Parcelable. The boolean is stored in the Parcel as a
 * single byte between the two strings, so the reading constructor and writeToParcel must keep the
 * order id, flag, name.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlbumPicsItem implements Parcelable {

    @Expose
    @SerializedName("AlbumPicId")
    private String albumPicId;

    @Expose
    @SerializedName("IsVideo")
    private boolean isVideo;

    @Expose
    @SerializedName("Name")
    private String name;

    public AlbumPicsItem(String albumPicId, boolean isVideo, String name) {
        this.albumPicId = albumPicId;
        this.isVideo = isVideo;
        this.name = name;
    }

    protected AlbumPicsItem(Parcel in) {
        albumPicId = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        isVideo = in.readByte() != 0;
        name = in.readString();
    }




    public static final Creator<AlbumPicsItem> CREATOR = new Creator<AlbumPicsItem>() {
        @Override
        public AlbumPicsItem createFromParcel(Parcel in) {
            return new AlbumPicsItem(in);
        }

        @Override
        public AlbumPicsItem[] newArray(int size) {
            return new AlbumPicsItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(albumPicId);
    parcel.writeByte((byte) (isVideo ? 1 : 0));
    parcel.writeString(name);
    }

    public String getAlbumPicId() {
        return albumPicId;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getName() {
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
