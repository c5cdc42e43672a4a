/*
 * Stores a protobuf message as nothing but its encoded fields. The adapter's decode moves every
 * field into a builder's unknown-field buffer, and the builder's build creates the instance from
 * it. encode writes the bytes out again, with encodedSize giving their length. equals, hashCode
 * and redact all depend on that one byte string, so two instances match only when their bytes do.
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
 * Carried by AssReq (tag 39). No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an unknown
 * field with its wire encoding and written back unchanged on encode.
 */
public final class auto_switch_vsim_cfg_type extends Message<auto_switch_vsim_cfg_type, auto_switch_vsim_cfg_type.Builder> {
  public static final ProtoAdapter<auto_switch_vsim_cfg_type> ADAPTER = new ProtoAdapter_auto_switch_vsim_cfg_type();

  private static final long serialVersionUID = 0L;

  public auto_switch_vsim_cfg_type() {
    // Zero fields, so this equals anything decoded from an empty payload.
    this(ByteString.EMPTY);
  }

  public auto_switch_vsim_cfg_type(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    // Building the returned builder unchanged yields a message equal to this one.
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof auto_switch_vsim_cfg_type)) return false;
    return unknownFields().equals(((auto_switch_vsim_cfg_type) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Hashes the same bytes equals compares, keeping the two consistent.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "auto_switch_vsim_cfg_type{}";
  }

  private static final class ProtoAdapter_auto_switch_vsim_cfg_type extends ProtoAdapter<auto_switch_vsim_cfg_type> {
    ProtoAdapter_auto_switch_vsim_cfg_type() {
      // Marks the message as length-delimited, the way it sits inside its parent.
      super(FieldEncoding.LENGTH_DELIMITED, auto_switch_vsim_cfg_type.class);
    }

    @Override
    public int encodedSize(auto_switch_vsim_cfg_type value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, auto_switch_vsim_cfg_type value) throws IOException {
      // No length prefix here; the enclosing writer adds one from encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public auto_switch_vsim_cfg_type decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // A fixed64 field, for example, comes back as a Long and is re-added under its tag with
        // fixed64 encoding.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public auto_switch_vsim_cfg_type redact(auto_switch_vsim_cfg_type value) {
      Builder builder = value.newBuilder();
      // After clearing, the redacted copy encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<auto_switch_vsim_cfg_type, Builder> {
    public Builder() {
    }

    @Override
    public auto_switch_vsim_cfg_type build() {
      return new auto_switch_vsim_cfg_type(super.buildUnknownFields());
    }
  }
}
