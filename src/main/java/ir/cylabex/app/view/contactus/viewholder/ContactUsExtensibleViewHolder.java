/*
 * Binds an expandable contact row with an image, a title, a chevron and a hidden block of link
 * rows. A tap on the card reaches two listeners: the card's own click listener turns the chevron,
 * and the row's click listener, reached through the forwarded touch, calls toggleExpansion. The
 * block's visibility is taken from getExpanded on each bind. Each link row opens its fixed web
 * address with an ACTION_VIEW intent.
 */
package ir.cylabex.app.view.contactus.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.contactus.dataholder.ContactUsExtensibleDataHolder;

public final class ContactUsExtensibleViewHolder extends PrimeViewHolder<ContactUsExtensibleDataHolder> {
    public ContactUsExtensibleViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_extensible_contact_us);
    }

    /**
     * Starts turning the arrow half a second after the call and runs for 300 ms, pivoting on the
     * arrow's own centre (type 1 is Animation.RELATIVE_TO_SELF and 0.5 is the middle). With
     * expanded true the arrow goes from -90 to 0 degrees, and with false from 0 to -90;
     * setFillAfter keeps the end angle once the animation finishes.
     */
    private void rotateArrow(ImageView imageView, boolean expanded) {
        float fromDegrees = expanded ? -90.0f : 0.0f;

        float degrees = expanded ? 0.0f : -90.0f;
        new Handler().postDelayed(() -> {
            RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, degrees, 1, (float) 0.5, 1, (float) 0.5);
            rotateAnimation.setDuration(300);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        }, 500);
    }


    @Override
    protected void bindDataToView(final ContactUsExtensibleDataHolder contactUsExtensibleDataHolder) {
        View view = this.itemView;
        AppCompatImageView appCompatImageView = view.findViewById(AppViewIds.imageView);
        ImageLoaderKt.loadImageWithDefaults$default(appCompatImageView, contactUsExtensibleDataHolder.getImageResId(), false, 0, 6, null);
        ((AppCompatTextView) view.findViewById(AppViewIds.textView)).setText(contactUsExtensibleDataHolder.getTitle());
        // Forward card touches to the item view without consuming them
        ((CardView) view.findViewById(AppViewIds.cardView)).setOnTouchListener((v, motionEvent) -> {
            // Forwarding keeps the row's toggle working for taps on the card, and returning false
            // lets the card's own click listener still fire.
            ContactUsExtensibleViewHolder.this.itemView.onTouchEvent(motionEvent);
            return false;
        });
        ((CardView) view.findViewById(AppViewIds.cardView)).setOnClickListener(v -> {
            AppCompatImageView chevronImageView = view.findViewById(AppViewIds.chevronImageView);
            // Reads expanded as it stands when the card is clicked; with false, the arrow turns
            // from 0 to -90 degrees.
            rotateArrow(chevronImageView, contactUsExtensibleDataHolder.getExpanded());
        });
        ((AppCompatTextView) view.findViewById(AppViewIds.telegramRowTextView)).setOnClickListener(v -> {
            // This intent body repeats for each link row below; only the address differs.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://t.me/sample_org"));
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the
            // view's context is not an activity; every link row below uses the same flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        ((AppCompatTextView) view.findViewById(AppViewIds.instagramRowTextView)).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.instagram.com/sample_org"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        ((AppCompatTextView) view.findViewById(AppViewIds.soroushTextView)).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://sapp.ir/sample_org"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        ((AppCompatTextView) view.findViewById(AppViewIds.eitaaTextView)).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://eitaa.com/sample_org"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        ((AppCompatTextView) view.findViewById(AppViewIds.englishTelegramRowTextView)).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://t.me/sample_en"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        ((AppCompatTextView) view.findViewById(AppViewIds.arabicTelegramRowTextView)).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://t.me/sample_ar"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        // A full click on the row toggles expansion, and touches on the card reach this listener
        // through the forwarding above.
        this.itemView.setOnClickListener(v -> ContactUsExtensibleViewHolder.this.toggleExpansion());
        ((LinearLayout) view.findViewById(AppViewIds.extraLinearLayout)).setVisibility(contactUsExtensibleDataHolder.getExpanded() ? View.VISIBLE : View.GONE);
    }
}
