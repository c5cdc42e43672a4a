/*
 * Holds a protobuf message as opaque bytes. The adapter's decode collects each tag and raw value
 * into the builder's unknown-field buffer, and build turns that buffer into the message's only
 * state. The adapter's encode and encodedSize both read back that same byte string. Equality,
 * hashing and redaction also work on those bytes alone.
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
public final class UploadInfoToAppReq extends Message<UploadInfoToAppReq, UploadInfoToAppReq.Builder> {
  public static final ProtoAdapter<UploadInfoToAppReq> ADAPTER = new ProtoAdapter_UploadInfoToAppReq();

  private static final long serialVersionUID = 0L;

  public UploadInfoToAppReq() {
    this(ByteString.EMPTY);
  }

  public UploadInfoToAppReq(ByteString unknownFields) {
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
    if (!(other instanceof UploadInfoToAppReq)) return false;
    // Compares raw bytes, so equal fields written in another order give unequal messages.
    return unknownFields().equals(((UploadInfoToAppReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "UploadInfoToAppReq{}";
  }

  private static final class ProtoAdapter_UploadInfoToAppReq extends ProtoAdapter<UploadInfoToAppReq> {
    ProtoAdapter_UploadInfoToAppReq() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadInfoToAppReq.class);
    }

    @Override
    public int encodedSize(UploadInfoToAppReq value) {
      // Matches what encode writes: a varint field 1 with value 5 is stored as the bytes 08 05,
      // giving a size of 2.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadInfoToAppReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadInfoToAppReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at this message's end, so an empty payload builds a message equal to the
      // no-argument one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The peeked encoding picks a raw adapter that reads the value as its wire type, and
        // addUnknownField then re-encodes tag and value in that encoding.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UploadInfoToAppReq redact(UploadInfoToAppReq value) {
      Builder builder = value.newBuilder();
      // Clearing the copied bytes leaves an empty message, so a redacted value encodes to zero
      // bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UploadInfoToAppReq, Builder> {
    public Builder() {
    }

    @Override
    public UploadInfoToAppReq build() {
      return new UploadInfoToAppReq(super.buildUnknownFields());
    }
  }
}
