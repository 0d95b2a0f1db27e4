/*
 * Declares an empty public class with no fields or methods.
 */
package ir.cylabex.app.logic.download;

public class DownloadUtils {
}
