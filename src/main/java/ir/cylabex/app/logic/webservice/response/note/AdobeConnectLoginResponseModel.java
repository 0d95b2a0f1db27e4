package ir.cylabex.app.logic.webservice.response.note;

import b.c.c.v.c_2;

import d.z.d.e_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

/**
 * Here result is a plain String. It is null when the no-argument constructor is used.
 */
public final class AdobeConnectLoginResponseModel extends BaseResponseModel {
    @c_2("result")
    private final String result;

    public AdobeConnectLoginResponseModel() {
        this(null, 1, null);
    }

    public AdobeConnectLoginResponseModel(String result) {
        super(null, null, 3, null);
        this.result = result;
    }

    /**
     * Bit 1 of mask turns result into null, and marker is never read.
     */
    public AdobeConnectLoginResponseModel(String result, int mask, e_2 marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final String getResult() {
        return this.result;
    }
}
