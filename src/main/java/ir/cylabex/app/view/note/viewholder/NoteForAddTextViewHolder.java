/*
 * Fills a note card row with its title, book name, page number, and create and edit dates on the
 * Persian calendar, all taken from a NoteForAddTextDataHolder. Each bind sets icons on the title
 * and date labels and formats both timestamps with one reused PersianCalendar. It then decides
 * whether to show the page number. Touches on the card are passed on to the row view, so the row's
 * own touch handling still sees them.
 */
package ir.cylabex.app.view.note.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import java.util.Objects;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.db.book.NoteEntity;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.view.note.dataholder.NoteForAddTextDataHolder;

public final class NoteForAddTextViewHolder
        extends PrimeViewHolder<NoteForAddTextDataHolder> {

    public NoteForAddTextViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_note_for_add_text);
    }

    @Override
    protected void bindDataToView(NoteForAddTextDataHolder dataHolder) {
        // Each icon goes in the right-hand drawable slot at its intrinsic size; left, top and
        // bottom stay empty.
        View itemView = this.itemView;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_lens_primary_24dp), null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.editDateTextView1)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_calendar_16dp), null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.createDateTextView1)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_calendar_16dp), null);

        // One calendar serves both dates: it is set to the create time and formatted, then reset
        // to the edit time. Each format call must therefore run before the next setTimeInMillis,
        // or both labels would show the edit date.
        PersianCalendar calendar = new PersianCalendar();

        // A missing note or create date falls back to 0 millis, the epoch, so the label shows that
        // date instead of being blank.
        calendar.setTimeInMillis(dataHolder.getNote() == null || dataHolder.getNote().getCreateDate() == null ? 0 : dataHolder.getNote().getCreateDate());
        String createDate = calendar.format();
        // The edit date follows the same null rule, also falling back to 0.
        calendar.setTimeInMillis(dataHolder.getNote() ==  null || dataHolder.getNote().getEditDate() == null ? 0 : dataHolder.getNote().getEditDate());
        String editDate = calendar.format();

        // The title and the book name below tolerate a null note or book name.
        NoteEntity note = dataHolder.getNote();
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(note == null ? null : note.getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.createDateTextView)).setText(createDate);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.editDateTextView)).setText(editDate);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.bookNameTextView)).setText(note == null ? null : note.getBookName());

        // The page number is shown only when there is a book name that differs from the without-book
        // label, and cleared otherwise; the page number must then be non-null or requireNonNull throws.
        if (note != null && note.getBookName() != null && !Objects.equals(note.getBookName(), itemView.getContext().getString(R.string.without_book)))
            ((AppCompatTextView) itemView.findViewById(AppViewIds.pageNumberTextView)).setText(itemView.getContext().getString(R.string.title_page) +" "+ Objects.requireNonNull(dataHolder.getNote() == null ? null : dataHolder.getNote().getPageNumber()).intValue());
        else
            ((AppCompatTextView) itemView.findViewById(AppViewIds.pageNumberTextView)).setText(null);


        ((CardView) itemView.findViewById(AppViewIds.cardView)).setOnTouchListener((v, event) -> {
            itemView.onTouchEvent(event);
            return false;
        });

    }
}
