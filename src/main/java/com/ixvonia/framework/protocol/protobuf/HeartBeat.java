/*
 * Represents a message whose body is just the raw field bytes that Message stores. The adapter
 * decodes by collecting every tag into a Builder, encodes by copying those bytes to the writer,
 * and sizes the message by their length. The shared static ADAPTER ties the class to that codec
 * through the constructor.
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
public final class HeartBeat extends Message<HeartBeat, HeartBeat.Builder> {
  public static final ProtoAdapter<HeartBeat> ADAPTER = new ProtoAdapter_HeartBeat();

  private static final long serialVersionUID = 0L;

  public HeartBeat() {
    // The no-argument form is the empty heartbeat, which encodes to a zero-length body.
    this(ByteString.EMPTY);
  }

  public HeartBeat(ByteString unknownFields) {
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
    if (!(other instanceof HeartBeat)) return false;
    // An instance with no bytes equals any other empty HeartBeat, whatever its origin.
    return unknownFields().equals(((HeartBeat) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Fixed text, so the stored bytes are not shown.
    return "HeartBeat{}";
  }

  private static final class ProtoAdapter_HeartBeat extends ProtoAdapter<HeartBeat> {
    ProtoAdapter_HeartBeat() {
      super(FieldEncoding.LENGTH_DELIMITED, HeartBeat.class);
    }

    @Override
    public int encodedSize(HeartBeat value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeartBeat value) throws IOException {
      // Writes the stored bytes as they are, and encodedSize returns their length, which keeps the
      // two in step.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeartBeat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1 at the end of this message, with no switch because no tag
      // maps to a declared field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public HeartBeat redact(HeartBeat value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves an empty HeartBeat.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<HeartBeat, Builder> {
    public Builder() {
    }

    @Override
    public HeartBeat build() {
      return new HeartBeat(super.buildUnknownFields());
    }
  }
}
