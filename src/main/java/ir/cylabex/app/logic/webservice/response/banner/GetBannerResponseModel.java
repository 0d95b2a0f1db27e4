/*
 * Models a banner-list response in which "result" maps to a list of Banner items, each carrying an
 * id, a Multimedia, a destination URL and text. Banner is an inner class, so each item is tied to
 * an enclosing GetBannerResponseModel, while the status code and message come from
 * BaseResponseModel. Callers read the list through getResult and then each item's getters.
 */
package ir.cylabex.app.logic.webservice.response.banner;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GetBannerResponseModel extends BaseResponseModel {
    @SerializedName("result")
    @Nullable
    private final List<Banner> result;

    /**
     * Not static, so creating one needs an outer GetBannerResponseModel instance, as in
     * response.new Banner(...).
     */
    public final class Banner {
        @SerializedName("destinationUrl")
        @Nullable
        private final String destinationUrl;
        @SerializedName("id")
        @Nullable
        private final Long id;
        @SerializedName("multiMedia")
        @Nullable
        private final Multimedia multiMedia;
        @SerializedName("text")
        @Nullable
        private final String text;

        public Banner(@Nullable Long id, @Nullable Multimedia multiMedia, @Nullable String destinationUrl, @Nullable String text) {
            // Throws at once if the enclosing instance reference is null.
            Intrinsics.checkNotNullParameter(GetBannerResponseModel.this, "this$0");
            this.id = id;
            this.multiMedia = multiMedia;
            this.destinationUrl = destinationUrl;
            this.text = text;
        }

        public Banner(Long id, Multimedia multiMedia, String destinationUrl, String text, int mask, DefaultConstructorMarker marker) {
            // Each mask bit replaces one argument with null: 1 id, 2 multiMedia, 4 destinationUrl,
            // 8 text; mask 5 therefore keeps only multiMedia and text.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : multiMedia, (mask & 4) != 0 ? null : destinationUrl, (mask & 8) != 0 ? null : text);
        }

        @Nullable
        public final String getDestinationUrl() {
            return this.destinationUrl;
        }

        @Nullable
        public final Long getId() {
            return this.id;
        }

        @Nullable
        public final Multimedia getMultiMedia() {
            return this.multiMedia;
        }

        @Nullable
        public final String getText() {
            return this.text;
        }
    }

    public GetBannerResponseModel(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }

    @Nullable
    public final List<Banner> getResult() {
        return this.result;
    }

    public GetBannerResponseModel(@Nullable List<Banner> result) {
        super(null, null, 3, null);
        this.result = result;
    }
}
