/*
 * Wraps one length-delimited protobuf message as opaque bytes. decode copies each tagged field
 * into the builder's byte buffer, build seals that buffer into an immutable instance, and encode
 * writes the same bytes back. Equality, hashing and size all work on those bytes alone, and redact
 * yields an empty instance.
 */
package com.ixvonia.framework.protocol.protobuf.mifi;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Carried by uc_glome_account_info (repeated package_, tag 5). No code in the app reads or sets a
 * field of this message, so none is declared here (their tags are not known from the code): every
 * field decoded is kept as an unknown field with its wire encoding and written back unchanged on
 * encode.
 */
public final class uc_glome_account extends Message<uc_glome_account, uc_glome_account.Builder> {
  /**
   * This is declared first, so it is set before any instance is built; Message keeps it and uses
   * it when the instance is encoded.
   */
  public static final ProtoAdapter<uc_glome_account> ADAPTER = new ProtoAdapter_uc_glome_account();

  private static final long serialVersionUID = 0L;

  public uc_glome_account() {
    this(ByteString.EMPTY);
  }

  public uc_glome_account(ByteString unknownFields) {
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
    if (!(other instanceof uc_glome_account)) return false;
    // The raw bytes are compared, so two messages holding the same fields in a different order are
    // not equal.
    return unknownFields().equals(((uc_glome_account) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "uc_glome_account{}";
  }

  private static final class ProtoAdapter_uc_glome_account extends ProtoAdapter<uc_glome_account> {
    ProtoAdapter_uc_glome_account() {
      super(FieldEncoding.LENGTH_DELIMITED, uc_glome_account.class);
    }

    @Override
    public int encodedSize(uc_glome_account value) {
      // Only the field bytes are counted, because the length prefix is added by whoever writes
      // this message as a field. Example: one varint field with tag 1 and value 150 is stored as
      // 08 96 01, so the size is 3.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, uc_glome_account value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public uc_glome_account decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the bounds set by beginMessage. Each value is read in its raw wire
      // form, so it can be stored without knowing what it means.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public uc_glome_account redact(uc_glome_account value) {
      Builder builder = value.newBuilder();
      // Every stored field is dropped, so the result encodes to zero bytes and equals new
      // uc_glome_account().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<uc_glome_account, Builder> {
    public Builder() {
    }

    @Override
    public uc_glome_account build() {
      return new uc_glome_account(super.buildUnknownFields());
    }
  }
}
