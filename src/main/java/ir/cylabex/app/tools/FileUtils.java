/*
 * Builds and manages paths in a Cylabex/download folder under the app's external files directory,
 * for downloaded items and for downloads saved under a given name. Item paths come from
 * buildItemFilePath, which joins that folder with the name that createFileName2 derives from the
 * item type and id. prepareItemFile, itemFileExists and renameItemFile all go through it, so
 * changing the naming rule changes which files they find. It also turns a File into a URI that
 * other apps can open, and reads a content URI fully into memory.
 */
package ir.cylabex.app.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import ir.cylabex.app.model.db.download.FileTypeEnum;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final public class FileUtils {

    public static final FileHelper helper = new FileHelper();

    public static final class FileHelper {

        private FileHelper() { }

        private String buildItemFilePath(Context context,
                                         String itemId,
                                         FileTypeEnum itemType) {

            File externalFilesDir = context.getExternalFilesDir(null);
            // The directory is <external files dir>/Cylabex/download. If getExternalFilesDir
            // returns null, String.valueOf makes the path start with "null".
            String dir = String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + File.separator + "Cylabex" + File.separator + "download";

            // Creates the folder and any missing parents on first use, so a writer can open the
            // returned path directly.
            if (!(new File(dir)).exists())
                (new File(dir)).mkdirs();

            String fileName = createFileName2(itemId, itemType);

            String path = new File(dir, fileName).getPath();
            Intrinsics.checkNotNullExpressionValue(path, "File(dir, createFileName(itemId, itemType)).path");
            return path;
        }

        public final String prepareItemFile(Context context,
                                  String itemId,
                                  FileTypeEnum itemType) {

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemId, "itemId");
            Intrinsics.checkNotNullParameter(itemType, "itemType");

            // When nothing is at the path, mkdirs creates the path itself as a directory and
            // deleteIfExists then removes it, since an empty directory can be deleted. The call
            // returns with the parent folders in place and nothing left at the path; an existing
            // file at the path is deleted.
            File file = new File(buildItemFilePath(context, itemId, itemType));
            file.mkdirs();
            deleteIfExists(file);

            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            return absolutePath;
        }

        public final String createFileName2(String itemId, FileTypeEnum itemType) {
            Intrinsics.checkNotNullParameter(itemId, "itemId");
            Intrinsics.checkNotNullParameter(itemType, "itemType");

            // IMAGE gets .jpg, AUDIO_BOOK and LECTURE get .mp3, PDF gets .pdf, and every other
            // type gets no extension. The name is the enum name, an underscore and the id, so PDF
            // with id 42 gives "PDF_42.pdf".
            return itemType == FileTypeEnum.IMAGE ? itemType.name() + '_' + itemId + ".jpg"
                    : (itemType != FileTypeEnum.AUDIO_BOOK && itemType != FileTypeEnum.LECTURE
                    ? (itemType == FileTypeEnum.PDF ? itemType.name() + '_' + itemId + ".pdf" : itemType.name() + '_' + itemId)
                    : itemType.name() + '_' + itemId + ".mp3");
        }

        private static void deleteIfExists(File file) {
            if (file.exists())
                file.delete();
        }

        public final String buildDownloadFilePath(Context context, String fileName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileName, "fileName");

            File externalFilesDir = context.getExternalFilesDir(null);
            // Uses the same folder as buildItemFilePath, but takes the file name exactly as given.
            String dir = String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + File.separator + "Cylabex" + File.separator + "download";

            if (!(new File(dir)).exists())
                (new File(dir)).mkdirs();

            String path = new File(dir, fileName).getPath();
            Intrinsics.checkNotNullExpressionValue(path, "File(dir, fileName).path");
            return path;
        }

        public final boolean itemFileExists(Context context, String itemId, FileTypeEnum itemType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemId, "itemId");
            Intrinsics.checkNotNullParameter(itemType, "itemType");

            return (new File(this.buildItemFilePath(context, itemId, itemType))).exists();
        }

        public final String createAudioFileName(String itemId, String fileName) {
            Intrinsics.checkNotNullParameter(itemId, "itemId");
            Intrinsics.checkNotNullParameter(fileName, "fileName");

            // Every colon in the name becomes a hyphen: "part:1" with id "7" gives "part-1_7.mp3".
            return StringsKt.replace(fileName, ":", "-", false) + "_" + itemId + ".mp3";
        }

        public final boolean downloadFileExists(Context context, String fileName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            return (new File(this.buildDownloadFilePath(context, fileName))).exists();
        }

        public final boolean renameItemFile(Context context, String itemId, FileTypeEnum itemType, String fileName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemId, "itemId");
            Intrinsics.checkNotNullParameter(itemType, "itemType");
            Intrinsics.checkNotNullParameter(fileName, "fileName");

            File source = new File(this.buildItemFilePath(context, itemId, itemType));
            // The target is the item path with its generated name replaced by fileName, so the
            // file stays in the same folder. renameTo returns false when the move fails, for
            // example when the source does not exist.
            File target = new File(StringsKt.replace(this.buildItemFilePath(context, itemId, itemType), this.createFileName2(itemId, itemType), fileName, false));
            return source.renameTo(target);
        }

        public final Uri toShareableUri(Context context, File file) {
            Uri uri;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(file, "file");
            Object result;
            if (Build.VERSION.SDK_INT >= 24) {
                result = FileProvider.getUriForFile(context, "ir.cylabex.app.provider", file);
                Intrinsics.checkNotNullExpressionValue(result, "{\n                FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + \".provider\", file)\n            }");
                uri = (Uri) result;
            } else {
                result = Uri.fromFile(file);
                Intrinsics.checkNotNullExpressionValue(result, "{\n                Uri.fromFile(file)\n            }");
                uri = (Uri) result;
            }

            return uri;
        }

        public final byte[] readUriBytes(Context context, Uri uri) throws IOException {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");

            // openInputStream can return null, and in that case the method returns null rather
            // than an empty array.
            InputStream stream = context.getContentResolver().openInputStream(uri);
            byte[] bytes = null;
            if (stream != null) {
                BufferedInputStream buffered = stream instanceof BufferedInputStream ? (BufferedInputStream) stream : new BufferedInputStream(stream, 8192);
                Throwable cause = null;

                try {
                    // The whole stream is read into one array, so the content has to fit in
                    // memory.
                    bytes = ByteStreamsKt.readBytes(buffered);
                } catch (Throwable e) {
                    cause = e;
                    throw e;
                } finally {
                    // closeFinally closes the stream whether or not the read succeeded; if the
                    // read failed, an error on close is attached to that first error instead of
                    // replacing it.
                    CloseableKt.closeFinally(buffered, cause);
                }
            }

            return bytes;
        }
    }
}
