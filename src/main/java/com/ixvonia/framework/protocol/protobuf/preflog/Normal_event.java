/*
 * Holds an event message whose content is kept only as the unknown-field bytes inherited from
 * Message. The adapter's decode feeds each tag into a Builder, build folds those into one
 * ByteString, and encode and encodedSize work from that ByteString alone. Equality and hashing
 * compare only those bytes, and redact strips them.
 */
package com.ixvonia.framework.protocol.protobuf.preflog;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Carried by Log_compress_pack, Ter_perf_log. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class Normal_event extends Message<Normal_event, Normal_event.Builder> {
  public static final ProtoAdapter<Normal_event> ADAPTER = new ProtoAdapter_Normal_event();

  private static final long serialVersionUID = 0L;

  /**
   * With empty bytes, encodedSize is 0 and encode writes nothing.
   */
  public Normal_event() {
    this(ByteString.EMPTY);
  }

  public Normal_event(ByteString unknownFields) {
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
    if (!(other instanceof Normal_event)) return false;
    // Equal only when the stored bytes match, so the same fields decoded in a different order
    // compare unequal.
    return unknownFields().equals(((Normal_event) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints the same text whatever fields the message carries.
    return "Normal_event{}";
  }

  private static final class ProtoAdapter_Normal_event extends ProtoAdapter<Normal_event> {
    ProtoAdapter_Normal_event() {
      super(FieldEncoding.LENGTH_DELIMITED, Normal_event.class);
    }

    @Override
    public int encodedSize(Normal_event value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Normal_event value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Normal_event decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up, and endMessage must
      // then get the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The wire type is peeked first because it selects the raw adapter (varint, fixed32,
        // fixed64 or length-delimited) that consumes the value.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Normal_event redact(Normal_event value) {
      // Clearing the unknown fields leaves an empty message equal to new Normal_event().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Normal_event, Builder> {
    public Builder() {
    }

    @Override
    public Normal_event build() {
      return new Normal_event(super.buildUnknownFields());
    }
  }
}
