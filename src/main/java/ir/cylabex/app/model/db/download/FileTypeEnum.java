/*
 * Names eight file categories as constants; their declaration order fixes each constant's ordinal.
 */
package ir.cylabex.app.model.db.download;

public enum FileTypeEnum {
    AUDIO,
    AUDIO_BOOK,
    LECTURE,
    COURSE,
    PDF,
    VIDEO,
    IMAGE, BOOK,
}
