/*
 * A Wire message type that declares no fields and treats each field on the wire as unknown data.
 * The adapter's decode loop adds each tag and raw value to the builder, and build() packs them
 * into one byte string. encode writes that byte string back unchanged, and encodedSize reports its
 * length. equals and hashCode compare only these bytes.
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
 * Carried by AssReq (tag 41). No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an unknown
 * field with its wire encoding and written back unchanged on encode.
 */
public final class upload_lac_change_type extends Message<upload_lac_change_type, upload_lac_change_type.Builder> {
  /**
   * The single adapter instance, passed to the Message base class so the message can serialize
   * itself.
   */
  public static final ProtoAdapter<upload_lac_change_type> ADAPTER = new ProtoAdapter_upload_lac_change_type();

  private static final long serialVersionUID = 0L;

  public upload_lac_change_type() {
    // Starts with an empty byte string, so an instance from the no-argument constructor has
    // nothing to encode.
    this(ByteString.EMPTY);
  }

  public upload_lac_change_type(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The retained bytes move into the new builder, so edits through it keep the undeclared
    // fields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof upload_lac_change_type)) return false;
    return unknownFields().equals(((upload_lac_change_type) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Hashes the byte string on every call, with no cached value.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints no field content, because the message has no declared fields to show.
    return "upload_lac_change_type{}";
  }

  private static final class ProtoAdapter_upload_lac_change_type extends ProtoAdapter<upload_lac_change_type> {
    ProtoAdapter_upload_lac_change_type() {
      super(FieldEncoding.LENGTH_DELIMITED, upload_lac_change_type.class);
    }

    @Override
    public int encodedSize(upload_lac_change_type value) {
      // Equals the number of bytes that encode writes, because those bytes are all the message
      // holds.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, upload_lac_change_type value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public upload_lac_change_type decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The field's type is not known, so the raw adapter for its wire encoding (varint,
        // fixed32, fixed64 or length-delimited) reads the value.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Closes the message scope that beginMessage opened, using the token that beginMessage
      // returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public upload_lac_change_type redact(upload_lac_change_type value) {
      Builder builder = value.newBuilder();
      // Returns a copy with no retained fields, which serializes to an empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<upload_lac_change_type, Builder> {
    public Builder() {
    }

    @Override
    public upload_lac_change_type build() {
      return new upload_lac_change_type(super.buildUnknownFields());
    }
  }
}
