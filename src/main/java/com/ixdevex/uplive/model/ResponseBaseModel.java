/*
 * Carries a single protobuf result code; a new instance's code stays null until setCode is called.
 */
package com.ixdevex.uplive.model;

import com.ixdevex.uplive.proto.ResultResponse;

public class ResponseBaseModel {
    public ResultResponse.Code code;

    public ResponseBaseModel() {
    }

    public ResultResponse.Code getCode() {
        return this.code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

}
