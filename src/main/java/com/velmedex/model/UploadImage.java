/*
 * Bundles a multipart file part with a folder name and an id for an upload. It is not Parcelable,
 * so it is built and used in place.
 */
package com.velmedex.model;

import okhttp3.MultipartBody;

public class UploadImage {
    public static String folderNameVendor = "Vendor";
    MultipartBody.Part files;
    String folderName, id;

    public UploadImage(MultipartBody.Part files, String folderName, String id) {
        this.files = files;
        this.folderName = folderName;
        this.id = id;
    }

    public MultipartBody.Part getFiles() {
        return files;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getId() {
        return id;
    }
}
