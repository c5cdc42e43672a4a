/*
 * Passes an event through as the bytes of its tagged fields. The adapter reads a length-delimited
 * value field by field into a Builder, build freezes those bytes into an instance, and encode
 * emits them again. No value is ever interpreted, so equality, hashing, size and toString rest
 * only on the stored bytes.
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
public final class Channel_recovery_event extends Message<Channel_recovery_event, Channel_recovery_event.Builder> {
  public static final ProtoAdapter<Channel_recovery_event> ADAPTER = new ProtoAdapter_Channel_recovery_event();

  private static final long serialVersionUID = 0L;

  public Channel_recovery_event() {
    this(ByteString.EMPTY);
  }

  public Channel_recovery_event(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // The stored bytes are carried over, so newBuilder().build() equals this instance and
    // re-encodes to the same bytes.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Channel_recovery_event)) return false;
    return unknownFields().equals(((Channel_recovery_event) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // This is fixed text, so field contents never show up in logs.
    return "Channel_recovery_event{}";
  }

  private static final class ProtoAdapter_Channel_recovery_event extends ProtoAdapter<Channel_recovery_event> {
    ProtoAdapter_Channel_recovery_event() {
      super(FieldEncoding.LENGTH_DELIMITED, Channel_recovery_event.class);
    }

    @Override
    public int encodedSize(Channel_recovery_event value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Channel_recovery_event value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Channel_recovery_event decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // This must be called after nextTag and before the value is read. It picks the raw adapter
        // (varint, fixed32, fixed64 or length-delimited) that consumes exactly one value.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // The token from beginMessage is used here to restore the reader's limit to the enclosing
      // message, so the outer decode can go on.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Channel_recovery_event redact(Channel_recovery_event value) {
      // The copy drops all field bytes next, so a redacted event is empty and encodes to nothing.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Channel_recovery_event, Builder> {
    public Builder() {
    }

    @Override
    public Channel_recovery_event build() {
      return new Channel_recovery_event(super.buildUnknownFields());
    }
  }
}
