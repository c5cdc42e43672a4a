/*
 * Stores nothing beyond the encoded field bytes kept by Message. Decoding pushes every tag into a
 * Builder, build() wraps the resulting ByteString, and encoding and sizing both work from that
 * ByteString, so the size matches the output. One static ADAPTER serves all instances and is
 * handed to Message in the constructor.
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
 * Carried by LoginReq. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class LoginConfig extends Message<LoginConfig, LoginConfig.Builder> {
  public static final ProtoAdapter<LoginConfig> ADAPTER = new ProtoAdapter_LoginConfig();

  private static final long serialVersionUID = 0L;

  public LoginConfig() {
    this(ByteString.EMPTY);
  }

  public LoginConfig(ByteString unknownFields) {
    // The given bytes are copied out by encode without any check, so they need to be valid encoded
    // fields already.
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the stored bytes into a new Builder, so changes made there leave this instance as it
    // was.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginConfig)) return false;
    return unknownFields().equals(((LoginConfig) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Two instances with the same bytes share a hash, which matches equals.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "LoginConfig{}";
  }

  private static final class ProtoAdapter_LoginConfig extends ProtoAdapter<LoginConfig> {
    ProtoAdapter_LoginConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginConfig.class);
    }

    @Override
    public int encodedSize(LoginConfig value) {
      // Zero for an empty config, and otherwise the length of the stored keys and values.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginConfig value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The wire type and tag go into the Builder with the value, so the field is written back
        // under the same key.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LoginConfig redact(LoginConfig value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LoginConfig, Builder> {
    public Builder() {
    }

    @Override
    public LoginConfig build() {
      // buildUnknownFields returns what addUnknownField gathered, or ByteString.EMPTY when nothing
      // was added.
      return new LoginConfig(super.buildUnknownFields());
    }
  }
}
