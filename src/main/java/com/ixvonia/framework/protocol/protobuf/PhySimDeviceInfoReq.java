/*
 * Keeps a message body as raw field bytes without interpreting any of them. The Builder collects
 * fields that the adapter decodes, and build wraps them in an immutable instance. The adapter's
 * size and encode steps work straight from that byte string. Equality and hashing also depend only
 * on those bytes, so an instance round-trips byte for byte.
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
public final class PhySimDeviceInfoReq extends Message<PhySimDeviceInfoReq, PhySimDeviceInfoReq.Builder> {
  /**
   * A shared adapter that the constructors pass to Message. It holds no state.
   */
  public static final ProtoAdapter<PhySimDeviceInfoReq> ADAPTER = new ProtoAdapter_PhySimDeviceInfoReq();

  private static final long serialVersionUID = 0L;

  public PhySimDeviceInfoReq() {
    // Uses empty bytes, giving a body that encodes to nothing.
    this(ByteString.EMPTY);
  }

  public PhySimDeviceInfoReq(ByteString unknownFields) {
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
    // A different message type never compares equal, even when it holds the same bytes.
    if (!(other instanceof PhySimDeviceInfoReq)) return false;
    return unknownFields().equals(((PhySimDeviceInfoReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "PhySimDeviceInfoReq{}";
  }

  private static final class ProtoAdapter_PhySimDeviceInfoReq extends ProtoAdapter<PhySimDeviceInfoReq> {
    ProtoAdapter_PhySimDeviceInfoReq() {
      // LENGTH_DELIMITED makes a parent message write this body with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, PhySimDeviceInfoReq.class);
    }

    @Override
    public int encodedSize(PhySimDeviceInfoReq value) {
      // The stored bytes already include every tag and length prefix, so their count is the exact
      // body size.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhySimDeviceInfoReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhySimDeviceInfoReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's length.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        // Each field is re-recorded under its original tag and encoding, so re-encoding reproduces
        // it.
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      // A body with no fields still builds a valid, empty instance.
      return builder.build();
    }

    @Override
    public PhySimDeviceInfoReq redact(PhySimDeviceInfoReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // Clearing the bytes removes everything the message holds.
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PhySimDeviceInfoReq, Builder> {
    public Builder() {
    }

    @Override
    public PhySimDeviceInfoReq build() {
      return new PhySimDeviceInfoReq(super.buildUnknownFields());
    }
  }
}
