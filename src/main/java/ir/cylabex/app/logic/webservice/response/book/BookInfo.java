/*
 * Describes one book as the server sends it: bibliographic text, price and page data, a thumbnail,
 * its lectures and an optional audio edition, each bound to a JSON key by @SerializedName. Text
 * becomes a BookInfo through Companion.fromJson, or the static fromJson that forwards to it, and
 * toJson writes it back with Gson. Every field is final and set only by the constructors or by
 * Gson while parsing, so a parsed instance is read-only through its getters. Both BookInfo and its
 * nested Audio implement Serializable.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.Lecture;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.io.Serializable;

public final class BookInfo implements Serializable {
    /**
     * Single shared instance through which the parse helper is reached.
     */
    public static final Companion Companion = new Companion(null);

    // Static form for Kotlin callers that write BookInfo.fromJson(json).
    public static BookInfo fromJson(String json) {
        // Delegates entirely, so a null input gives null here as well.
        return Companion.fromJson(json);
    }
    @SerializedName("audio")
    private final Audio audio;
    @SerializedName("description")
    private final String description;
    /**
     * Boxed Boolean, so an absent key leaves null, which is distinct from false and must be
     * handled as its own case.
     */
    @SerializedName("download")
    private final Boolean download;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("lectures")
    private final Lecture[] lectures;
    /**
     * Integer fields stay null when their key is missing, so unboxing one straight into an int
     * throws NullPointerException.
     */
    @SerializedName("pageCount")
    private final Integer pageCount;
    @SerializedName("price")
    private final Integer price;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("printDate")
    private final String printDate;
    @SerializedName("printOrder")
    private final String printOrder;
    @SerializedName("sellLink")
    private final String sellLink;
    @SerializedName("startPage")
    private final Integer startPage;
    @SerializedName("thumbnail")
    private final Multimedia thumbnail;
    @SerializedName("title")
    private final String title;


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null input returns null without calling Gson; otherwise a new Gson instance parses the
         * text, and malformed JSON surfaces as Gson's exception.
         */
        public final BookInfo fromJson(String jsonString) {
            if(jsonString != null)
                return new Gson().fromJson(jsonString, BookInfo.class);
            return null;
        }
    }

    /**
     * Audio edition of the book, read from the "audio" key. As a non-static inner class, each
     * instance belongs to an enclosing BookInfo, so Java code outside needs an existing BookInfo
     * to create one with outer.new Audio(...).
     */
    public final class Audio implements Serializable {
        @SerializedName("announcer")
        private final String announcer;
        /**
         * Boxed, so a missing "buy" key yields null rather than false.
         */
        @SerializedName("buy")
        private final Boolean buy;
        @SerializedName("cdLink")
        private final String cdLink;
        @SerializedName("demo")
        private final Multimedia demo;
        @SerializedName("description")
        private final String description;
        @SerializedName("id")
        private final Integer id;
        /**
         * Media items of the audio edition; null when the key is absent, and may also be empty.
         */
        @SerializedName("multimediaList")
        private final Multimedia[] multimediaList;
        @SerializedName("price")
        private final Integer price;
        @SerializedName("title")
        private final String title;

        public Audio(Integer id, String title, String description, String announcer, Integer price, String cdLink, Multimedia demo, Multimedia[] multimediaList, Boolean buy) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.announcer = announcer;
            this.price = price;
            this.cdLink = cdLink;
            this.demo = demo;
            this.multimediaList = multimediaList;
            this.buy = buy;
        }

        // Default-arguments constructor: a set bit in mask means the argument is left at its default.
        public Audio(Integer id, String title, String description, String announcer, Integer price, String cdLink, Multimedia demo, Multimedia[] multimediaList, Boolean buy, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bits follow parameter order from 1 for id to 256 for buy; mask 6 = 2 + 4 leaves
            // title and description null while id and the rest keep the passed values.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : announcer, (mask & 16) != 0 ? null : price, (mask & 32) != 0 ? null : cdLink, (mask & 64) != 0 ? null : demo, (mask & 128) != 0 ? null : multimediaList, (mask & 256) != 0 ? null : buy);
        }

        public final String getAnnouncer() {
            return this.announcer;
        }

        public final Boolean getBuy() {
            return this.buy;
        }

        public final String getCdLink() {
            return this.cdLink;
        }

        public final Multimedia getDemo() {
            return this.demo;
        }

        public final String getDescription() {
            return this.description;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Multimedia[] getMultimediaList() {
            return this.multimediaList;
        }

        public final Integer getPrice() {
            return this.price;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    public BookInfo() {
        // 8191 is 2^13 - 1, setting all thirteen mask bits, so every field starts null before Gson
        // fills in what the JSON contains.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    public BookInfo(Integer id, String title, String printOrder, String printDate, String description, Integer price, Integer pageCount, Integer startPage, String sellLink, Multimedia thumbnail, Lecture[] lectures, Audio audio, Boolean download) {
        this.id = id;
        this.title = title;
        this.printOrder = printOrder;
        this.printDate = printDate;
        this.description = description;
        this.price = price;
        this.pageCount = pageCount;
        this.startPage = startPage;
        this.sellLink = sellLink;
        this.thumbnail = thumbnail;
        this.lectures = lectures;
        this.audio = audio;
        this.download = download;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public BookInfo(Integer id, String title, String printOrder, String printDate, String description, Integer price, Integer pageCount, Integer startPage, String sellLink, Multimedia thumbnail, Lecture[] lectures, Audio audio, Boolean download, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow parameter order from 1 for id to 4096 for download; mask 2048 + 4096 = 6144
        // clears only audio and download.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : printOrder, (mask & 8) != 0 ? null : printDate, (mask & 16) != 0 ? null : description, (mask & 32) != 0 ? null : price, (mask & 64) != 0 ? null : pageCount, (mask & 128) != 0 ? null : startPage, (mask & 256) != 0 ? null : sellLink, (mask & 512) != 0 ? null : thumbnail, (mask & 1024) != 0 ? null : lectures, (mask & 2048) != 0 ? null : audio, (mask & 4096) != 0 ? null : download);
    }

    public final Audio getAudio() {
        return this.audio;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Boolean getDownload() {
        return this.download;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Lecture[] getLectures() {
        return this.lectures;
    }

    public final Integer getPageCount() {
        return this.pageCount;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final String getPrintDate() {
        return this.printDate;
    }

    public final String getPrintOrder() {
        return this.printOrder;
    }

    public final String getSellLink() {
        return this.sellLink;
    }

    public final Integer getStartPage() {
        return this.startPage;
    }

    public final Multimedia getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String toJson() {
        // Null fields are left out by Gson's default settings, so a round trip through fromJson
        // restores them as null.
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }
}
