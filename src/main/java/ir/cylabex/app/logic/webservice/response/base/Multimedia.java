/*
 * Describes one media item: its id, URL, mime string, quality, description, duration and size,
 * plus a like count and the liked flag. Banner, Lecture and User all embed it. Every field is read
 * through a getter, but only like and liked have setters, so those two can change after parsing
 * while the rest keep the values Gson or a constructor set.
 */
package ir.cylabex.app.logic.webservice.response.base;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class Multimedia implements Serializable {
    @SerializedName("description")
    @Nullable
    private final String description;
    @SerializedName("duration")
    @Nullable
    private final Integer duration;
    @SerializedName("id")
    @Nullable
    private final Long id;
    /**
     * Mutable, unlike the other fields, so setLike can update the count on an instance that is
     * already held elsewhere.
     */
    @SerializedName("like")
    @Nullable
    private Integer like;
    /**
     * Primitive, so it is never null; when the key is absent from the JSON it stays false.
     */
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("mime")
    @Nullable
    private final String mime;
    @SerializedName("quality")
    @Nullable
    private final String quality;
    @SerializedName("size")
    @Nullable
    private final Float size;
    @SerializedName("url")
    @Nullable
    private final String url;

    public Multimedia() {
        // Mask 511 sets all nine low bits, so the eight object fields become null and liked
        // becomes false.
        this(null, null, null, null, null, null, null, null, false, 511, null);
    }

    public Multimedia(@Nullable Long id, @Nullable String url, @Nullable String mime, @Nullable String quality, @Nullable String description, @Nullable Integer duration, @Nullable Float size, @Nullable Integer like, boolean liked) {
        this.id = id;
        this.url = url;
        this.mime = mime;
        this.quality = quality;
        this.description = description;
        this.duration = duration;
        this.size = size;
        this.like = like;
        this.liked = liked;
    }

    public Multimedia(Long id, String url, String mime, String quality, String description, Integer duration, Float size, Integer like, boolean liked, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 128 null id, url, mime, quality, description, duration, size and like, in
        // that order; bit 256 forces liked to false.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : url, (mask & 4) != 0 ? null : mime, (mask & 8) != 0 ? null : quality, (mask & 16) != 0 ? null : description, (mask & 32) != 0 ? null : duration, (mask & 64) != 0 ? null : size, (mask & 128) != 0 ? null : like, (mask & 256) != 0 ? false : liked);
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final Integer getDuration() {
        return this.duration;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final Integer getLike() {
        return this.like;
    }

    public final boolean getLiked() {
        return this.liked;
    }

    @Nullable
    public final String getMime() {
        return this.mime;
    }

    @Nullable
    public final String getQuality() {
        return this.quality;
    }

    @Nullable
    public final Float getSize() {
        return this.size;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setLike(@Nullable Integer like) {
        this.like = like;
    }

    public final void setLiked(boolean liked) {
        this.liked = liked;
    }
}
