package ir.cylabex.app.logic.webservice.response.banner;

import b.c.c.v.c_2;

import d.z.d.e_2;
import d.z.d.i_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GetBannerResponseModel extends BaseResponseModel {
    @c_2("result")
    @Nullable
    private final List<Banner> result;

    /**
     * Inner (non-static) class, so each Banner holds its enclosing GetBannerResponseModel and
     * cannot be created without an outer instance.
     */
    public final class Banner {
        @c_2("destinationUrl")
        @Nullable
        private final String destinationUrl;
        @c_2("id")
        @Nullable
        private final Long id;
        @c_2("multiMedia")
        @Nullable
        private final Multimedia multiMedia;
        @c_2("text")
        @Nullable
        private final String text;

        public Banner(@Nullable Long id, @Nullable Multimedia multiMedia, @Nullable String destinationUrl, @Nullable String text) {
            i_2.e(GetBannerResponseModel.this, "this$0");
            this.id = id;
            this.multiMedia = multiMedia;
            this.destinationUrl = destinationUrl;
            this.text = text;
        }

        public Banner(Long id, Multimedia multiMedia, String destinationUrl, String text, int mask, e_2 marker) {
            // Each mask bit nulls one argument, in parameter order: 1 id, 2 multiMedia, 4
            // destinationUrl, 8 text. Mask 15 gives an all-null Banner.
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

    /**
     * The raw List is passed on without checking its element type. Bit 1 of mask replaces it with
     * null, and marker is never read.
     */
    public GetBannerResponseModel(List list, int mask, e_2 marker) {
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
