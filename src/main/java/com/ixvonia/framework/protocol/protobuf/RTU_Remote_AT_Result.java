/*
 * Stores the decoded message as a plain ByteString of protobuf fields and writes it back
 * untouched. decode passes each field, with its encoding, into the Builder. build() then produces
 * the message from the accumulated bytes, and encode and encodedSize both work from that one
 * value. newBuilder starts from the same bytes, so edits through the builder leave this instance
 * unchanged. Because equals and hashCode use only those bytes, the order of fields on the wire
 * decides equality, and redact leaves an empty instance.
 */
package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Carried by AssReq. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class RTU_Remote_AT_Result extends Message<RTU_Remote_AT_Result, RTU_Remote_AT_Result.Builder> {
  /**
   * Passed to Message by the constructors, so all encoding and decoding of this type runs through
   * the nested adapter.
   */
  public static final ProtoAdapter<RTU_Remote_AT_Result> ADAPTER = new ProtoAdapter_RTU_Remote_AT_Result();

  private static final long serialVersionUID = 0L;

  public RTU_Remote_AT_Result() {
    this(ByteString.EMPTY);
  }

  public RTU_Remote_AT_Result(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RTU_Remote_AT_Result)) return false;
    // Byte-level comparison: the same fields read in a different order make two results unequal.
    return unknownFields().equals(((RTU_Remote_AT_Result) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "RTU_Remote_AT_Result{}";
  }

  private static final class ProtoAdapter_RTU_Remote_AT_Result extends ProtoAdapter<RTU_Remote_AT_Result> {
    ProtoAdapter_RTU_Remote_AT_Result() {
      super(FieldEncoding.LENGTH_DELIMITED, RTU_Remote_AT_Result.class);
    }

    @Override
    public int encodedSize(RTU_Remote_AT_Result value) {
      // Always equals the number of bytes encode writes; an enclosing message relies on this for
      // the length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RTU_Remote_AT_Result value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RTU_Remote_AT_Result decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() yields -1 at the end of this nested message's bytes, stopping the loop before
      // any field of the outer message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RTU_Remote_AT_Result redact(RTU_Remote_AT_Result value) {
      Builder builder = value.newBuilder();
      // Nothing survives the clear, so a redacted copy equals new RTU_Remote_AT_Result().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RTU_Remote_AT_Result, Builder> {
    public Builder() {
    }

    @Override
    public RTU_Remote_AT_Result build() {
      return new RTU_Remote_AT_Result(super.buildUnknownFields());
    }
  }
}
