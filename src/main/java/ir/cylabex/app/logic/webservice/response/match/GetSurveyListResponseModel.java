/*
 * Models a survey response whose "result" key holds a Result object that pairs one Poll with a
 * list of Multimedia items. Poll carries an id, a step id, a title, a description, start and
 * expire times as Longs, and an active flag. Data is reached from the outside in: the outer model
 * exposes Result, and Result exposes the poll and the media list. Each value is final and is set
 * only at construction or by reflection when the object is deserialised.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.util.List;

public final class GetSurveyListResponseModel extends BaseResponseModel {

    /**
     * Holds a single Result; the poll and its media list sit one level down inside it.
     */
    @SerializedName("result")
    private final Result result;

    /**
     * Inner class for the "poll" key; active is a nullable Boolean, so three states (true, false
     * or null) can reach callers.
     */
    public final class Poll {

        @SerializedName("active")
        private final Boolean active;

        @SerializedName("description")
        private final String description;

        @SerializedName("expireTime")
        private final Long expireTime;

        @SerializedName("id")
        private final Long id;

        @SerializedName("startTime")
        private final Long startTime;

        @SerializedName("stepId")
        private final Long stepId;

        @SerializedName("title")
        private final String title;

        public Poll(Long id, Long stepId, String title, String description, Long startTime, Long expireTime, Boolean active) {
            this.id = id;
            this.stepId = stepId;
            this.title = title;
            this.description = description;
            this.startTime = startTime;
            this.expireTime = expireTime;
            this.active = active;
        }

        public Poll(Long id, Long stepId, String title, String description, Long startTime, Long expireTime, Boolean active, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Seven mask bits follow argument order: id 1, stepId 2, title 4, description 8,
            // startTime 16, expireTime 32, active 64. For example, mask 20 (16+4) nulls title and
            // startTime.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : stepId, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : startTime, (mask & 32) != 0 ? null : expireTime, (mask & 64) != 0 ? null : active);
        }

        public final Boolean getActive() {
            return this.active;
        }

        public final String getDescription() {
            return this.description;
        }

        public final Long getExpireTime() {
            return this.expireTime;
        }

        public final Long getId() {
            return this.id;
        }

        public final Long getStartTime() {
            return this.startTime;
        }

        public final Long getStepId() {
            return this.stepId;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    /**
     * Groups the poll with its multimedia list under the keys poll and multiMedias.
     */
    public final class Result {

        @SerializedName("multiMedias")
        private final List<Multimedia> multiMedias;

        @SerializedName("poll")
        private final Poll poll;

        public Result(Poll poll, List<Multimedia> list) {
            this.poll = poll;
            this.multiMedias = list;
        }

        public Result(Poll poll, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 nulls poll and bit 2 nulls the list; mask 3 nulls both.
            this((mask & 1) != 0 ? null : poll, (mask & 2) != 0 ? null : list);
        }

        public final List<Multimedia> getMultiMedias() {
            return this.multiMedias;
        }

        public final Poll getPoll() {
            return this.poll;
        }
    }

    public GetSurveyListResponseModel() {
        // Mask 1 leaves result null.
        this(null, 1, null);
    }

    public GetSurveyListResponseModel(Result result) {
        super(null, null, 3, null);
        this.result = result;
    }

    public GetSurveyListResponseModel(Result result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final Result getResult() {
        return this.result;
    }
}
