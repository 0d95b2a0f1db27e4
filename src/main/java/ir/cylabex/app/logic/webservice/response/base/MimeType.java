/*
 * Lists three media kinds: image, audio and document.
 */
package ir.cylabex.app.logic.webservice.response.base;

public enum MimeType {
    IMAGE,
    AUDIO,
    DOCUMENT
}
