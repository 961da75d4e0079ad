package com.velmedex.apis;

/**
 * Folder names on the backend's file store: the FolderName part of an upload and the folder
 * segment of a file's URL.
 */
public class FolderNameUtils {

    public static final String FOLDER_VENDOR = "Vendor";
    public static final String FOLDER_CUSTOMER = "Customer";
    public static final String FOLDER_CONTRACT = "Contract";
    public static final String FOLDER_CONVERSATION = "Conversation";
    public static final String FOLDER_VENDOR_TYPE = "VendorType";
    public static final String FOLDER_DOC = "Doc";
}
