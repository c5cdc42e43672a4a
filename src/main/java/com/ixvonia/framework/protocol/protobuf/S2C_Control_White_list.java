/*
 * Represents a protobuf message purely by its encoded fields. decode collects each field, whatever
 * its tag or wire type, into the builder, and build() turns the builder's buffer into the
 * message's byte string. encode, encodedSize, equals and hashCode then all read that byte string,
 * and a redacted copy keeps none of it.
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
 * Carried by S2c_detail_msg_all. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class S2C_Control_White_list extends Message<S2C_Control_White_list, S2C_Control_White_list.Builder> {
  /**
   * LENGTH_DELIMITED means that when this message is a field of another, it goes out as a length
   * followed by its bytes.
   */
  public static final ProtoAdapter<S2C_Control_White_list> ADAPTER = new ProtoAdapter_S2C_Control_White_list();

  private static final long serialVersionUID = 0L;

  public S2C_Control_White_list() {
    this(ByteString.EMPTY);
  }

  public S2C_Control_White_list(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    // Copies the held fields so that build() on an unchanged builder gives an equal message.
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof S2C_Control_White_list)) return false;
    return unknownFields().equals(((S2C_Control_White_list) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Derived from the bytes that equals compares, which keeps the two consistent.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "S2C_Control_White_list{}";
  }

  private static final class ProtoAdapter_S2C_Control_White_list extends ProtoAdapter<S2C_Control_White_list> {
    ProtoAdapter_S2C_Control_White_list() {
      super(FieldEncoding.LENGTH_DELIMITED, S2C_Control_White_list.class);
    }

    @Override
    public int encodedSize(S2C_Control_White_list value) {
      // Example: one varint field with tag 3 and value 200 takes 3 bytes, a key byte of (3 << 3) |
      // 0 = 24 plus two varint bytes for 200.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, S2C_Control_White_list value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public S2C_Control_White_list decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1, the end of this message. Each pass consumes exactly one
      // field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public S2C_Control_White_list redact(S2C_Control_White_list value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<S2C_Control_White_list, Builder> {
    public Builder() {
    }

    @Override
    public S2C_Control_White_list build() {
      return new S2C_Control_White_list(super.buildUnknownFields());
    }
  }
}
