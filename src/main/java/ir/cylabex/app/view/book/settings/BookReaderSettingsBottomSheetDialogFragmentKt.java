/*
 * Holds fixed bounds for the book reader settings: text size from 10 to 36, line height from 1.0
 * to 4.0, and a division line height of 4.
 */
package ir.cylabex.app.view.book.settings;

public final class BookReaderSettingsBottomSheetDialogFragmentKt {
   public static final int BOOK_DIVISION_LINE_HEIGHT = 4;
   public static final int BOOK_MAX_TEXT_SIZE = 36;
   public static final int BOOK_MIN_TEXT_SIZE = 10;
   public static final double BOOK_MAX_LINE_HEIGHT = 4.0D;
   public static final double BOOK_MIN_LINE_HEIGHT = 1.0D;
}
