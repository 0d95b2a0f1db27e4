/*
 * Holds a parsed web-service reply whose JSON "result" array Gson maps to a list of Rate filter
 * entries, alongside the fields of BaseResponseModel. Each constructor funnels into the
 * one-argument form, which sets the list and hands the base class its own arguments. Every field
 * is a nullable boxed type, so a missing JSON key simply leaves null behind.
 */
package ir.cylabex.app.logic.webservice.response.rate;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class RankFilterListResponseModel extends BaseResponseModel {
    @SerializedName(value = "result")
    private final List<Rate> result;

    public RankFilterListResponseModel() {
        // Mask 1 sets bit 0, so the masked constructor drops the null argument anyway and
        // getResult returns null.
        this(null, 1, null);
    }

    public RankFilterListResponseModel(final List<Rate> result) {
        // Passes null for both base arguments with mask 3, which sets bits 0 and 1.
        super(null, null, 3, null);
        this.result = result;
    }

    // Arguments whose bit is set in mask fall back to their default value
    public RankFilterListResponseModel(final List<Rate> result, final int mask, final DefaultConstructorMarker marker) {
        // Only bit 0 is tested; any higher bits and the marker are ignored.
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * List of filters
     *
     * @return List of filters or null if is not available
     */
    public final List<Rate> getResult() {
        return result;
    }

    public final class Rate {
        @SerializedName(value = "id")
        private final Integer id;
        @SerializedName(value = "title")
        private final String title;
        @SerializedName(value = "startTime")
        private final Long startTime;
        @SerializedName(value = "expireTime")
        private final Long expireTime;
        @SerializedName(value = "active")
        private final Boolean active;

        public Rate(
                final Integer id,
                final String title,
                final Long startTime,
                final Long expireTime,
                final Boolean active
        ) {
            this.id = id;
            this.title = title;
            this.startTime = startTime;
            this.expireTime = expireTime;
            this.active = active;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public Rate(
                final Integer id,
                final String title,
                final Long startTime,
                final Long expireTime,
                final Boolean active,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Bits follow argument order: 0x1 id, 0x2 title, 0x4 startTime, 0x8 expireTime, 0x10
            // active. For example, mask 0x0A nulls title and expireTime and keeps the rest. The
            // last test is written inverted but still nulls active when 0x10 is set.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : startTime,
                    (mask & 8) != 0 ? null : expireTime, (mask & 0x10) == 0 ? active : null);
        }

        public final Boolean getActive() {
            return active;
        }

        public final Long getExpireTime() {
            return expireTime;
        }

        public final Integer getId() {
            return id;
        }

        public final Long getStartTime() {
            return startTime;
        }

        public final String getTitle() {
            return title;
        }
    }
}
