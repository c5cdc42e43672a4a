/*
 * An immutable Wire protobuf message with two required unsigned 32-bit fields, an error code under
 * tag 1 and a request id under tag 2, plus any unknown fields carried along. The nested adapter
 * turns the message into wire bytes and back, filling a Builder while it reads. The Builder's
 * build() rejects a message that lacks either field. newBuilder() copies an instance back into a
 * Builder so it can be changed and rebuilt.
 */
package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SoftsimFlowUploadForPhoneRsp extends Message<SoftsimFlowUploadForPhoneRsp, SoftsimFlowUploadForPhoneRsp.Builder> {
  public static final ProtoAdapter<SoftsimFlowUploadForPhoneRsp> ADAPTER = new ProtoAdapter_SoftsimFlowUploadForPhoneRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ERRORCODE = 0;

  public static final Integer DEFAULT_REQID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer errorCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer reqId;

  public SoftsimFlowUploadForPhoneRsp(Integer errorCode, Integer reqId) {
    // Built this way, the message carries no unknown fields.
    this(errorCode, reqId, ByteString.EMPTY);
  }

  public SoftsimFlowUploadForPhoneRsp(Integer errorCode, Integer reqId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorCode = errorCode;
    this.reqId = reqId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorCode = errorCode;
    builder.reqId = reqId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SoftsimFlowUploadForPhoneRsp)) return false;
    SoftsimFlowUploadForPhoneRsp o = (SoftsimFlowUploadForPhoneRsp) other;
    // Unknown fields count toward equality. The dereferences assume both fields are non-null, as
    // build() guarantees.
    return unknownFields().equals(o.unknownFields())
        && errorCode.equals(o.errorCode)
        && reqId.equals(o.reqId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A real
    // hash of 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + errorCode.hashCode();
      result = result * 37 + reqId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", errorCode=").append(errorCode);
    builder.append(", reqId=").append(reqId);
    // Each field is appended with a leading ", ", so replacing the first two characters turns, for
    // example, ", errorCode=3, reqId=7" into "SoftsimFlowUploadForPhoneRsp{errorCode=3, reqId=7}".
    return builder.replace(0, 2, "SoftsimFlowUploadForPhoneRsp{").append('}').toString();
  }

  private static final class ProtoAdapter_SoftsimFlowUploadForPhoneRsp extends ProtoAdapter<SoftsimFlowUploadForPhoneRsp> {
    ProtoAdapter_SoftsimFlowUploadForPhoneRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, SoftsimFlowUploadForPhoneRsp.class);
    }

    @Override
    public int encodedSize(SoftsimFlowUploadForPhoneRsp value) {
      // Each term is the tag key plus the varint value, and unknown fields add their raw byte
      // length. For example, errorCode 0 and reqId 300 give 1+1 plus 1+2, which is 5 bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.errorCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.reqId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SoftsimFlowUploadForPhoneRsp value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.errorCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.reqId);
      // Unknown fields are written after the known ones, so data this class does not recognise
      // survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SoftsimFlowUploadForPhoneRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            // If a tag repeats, the setter overwrites the earlier value, so the last occurrence
            // wins.
            builder.errorCode(ProtoAdapter.UINT32.decode(reader));
            break;
          case 2:
            builder.reqId(ProtoAdapter.UINT32.decode(reader));
            break;
          default: {
            // Unrecognised tags are read with their own wire encoding and kept as unknown fields
            // instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if either required tag never appeared in the input.
      return builder.build();
    }

    @Override
    public SoftsimFlowUploadForPhoneRsp redact(SoftsimFlowUploadForPhoneRsp value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed, so both known values stay in the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SoftsimFlowUploadForPhoneRsp, Builder> {
    public Integer errorCode;

    public Integer reqId;

    public Builder() {
    }

    public Builder errorCode(Integer errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    public Builder reqId(Integer reqId) {
      this.reqId = reqId;
      return this;
    }

    @Override
    public SoftsimFlowUploadForPhoneRsp build() {
      // The exception it builds names whichever of the two fields is still null.
      if (errorCode == null || reqId == null) {
        throw Internal.missingRequiredFields(errorCode, "errorCode",
            reqId, "reqId");
      }
      return new SoftsimFlowUploadForPhoneRsp(errorCode, reqId, super.buildUnknownFields());
    }
  }
}
