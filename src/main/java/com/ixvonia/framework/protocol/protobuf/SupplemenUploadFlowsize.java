/*
 * Declares a Wire message with nothing declared, together with its adapter and Builder; the whole
 * body is carried as unknown fields. The adapter's decode loop copies every tag into the Builder
 * with its wire encoding, build() packs them into one byte string, and encode() writes that string
 * back unchanged. equals() and hashCode() compare and hash only those bytes, and toString() is
 * fixed text.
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
public final class SupplemenUploadFlowsize extends Message<SupplemenUploadFlowsize, SupplemenUploadFlowsize.Builder> {
  /**
   * The shared codec; the constructor passes it to the Message superclass for serialisation.
   */
  public static final ProtoAdapter<SupplemenUploadFlowsize> ADAPTER = new ProtoAdapter_SupplemenUploadFlowsize();

  private static final long serialVersionUID = 0L;

  public SupplemenUploadFlowsize() {
    this(ByteString.EMPTY);
  }

  public SupplemenUploadFlowsize(ByteString unknownFields) {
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
    if (!(other instanceof SupplemenUploadFlowsize)) return false;
    return unknownFields().equals(((SupplemenUploadFlowsize) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Recomputed from the raw bytes on each call rather than cached, so its cost grows with the
    // body size.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints the same for every instance, so it cannot be used to tell two differing bodies apart
    // in logs.
    return "SupplemenUploadFlowsize{}";
  }

  private static final class ProtoAdapter_SupplemenUploadFlowsize extends ProtoAdapter<SupplemenUploadFlowsize> {
    ProtoAdapter_SupplemenUploadFlowsize() {
      super(FieldEncoding.LENGTH_DELIMITED, SupplemenUploadFlowsize.class);
    }

    @Override
    public int encodedSize(SupplemenUploadFlowsize value) {
      // Equal to the retained byte count, since nothing else is written.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SupplemenUploadFlowsize value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SupplemenUploadFlowsize decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // No switch on the tag: every field, whatever its number, is read raw and stored, so a
      // byte-for-byte round trip is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SupplemenUploadFlowsize redact(SupplemenUploadFlowsize value) {
      // Dropping the unknown fields leaves nothing, so the redacted copy is always empty and
      // encodes to zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SupplemenUploadFlowsize, Builder> {
    public Builder() {
    }

    @Override
    public SupplemenUploadFlowsize build() {
      // There is nothing to validate, so this always succeeds.
      return new SupplemenUploadFlowsize(super.buildUnknownFields());
    }
  }
}
