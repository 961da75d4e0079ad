/*
 * Represents an album with id, cover picture id, description, title and a nested list of
 * AlbumPicsItem, built by Gson from JSON and made Parcelable. Four strings are written first and
 * the typed list last, and the reading constructor mirrors that order. Each list element is
 * encoded and rebuilt through AlbumPicsItem's own writeToParcel and CREATOR.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumsItem implements Parcelable {

    @Expose
    @SerializedName("AlbumId")
    private String albumId;

    @Expose
    @SerializedName("CoverPicId")
    private String coverPicId;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("AlbumPics")
    private ArrayList<AlbumPicsItem> pics;


    /**
     * Sets only the album id; on an instance built this way every other field, including the
     * picture list, stays null.
     */
    public AlbumsItem(String albumId) {
        this.albumId = albumId;
    }

    protected AlbumsItem(Parcel in) {
        albumId = in.readString();
        coverPicId = in.readString();
        description = in.readString();
        title = in.readString();
        // If writeTypedList was given a null list it records that, and createTypedArrayList then
        // returns null rather than an empty list.
        pics=in.createTypedArrayList(AlbumPicsItem.CREATOR);
    }

    public static final Creator<AlbumsItem> CREATOR = new Creator<AlbumsItem>() {
        @Override
        public AlbumsItem createFromParcel(Parcel in) {
            return new AlbumsItem(in);
        }

        @Override
        public AlbumsItem[] newArray(int size) {
            return new AlbumsItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(albumId);
    parcel.writeString(coverPicId);
    parcel.writeString(description);
    parcel.writeString(title);
    parcel.writeTypedList(pics);
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCoverPicId() {
        return coverPicId;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<AlbumPicsItem> getPics() {
        return pics;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
