/*
 * Holds the top-level table-of-contents entries that Gson reads from the "result" key, and can
 * write them back out as one tree. bookIndexToJson wraps the array under an empty BookIndex root,
 * so the output is a single JSON object whose "subTitles" array holds the entries.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class BookIndexResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final BookIndex[] result;

    public BookIndexResponseModel() {
        this(null);
    }

    public BookIndexResponseModel(BookIndex[] result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public BookIndexResponseModel(BookIndex[] result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final String bookIndexToJson() {
        // Mask 31 defaults all five fields, giving a root with no id, title, page or level; Gson
        // skips those nulls, so two entries serialize as {"subTitles":[{...},{...}]}.
        BookIndex root = new BookIndex(null, null, null, null, null,31, null);
        // When result is null the root has no children either, and the whole output is {}.
        root.setChildren(this.result);
        String json = new Gson().toJson(root);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(root)");
        return json;
    }

    public final BookIndex[] getResult() {
        return this.result;
    }
}
