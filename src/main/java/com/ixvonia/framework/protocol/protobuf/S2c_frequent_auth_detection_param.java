/*
 * Wraps one nested server-to-client protobuf message as raw bytes using the Wire runtime. Decoding
 * walks the nested message tag by tag and hands each value to a Builder as an unknown field. The
 * Builder's build turns the collected bytes into an immutable message, and encoding and sizing
 * then work on those same bytes. The static ADAPTER is the one codec that every instance and the
 * Builder route through, and equality, hashing and redaction depend only on the held byte string.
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
public final class S2c_frequent_auth_detection_param extends Message<S2c_frequent_auth_detection_param, S2c_frequent_auth_detection_param.Builder> {
  public static final ProtoAdapter<S2c_frequent_auth_detection_param> ADAPTER = new ProtoAdapter_S2c_frequent_auth_detection_param();

  private static final long serialVersionUID = 0L;

  public S2c_frequent_auth_detection_param() {
    this(ByteString.EMPTY);
  }

  public S2c_frequent_auth_detection_param(ByteString unknownFields) {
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
    if (!(other instanceof S2c_frequent_auth_detection_param)) return false;
    return unknownFields().equals(((S2c_frequent_auth_detection_param) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "S2c_frequent_auth_detection_param{}";
  }

  private static final class ProtoAdapter_S2c_frequent_auth_detection_param extends ProtoAdapter<S2c_frequent_auth_detection_param> {
    ProtoAdapter_S2c_frequent_auth_detection_param() {
      // Because the encoding is length-delimited, an enclosing message writes this one as its tag,
      // then a length prefix, then the bytes that encode produces.
      super(FieldEncoding.LENGTH_DELIMITED, S2c_frequent_auth_detection_param.class);
    }

    @Override
    public int encodedSize(S2c_frequent_auth_detection_param value) {
      // The size is just the held byte count: for one varint field with tag 1 and value 5, the
      // bytes are 08 05 (key 1<<3|0 = 8), so this returns 2.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, S2c_frequent_auth_detection_param value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public S2c_frequent_auth_detection_param decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the nested message's bytes are used up, which ends the loop, so an
      // empty body yields a message with no fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public S2c_frequent_auth_detection_param redact(S2c_frequent_auth_detection_param value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<S2c_frequent_auth_detection_param, Builder> {
    public Builder() {
    }

    @Override
    public S2c_frequent_auth_detection_param build() {
      return new S2c_frequent_auth_detection_param(super.buildUnknownFields());
    }
  }
}
