/*
 * Stores a nested log message as raw field bytes read from the wire. decode walks the fields into
 * a Builder, and build creates the instance. The adapter reports the size of those bytes and
 * writes them when the enclosing message is encoded. equals, hashCode, newBuilder and redact all
 * work on the same byte string.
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
public final class Ter_power_off extends Message<Ter_power_off, Ter_power_off.Builder> {
  public static final ProtoAdapter<Ter_power_off> ADAPTER = new ProtoAdapter_Ter_power_off();

  private static final long serialVersionUID = 0L;

  public Ter_power_off() {
    // A message with no stored bytes. encodedSize returns 0, so a parent writes this field as its
    // tag and a zero length only.
    this(ByteString.EMPTY);
  }

  public Ter_power_off(ByteString unknownFields) {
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
    if (!(other instanceof Ter_power_off)) return false;
    return unknownFields().equals(((Ter_power_off) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Constant text: the stored fields never appear in logs or debug output.
    return "Ter_power_off{}";
  }

  private static final class ProtoAdapter_Ter_power_off extends ProtoAdapter<Ter_power_off> {
    ProtoAdapter_Ter_power_off() {
      super(FieldEncoding.LENGTH_DELIMITED, Ter_power_off.class);
    }

    @Override
    public int encodedSize(Ter_power_off value) {
      // Counts the stored bytes. No tag or length is included, since the parent writes those.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ter_power_off value) throws IOException {
      // Copies the stored bytes straight to the writer, matching the count from encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ter_power_off decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        // Every field is kept, whatever its tag, because no declared fields exist to receive it.
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Ter_power_off redact(Ter_power_off value) {
      // Clearing the copied Builder drops all fields, so the redacted message carries nothing.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Gathers unknown fields in the base builder's buffer. build is its only addition.
   */
  public static final class Builder extends Message.Builder<Ter_power_off, Builder> {
    public Builder() {
    }

    @Override
    public Ter_power_off build() {
      return new Ter_power_off(super.buildUnknownFields());
    }
  }
}
