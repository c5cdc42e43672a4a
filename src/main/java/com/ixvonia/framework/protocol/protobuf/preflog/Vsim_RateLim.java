/*
 * Wraps a message whose whole content lives as raw protobuf bytes. decode collects every tag it
 * meets as an unknown field and encode writes those bytes back, so size, equality and hashing all
 * derive from one ByteString. The Builder gathers fields during decode, and build() packs them
 * into the message.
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
public final class Vsim_RateLim extends Message<Vsim_RateLim, Vsim_RateLim.Builder> {
  /**
   * Single adapter instance, handed to the base class by every constructor and used by any parent
   * message that embeds this type.
   */
  public static final ProtoAdapter<Vsim_RateLim> ADAPTER = new ProtoAdapter_Vsim_RateLim();

  private static final long serialVersionUID = 0L;

  public Vsim_RateLim() {
    this(ByteString.EMPTY);
  }

  public Vsim_RateLim(ByteString unknownFields) {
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
    if (!(other instanceof Vsim_RateLim)) return false;
    // Equality compares only the raw bytes, so the same fields in a different order make two
    // instances unequal.
    return unknownFields().equals(((Vsim_RateLim) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints no content because no field is declared; the bytes can only be reached through
    // unknownFields().
    return "Vsim_RateLim{}";
  }

  private static final class ProtoAdapter_Vsim_RateLim extends ProtoAdapter<Vsim_RateLim> {
    ProtoAdapter_Vsim_RateLim() {
      super(FieldEncoding.LENGTH_DELIMITED, Vsim_RateLim.class);
    }

    @Override
    public int encodedSize(Vsim_RateLim value) {
      // Equal to the stored byte count, which is exactly what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Vsim_RateLim value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Vsim_RateLim decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The wire type of the tag just returned by nextTag picks a raw adapter that consumes
        // exactly one value, keeping the loop aligned on the next key.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Vsim_RateLim redact(Vsim_RateLim value) {
      // Clearing the unknown fields leaves nothing, so the redacted form of any instance encodes
      // to zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Vsim_RateLim, Builder> {
    public Builder() {
    }

    @Override
    public Vsim_RateLim build() {
      return new Vsim_RateLim(super.buildUnknownFields());
    }
  }
}
