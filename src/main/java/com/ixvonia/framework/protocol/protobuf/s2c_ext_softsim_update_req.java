/*
 * Keeps a message only as uninterpreted protobuf bytes. Decoding records each tag with its wire
 * type as an unknown field, encoding writes the recorded bytes back as they are, and encodedSize,
 * equals and hashCode all depend on that one ByteString. The Builder accumulates fields during
 * decode, and build() packs them into the message.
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
 * Carried by S2c_detail_msg_all (tag 29). No code in the app reads or sets a field of this message,
 * so none is declared here (their tags are not known from the code): every field decoded is kept as
 * an unknown field with its wire encoding and written back unchanged on encode.
 */
public final class s2c_ext_softsim_update_req extends Message<s2c_ext_softsim_update_req, s2c_ext_softsim_update_req.Builder> {
  /**
   * Adapter handed to the base class by both constructors and used by any message that embeds this
   * type.
   */
  public static final ProtoAdapter<s2c_ext_softsim_update_req> ADAPTER = new ProtoAdapter_s2c_ext_softsim_update_req();

  private static final long serialVersionUID = 0L;

  public s2c_ext_softsim_update_req() {
    this(ByteString.EMPTY);
  }

  public s2c_ext_softsim_update_req(ByteString unknownFields) {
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
    if (!(other instanceof s2c_ext_softsim_update_req)) return false;
    // Only the raw bytes are compared, so identical fields stored in a different order give an
    // unequal result.
    return unknownFields().equals(((s2c_ext_softsim_update_req) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Same output for every instance, since no field is declared and the raw bytes are left out.
    return "s2c_ext_softsim_update_req{}";
  }

  private static final class ProtoAdapter_s2c_ext_softsim_update_req extends ProtoAdapter<s2c_ext_softsim_update_req> {
    ProtoAdapter_s2c_ext_softsim_update_req() {
      super(FieldEncoding.LENGTH_DELIMITED, s2c_ext_softsim_update_req.class);
    }

    @Override
    public int encodedSize(s2c_ext_softsim_update_req value) {
      // The length of the stored bytes; it must match what encode writes because a parent uses it
      // for the length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, s2c_ext_softsim_update_req value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public s2c_ext_softsim_update_req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Decoding with the raw adapter for the current tag's wire type consumes exactly one
        // value, so nextTag next reads a field key or returns -1 at the end of this message.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public s2c_ext_softsim_update_req redact(s2c_ext_softsim_update_req value) {
      // Clearing the unknown fields removes all content, so the redacted copy is empty and encodes
      // to zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<s2c_ext_softsim_update_req, Builder> {
    public Builder() {
    }

    @Override
    public s2c_ext_softsim_update_req build() {
      return new s2c_ext_softsim_update_req(super.buildUnknownFields());
    }
  }
}
