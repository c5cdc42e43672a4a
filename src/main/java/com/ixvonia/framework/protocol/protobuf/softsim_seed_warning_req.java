/*
 * A Wire message with no declared fields. Decode copies each tagged field into the builder's
 * unknown-field buffer, build turns that buffer into the message's byte string, and encode and
 * encodedSize use only that byte string. A decode followed by an encode therefore writes back
 * every field it read, in the order the fields arrived. Equality, hashing and redaction also
 * depend on that one byte string.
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
 * Carried by AssReq (tag 56). No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an unknown
 * field with its wire encoding and written back unchanged on encode.
 */
public final class softsim_seed_warning_req extends Message<softsim_seed_warning_req, softsim_seed_warning_req.Builder> {
  /**
   * The superclass constructor receives this shared adapter, and the Message base class then
   * encodes through it.
   */
  public static final ProtoAdapter<softsim_seed_warning_req> ADAPTER = new ProtoAdapter_softsim_seed_warning_req();

  private static final long serialVersionUID = 0L;

  /**
   * An instance built this way holds no retained bytes, so it encodes to zero bytes.
   */
  public softsim_seed_warning_req() {
    this(ByteString.EMPTY);
  }

  public softsim_seed_warning_req(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the retained fields, so a round trip through the builder loses no undeclared field.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof softsim_seed_warning_req)) return false;
    // Equality needs identical retained bytes, so the same fields in a different order compare
    // unequal.
    return unknownFields().equals(((softsim_seed_warning_req) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "softsim_seed_warning_req{}";
  }

  private static final class ProtoAdapter_softsim_seed_warning_req extends ProtoAdapter<softsim_seed_warning_req> {
    ProtoAdapter_softsim_seed_warning_req() {
      super(FieldEncoding.LENGTH_DELIMITED, softsim_seed_warning_req.class);
    }

    @Override
    public int encodedSize(softsim_seed_warning_req value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, softsim_seed_warning_req value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public softsim_seed_warning_req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when the reader reaches the end of the bounds that beginMessage set for
      // this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The peeked wire encoding selects a raw adapter, so the value can be read without knowing
        // the field's type.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // The token from beginMessage must be passed back here so the reader returns to the
      // enclosing message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public softsim_seed_warning_req redact(softsim_seed_warning_req value) {
      Builder builder = value.newBuilder();
      // Clearing the buffer removes every field, so a redacted copy encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<softsim_seed_warning_req, Builder> {
    public Builder() {
    }

    @Override
    public softsim_seed_warning_req build() {
      return new softsim_seed_warning_req(super.buildUnknownFields());
    }
  }
}
