package ir.cylabex.app.logic.webservice.response.audiobook;

import b.c.c.v.c_2;

import d.z.d.e_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;

import org.jetbrains.annotations.Nullable;

/**
 * Response whose result array may be null. Every constructor passes null statusCode and message to
 * the base, so both stay null.
 */
public final class MyAudioBookListResponseModel extends BaseResponseModel {
    @c_2("result")
    @Nullable
    private final BookInfo[] result;

    public MyAudioBookListResponseModel() {
        // Mask 1 clears the only argument, so result starts null.
        this(null, 1, null);
    }

    public MyAudioBookListResponseModel(@Nullable BookInfo[] result) {
        super(null, null, 3, null);
        this.result = result;
    }

    public MyAudioBookListResponseModel(BookInfo[] result, int mask, e_2 marker) {
        this((mask & 1) != 0 ? null : result);
    }

    @Nullable
    public final BookInfo[] getResult() {
        return this.result;
    }
}
