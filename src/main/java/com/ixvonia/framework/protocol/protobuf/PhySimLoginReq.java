/*
 * Keeps a message body as uninterpreted field bytes. Decoding runs through ADAPTER, which hands
 * each field to a Builder, and build creates the immutable instance. Encoding and size come
 * directly from the stored bytes. Because no typed fields exist, equality, hashing and redaction
 * all act on that byte string alone.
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
public final class PhySimLoginReq extends Message<PhySimLoginReq, PhySimLoginReq.Builder> {
  public static final ProtoAdapter<PhySimLoginReq> ADAPTER = new ProtoAdapter_PhySimLoginReq();

  private static final long serialVersionUID = 0L;

  public PhySimLoginReq() {
    // An empty body, equal to any other instance that has no bytes.
    this(ByteString.EMPTY);
  }

  public PhySimLoginReq(ByteString unknownFields) {
    // The given bytes are kept as the whole message and written out unchanged by encode.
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
    if (!(other instanceof PhySimLoginReq)) return false;
    // Equal only when the raw bytes match exactly, including field order and repeats.
    return unknownFields().equals(((PhySimLoginReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "PhySimLoginReq{}";
  }

  private static final class ProtoAdapter_PhySimLoginReq extends ProtoAdapter<PhySimLoginReq> {
    ProtoAdapter_PhySimLoginReq() {
      // Declares the length-delimited wire type, which parent messages use to frame this body.
      super(FieldEncoding.LENGTH_DELIMITED, PhySimLoginReq.class);
    }

    @Override
    public int encodedSize(PhySimLoginReq value) {
      // For example, two varint fields 1 and 2, each holding 1, are stored as 0x08 0x01 0x10 0x01,
      // which gives 4.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhySimLoginReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhySimLoginReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice is stored twice, because addUnknownField appends instead of replacing.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // An IOException from the reader, such as a truncated body, propagates, and no message is
      // built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PhySimLoginReq redact(PhySimLoginReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // No declared fields survive, so the redacted copy is empty.
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PhySimLoginReq, Builder> {
    public Builder() {
    }

    @Override
    public PhySimLoginReq build() {
      return new PhySimLoginReq(super.buildUnknownFields());
    }
  }
}
