/*
 * A placeholder message that holds only unknown fields as bytes and has no typed accessors. While
 * decoding, each field is read with the raw adapter for its wire encoding and stored on the
 * builder under its tag. The built message carries those fields as a single byte string, which
 * encode copies straight to the writer. encodedSize, equals, hashCode and redact all work on that
 * same byte string.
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
 * Carried by AssReq (tag 40). No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an unknown
 * field with its wire encoding and written back unchanged on encode.
 */
public final class user_account_display_req_type extends Message<user_account_display_req_type, user_account_display_req_type.Builder> {
  /**
   * The adapter is created once and handed to every instance through the superclass constructor.
   */
  public static final ProtoAdapter<user_account_display_req_type> ADAPTER = new ProtoAdapter_user_account_display_req_type();

  private static final long serialVersionUID = 0L;

  public user_account_display_req_type() {
    // The no-argument form gives an instance with no bytes; its encodedSize is 0.
    this(ByteString.EMPTY);
  }

  public user_account_display_req_type(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Without this copy, a message rebuilt from the builder would lose every field that decode
    // kept.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof user_account_display_req_type)) return false;
    // The comparison is byte for byte, so two messages that carry the same fields in different
    // orders are not equal.
    return unknownFields().equals(((user_account_display_req_type) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The text is fixed and never includes the retained bytes.
    return "user_account_display_req_type{}";
  }

  private static final class ProtoAdapter_user_account_display_req_type extends ProtoAdapter<user_account_display_req_type> {
    ProtoAdapter_user_account_display_req_type() {
      super(FieldEncoding.LENGTH_DELIMITED, user_account_display_req_type.class);
    }

    @Override
    public int encodedSize(user_account_display_req_type value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, user_account_display_req_type value) throws IOException {
      // The bytes are written as stored, so the fields come out in the order decode met them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public user_account_display_req_type decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1, which marks the end of this message's
      // length-delimited range.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Reads the value with the adapter that matches the peeked encoding, so fields of any type
        // are accepted.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // endMessage must get the token from beginMessage, or the reader's limits for the enclosing
      // message would be wrong.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public user_account_display_req_type redact(user_account_display_req_type value) {
      Builder builder = value.newBuilder();
      // Removes every retained field, so the redacted form carries no data at all.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<user_account_display_req_type, Builder> {
    public Builder() {
    }

    @Override
    public user_account_display_req_type build() {
      return new user_account_display_req_type(super.buildUnknownFields());
    }
  }
}
