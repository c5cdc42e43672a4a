/*
 * Represents a message entirely through its raw protobuf bytes. Every tag that decode meets is
 * saved with its wire type as an unknown field, encode copies those bytes back to the writer, and
 * encodedSize, equals and hashCode all read the same ByteString. The Builder holds fields as
 * decode collects them, and build() makes the message.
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
public final class Wifi_user_change extends Message<Wifi_user_change, Wifi_user_change.Builder> {
  /**
   * Shared adapter passed to the base class by both constructors and used by parent messages that
   * contain this type.
   */
  public static final ProtoAdapter<Wifi_user_change> ADAPTER = new ProtoAdapter_Wifi_user_change();

  private static final long serialVersionUID = 0L;

  public Wifi_user_change() {
    this(ByteString.EMPTY);
  }

  public Wifi_user_change(ByteString unknownFields) {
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
    if (!(other instanceof Wifi_user_change)) return false;
    // Compares the raw bytes only, so two messages holding the same fields in a different order
    // are not equal.
    return unknownFields().equals(((Wifi_user_change) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Fixed output, because no field is declared and the raw bytes are not shown.
    return "Wifi_user_change{}";
  }

  private static final class ProtoAdapter_Wifi_user_change extends ProtoAdapter<Wifi_user_change> {
    ProtoAdapter_Wifi_user_change() {
      super(FieldEncoding.LENGTH_DELIMITED, Wifi_user_change.class);
    }

    @Override
    public int encodedSize(Wifi_user_change value) {
      // The raw byte length, which is what encode writes; a parent relies on it for this message's
      // length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Wifi_user_change value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Wifi_user_change decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The wire type of the just-read tag chooses a raw adapter that reads exactly one value,
        // keeping the reader positioned at the next key until nextTag returns -1.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Wifi_user_change redact(Wifi_user_change value) {
      // Removing the unknown fields leaves no content, so the redacted message encodes to zero
      // bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Wifi_user_change, Builder> {
    public Builder() {
    }

    @Override
    public Wifi_user_change build() {
      return new Wifi_user_change(super.buildUnknownFields());
    }
  }
}
