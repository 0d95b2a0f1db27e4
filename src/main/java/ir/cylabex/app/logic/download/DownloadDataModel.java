/*
 * Holds one download request as Gson-mapped fields: the item id, the item type stored as a
 * FileTypeEnum constant name, the download URL and an optional file name. The no-argument
 * constructor leaves every field null so Gson can fill them, and the four-argument constructor
 * sets them from typed values. The id, type and URL getters throw
 * UninitializedPropertyAccessException while their field is null, and getFileType turns the stored
 * type string back into the enum.
 */
package ir.cylabex.app.logic.download;

import com.google.gson.annotations.SerializedName;

import ir.cylabex.app.model.db.download.FileTypeEnum;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data model of download request
 */
public final class DownloadDataModel {

    /**
     * id of downloaded item
     */
    @SerializedName("itemId")
    public String itemId;
    /**
     * type of downloaded item which is found in {@link FileTypeEnum}
     */
    @SerializedName("itemType")
    public String itemType;
    /**
     * url of file for downloading
     */
    @SerializedName("downloadUrl")
    public String downloadUrl;
    /**
     * name of file for downloading
     */
    @SerializedName("fileName")
    private String fileName;

    /**
     * Leaves all fields null, so calling getItemId, getItemType or getDownloadUrl before the field
     * is set throws.
     */
    public DownloadDataModel() {
    }

    public DownloadDataModel(String itemId, FileTypeEnum itemType, String downloadUrl, String fileName) {
        this();
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        setItemId(itemId);
        // Stores the constant's name, which is the exact form FileTypeEnum.valueOf in getFileType
        // maps back to the same constant.
        setItemType(itemType.name());
        setDownloadUrl(downloadUrl);
        // fileName is the only field allowed to stay null, and it is assigned directly because it
        // has no setter.
        this.fileName = fileName;
    }

    public final String getDownloadUrl() {
        String downloadUrl = this.downloadUrl;
        if (downloadUrl == null) {
            // Throws UninitializedPropertyAccessException naming the field, so the throw null
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("downloadUrl");
            throw null;
        }
        return downloadUrl;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getItemId() {
        String itemId = this.itemId;
        if (itemId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemId");
            throw null;
        }
        return itemId;
    }

    public final String getItemType() {
        String itemType = this.itemType;
        if (itemType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemType");
            throw null;
        }
        return itemType;
    }

    /**
     * convert item type {@link String} to item type {@link FileTypeEnum}
     * @return enum of item type
     */
    public final FileTypeEnum getFileType() {
        // valueOf throws IllegalArgumentException when itemType, for example a value read by Gson,
        // matches no constant name exactly, case included.
        return FileTypeEnum.valueOf(getItemType());
    }

    public final void setDownloadUrl(String downloadUrl) {
        Intrinsics.checkNotNullParameter(downloadUrl, "<set-?>");
        this.downloadUrl = downloadUrl;
    }

    public final void setItemId(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "<set-?>");
        this.itemId = itemId;
    }

    public final void setItemType(String itemType) {
        Intrinsics.checkNotNullParameter(itemType, "<set-?>");
        this.itemType = itemType;
    }

    /**
     * Companion instance with no fields or methods of its own.
     */
    public static final DownloadDataModelCompanion companion = new DownloadDataModelCompanion(null);

    public static final class DownloadDataModelCompanion {
        private DownloadDataModelCompanion() {
        }

        public DownloadDataModelCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
