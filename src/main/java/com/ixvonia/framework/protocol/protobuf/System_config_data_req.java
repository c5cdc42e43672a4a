/*
 * Wire message type with no declared fields, whose whole content is its unknownFields bytes. The
 * adapter's decode feeds each field into a Builder, build() packs what was gathered into a new
 * message, and encodedSize and encode read those same bytes back. equals and hashCode look at
 * nothing else, and redact yields an empty message.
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
public final class System_config_data_req extends Message<System_config_data_req, System_config_data_req.Builder> {
  public static final ProtoAdapter<System_config_data_req> ADAPTER = new ProtoAdapter_System_config_data_req();

  private static final long serialVersionUID = 0L;

  public System_config_data_req() {
    this(ByteString.EMPTY);
  }

  public System_config_data_req(ByteString unknownFields) {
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
    if (!(other instanceof System_config_data_req)) return false;
    // Equal exactly when the raw field bytes match, so the same fields arriving in a different
    // order or encoding give unequal messages.
    return unknownFields().equals(((System_config_data_req) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The text is fixed, so a message carrying fields prints the same as an empty one.
    return "System_config_data_req{}";
  }

  private static final class ProtoAdapter_System_config_data_req extends ProtoAdapter<System_config_data_req> {
    ProtoAdapter_System_config_data_req() {
      super(FieldEncoding.LENGTH_DELIMITED, System_config_data_req.class);
    }

    @Override
    public int encodedSize(System_config_data_req value) {
      // Size is the stored byte count: one varint field with tag 1 and value 5 is kept as the
      // bytes 0x08 0x05, giving 2.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, System_config_data_req value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public System_config_data_req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message opened by beginMessage is used up; every other tag,
      // whatever its number, is kept, so decode drops nothing.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public System_config_data_req redact(System_config_data_req value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<System_config_data_req, Builder> {
    public Builder() {
    }

    @Override
    public System_config_data_req build() {
      return new System_config_data_req(super.buildUnknownFields());
    }
  }
}
