/*
 * Holds a message body only as a byte string of tagged fields. The adapter decodes fields one by
 * one into a Builder, build passes the bytes to the constructor, and encode writes them back
 * unchanged. equals, hashCode and newBuilder read that same string, so it is the single source of
 * the message's content.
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
public final class PhySimLogoutReq extends Message<PhySimLogoutReq, PhySimLogoutReq.Builder> {
  /**
   * One adapter serves every instance. It keeps no state of its own.
   */
  public static final ProtoAdapter<PhySimLogoutReq> ADAPTER = new ProtoAdapter_PhySimLogoutReq();

  private static final long serialVersionUID = 0L;

  public PhySimLogoutReq() {
    // Creates an instance with no bytes, which encodes to zero length.
    this(ByteString.EMPTY);
  }

  public PhySimLogoutReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries the existing bytes into the new builder, so the built copy equals this one unless
    // more fields are added.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PhySimLogoutReq)) return false;
    return unknownFields().equals(((PhySimLogoutReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "PhySimLogoutReq{}";
  }

  private static final class ProtoAdapter_PhySimLogoutReq extends ProtoAdapter<PhySimLogoutReq> {
    ProtoAdapter_PhySimLogoutReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PhySimLogoutReq.class);
    }

    @Override
    public int encodedSize(PhySimLogoutReq value) {
      // For example, fixed32 field 1 is stored as tag 0x0D plus four bytes, which gives 5.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhySimLogoutReq value) throws IOException {
      // Writes the bytes verbatim. This is what makes a decode-then-encode round trip
      // byte-identical.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhySimLogoutReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's length is used up, which stops the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The value is read by the raw adapter for its wire type: Long for varint and fixed64,
        // Integer for fixed32, ByteString for length-delimited.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PhySimLogoutReq redact(PhySimLogoutReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // With only unknown bytes to clear, redaction returns an empty message.
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PhySimLogoutReq, Builder> {
    public Builder() {
    }

    @Override
    public PhySimLogoutReq build() {
      return new PhySimLogoutReq(super.buildUnknownFields());
    }
  }
}
