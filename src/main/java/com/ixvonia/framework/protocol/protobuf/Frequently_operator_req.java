/*
 * Carries an opaque set of protobuf fields as an immutable Wire message with no declared members.
 * Decoding routes every tag into the Builder's unknown-field buffer, build wraps the result, and
 * encoding copies those bytes out again. Comparison and hashing look only at that buffer.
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
public final class Frequently_operator_req extends Message<Frequently_operator_req, Frequently_operator_req.Builder> {
  /**
   * Shared codec that the constructor passes to Message. Both encoding an instance and decoding
   * bytes use it.
   */
  public static final ProtoAdapter<Frequently_operator_req> ADAPTER = new ProtoAdapter_Frequently_operator_req();

  private static final long serialVersionUID = 0L;

  /**
   * Zero-content instance; encoding it writes no field bytes.
   */
  public Frequently_operator_req() {
    this(ByteString.EMPTY);
  }

  public Frequently_operator_req(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two instances are equal only when their stored bytes match exactly, including field order.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Frequently_operator_req)) return false;
    return unknownFields().equals(((Frequently_operator_req) other).unknownFields());
  }

  /**
   * Computed from the unknown bytes on every call instead of being stored in the inherited
   * hashCode field.
   */
  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Content is never shown, even when the message holds bytes.
    return "Frequently_operator_req{}";
  }

  private static final class ProtoAdapter_Frequently_operator_req extends ProtoAdapter<Frequently_operator_req> {
    ProtoAdapter_Frequently_operator_req() {
      super(FieldEncoding.LENGTH_DELIMITED, Frequently_operator_req.class);
    }

    @Override
    public int encodedSize(Frequently_operator_req value) {
      // Matches encode exactly, so a parent's length prefix for this message equals the buffer
      // length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Frequently_operator_req value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Frequently_operator_req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at this message's end. Every tag, with no exception, goes
      // to the unknown buffer.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Peeking the encoding picks the raw adapter that reads one value of that wire type and no
        // more.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Clearing the unknown fields removes all content, so the result always encodes as empty.
     */
    @Override
    public Frequently_operator_req redact(Frequently_operator_req value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Frequently_operator_req, Builder> {
    public Builder() {
    }

    @Override
    public Frequently_operator_req build() {
      return new Frequently_operator_req(super.buildUnknownFields());
    }
  }
}
