/*
 * Passes a protobuf message through as opaque bytes. The adapter reads each field into the
 * builder's unknown-field store, build() seals that store into the message, and encode emits it
 * unchanged. Size, equality and hash all derive from it, and because the class declares no fields,
 * redact produces an empty message.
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
public final class S2cSwitchCardResult extends Message<S2cSwitchCardResult, S2cSwitchCardResult.Builder> {
  public static final ProtoAdapter<S2cSwitchCardResult> ADAPTER = new ProtoAdapter_S2cSwitchCardResult();

  private static final long serialVersionUID = 0L;

  public S2cSwitchCardResult() {
    // Starts from no bytes at all, so the result encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public S2cSwitchCardResult(ByteString unknownFields) {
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
    if (!(other instanceof S2cSwitchCardResult)) return false;
    // Bytes are compared as they stand, so field order matters to equality.
    return unknownFields().equals(((S2cSwitchCardResult) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Shows no contents, however many fields are held.
    return "S2cSwitchCardResult{}";
  }

  private static final class ProtoAdapter_S2cSwitchCardResult extends ProtoAdapter<S2cSwitchCardResult> {
    ProtoAdapter_S2cSwitchCardResult() {
      super(FieldEncoding.LENGTH_DELIMITED, S2cSwitchCardResult.class);
    }

    @Override
    public int encodedSize(S2cSwitchCardResult value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, S2cSwitchCardResult value) throws IOException {
      // Emits exactly the bytes counted by encodedSize, so a length prefix written by an enclosing
      // message stays correct.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public S2cSwitchCardResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Each field value comes back in the type of its wire encoding, such as a Long for a
        // varint, and is stored under its original tag.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public S2cSwitchCardResult redact(S2cSwitchCardResult value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<S2cSwitchCardResult, Builder> {
    public Builder() {
    }

    @Override
    public S2cSwitchCardResult build() {
      // No required field exists, so this build never throws for a missing value.
      return new S2cSwitchCardResult(super.buildUnknownFields());
    }
  }
}
