/*
 * Binds one course card in a horizontal inner list: its title, its teacher with a duration text,
 * its image, its price, and a card sized from the screen width. The duration comes from
 * convertDuration, which splits a day count into months, weeks and days.
 */
package ir.cylabex.app.view.course.coursecategory.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.tools.KeyboardUtils;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.course.coursecategory.dataholder.SimpleCourseCategoryDataHolder;

import org.apache.commons.lang3.text.StrBuilder;

public final class SimpleCourseCategoryViewHolder extends PrimeViewHolder<SimpleCourseCategoryDataHolder> {

    public SimpleCourseCategoryViewHolder(PrimeDelegate dlg) {
        super(dlg, R.layout.list_item_course);
    }

    /**
     * Splits a day count using 30-day months and 7-day weeks, and appends only the non-zero parts,
     * each preceded by a space. For example, 75 gives 2 months and 15 days left over, which become
     * 2 weeks and 1 day. A count of 0, or any negative count, gives an empty string, since no part
     * exceeds zero.
     */
    private final String convertDuration(int number) {
        int monthCount = number / 30;
        int day = number % 30;
        int w = day / 7;
        int d = day % 7;
        StrBuilder daysString = new StrBuilder();
        if (monthCount > 0) {
            daysString.append(" " + monthCount + " ماه");
        }
        if (w > 0) {
            daysString.append(" " + w + " هفته");
        }
        if (d > 0) {
            daysString.append(" " + d + " روز");
        }
        return daysString.toString();
    }

    @Override
    protected void bindDataToView(SimpleCourseCategoryDataHolder dataHolder) {
        View itemView = this.itemView;
        Match course = dataHolder.getCourse();

        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(course.getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.teacherHoursTextView)).setText(course.getTeacher() + " | " + convertDuration(course
                .getMaxFeasibleDays()));

        // Passes a null url when the course has no multimedia.
        ImageLoaderKt.loadImageFromUrlWithDefaults((AppCompatImageView) itemView.findViewById(AppViewIds.courseImageView), course.getMultimedia() == null ? null :
                course.getMultimedia().getUrl(), false, 0, 6, null);

        // A zero or negative price shows the free string resource instead of a number followed by
        // a unit label.
        if (course.getPrice() > 0) {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.priceTextView)).setText(course.getPrice() + " تومان");
        } else {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.priceTextView)).setText(itemView.getContext().getString(R.string.free));
        }

        // find screen width
        Context context = itemView.getContext();
        int screenWidth;
        // The card is 80% of the screen width; on a screen 1080 pixels wide that is 864.
        screenWidth = KeyboardUtils.Companion.getScreenSize(context).x * 80 / 100;
        // Dividing by 16 before multiplying truncates: 864 gives 54*9 = 486, and so does 870.
        int cardItemHeight = (screenWidth / 16 * 9); // this is for ratio 16:9
        ((CardView) itemView.findViewById(AppViewIds.cardView)).getLayoutParams().width = screenWidth;
        ((CardView) itemView.findViewById(AppViewIds.cardView)).getLayoutParams().height = cardItemHeight;

        ((CardView) itemView.findViewById(AppViewIds.cardView)).setOnTouchListener((v, event) -> {
            // Hands each card touch to the item view's onTouchEvent and returns false, so the card
            // does not consume the event.
            SimpleCourseCategoryViewHolder.this.itemView.onTouchEvent(event);
            return false;
        });
    }
}
