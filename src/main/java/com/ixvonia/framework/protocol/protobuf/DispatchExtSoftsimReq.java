/*
 * Passes a message body with no declared fields through unchanged. The adapter's decode reads each
 * tag with the raw adapter for its wire encoding and records it in the builder as an unknown
 * field. build() packs those fields into one ByteString, and encode writes that ByteString back as
 * is, so encodedSize is simply its length. equals and hashCode look only at those bytes, and
 * redact drops them.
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
public final class DispatchExtSoftsimReq extends Message<DispatchExtSoftsimReq, DispatchExtSoftsimReq.Builder> {
  public static final ProtoAdapter<DispatchExtSoftsimReq> ADAPTER = new ProtoAdapter_DispatchExtSoftsimReq();

  private static final long serialVersionUID = 0L;

  public DispatchExtSoftsimReq() {
    this(ByteString.EMPTY);
  }

  public DispatchExtSoftsimReq(ByteString unknownFields) {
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
    if (!(other instanceof DispatchExtSoftsimReq)) return false;
    // This compares raw bytes, so two messages holding the same fields in a different wire order
    // are unequal, because the fields are never parsed.
    return unknownFields().equals(((DispatchExtSoftsimReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "DispatchExtSoftsimReq{}";
  }

  private static final class ProtoAdapter_DispatchExtSoftsimReq extends ProtoAdapter<DispatchExtSoftsimReq> {
    ProtoAdapter_DispatchExtSoftsimReq() {
      super(FieldEncoding.LENGTH_DELIMITED, DispatchExtSoftsimReq.class);
    }

    @Override
    public int encodedSize(DispatchExtSoftsimReq value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DispatchExtSoftsimReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DispatchExtSoftsimReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the limit that beginMessage set, so the loop stops at this message's
      // end even when it sits inside a larger buffer.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The raw adapter consumes exactly the field's value, whether varint, fixed32, fixed64 or
        // length-delimited bytes, so the next tag is read from the right offset.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DispatchExtSoftsimReq redact(DispatchExtSoftsimReq value) {
      Builder builder = value.newBuilder();
      // With no declared fields, clearing the unknown fields leaves nothing, so a redacted copy
      // encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DispatchExtSoftsimReq, Builder> {
    public Builder() {
    }

    @Override
    public DispatchExtSoftsimReq build() {
      return new DispatchExtSoftsimReq(super.buildUnknownFields());
    }
  }
}
