/*
 * Models a protobuf message the app passes along without reading. A decoder pulls each field off
 * the wire into a builder, which turns the gathered bytes into an instance. The adapter encodes
 * that instance by copying the same bytes back out. Equality, hashing and redaction work on that
 * byte string and nothing else.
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
public final class Upload_network_state extends Message<Upload_network_state, Upload_network_state.Builder> {
  /**
   * Passed to the superclass by each constructor, tying instances to this encoding.
   */
  public static final ProtoAdapter<Upload_network_state> ADAPTER = new ProtoAdapter_Upload_network_state();

  private static final long serialVersionUID = 0L;

  public Upload_network_state() {
    this(ByteString.EMPTY);
  }

  public Upload_network_state(ByteString unknownFields) {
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
    if (!(other instanceof Upload_network_state)) return false;
    // Byte equality, so reordered but otherwise identical fields compare unequal.
    return unknownFields().equals(((Upload_network_state) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Upload_network_state{}";
  }

  private static final class ProtoAdapter_Upload_network_state extends ProtoAdapter<Upload_network_state> {
    ProtoAdapter_Upload_network_state() {
      super(FieldEncoding.LENGTH_DELIMITED, Upload_network_state.class);
    }

    @Override
    public int encodedSize(Upload_network_state value) {
      // These are the same bytes encode writes, so a single length-delimited field 1 holding the 3
      // bytes 61 62 63 counts 5: tag 0A, length 03, then the data.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Upload_network_state value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Upload_network_state decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Ends when nextTag reports -1 after all of this message's bytes; duplicate tags are each
      // kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Uses the token from beginMessage to restore the reader's limit for the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Upload_network_state redact(Upload_network_state value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Upload_network_state, Builder> {
    public Builder() {
    }

    @Override
    public Upload_network_state build() {
      // Reached from decode and redact; the gathered bytes become the instance's only state.
      return new Upload_network_state(super.buildUnknownFields());
    }
  }
}
