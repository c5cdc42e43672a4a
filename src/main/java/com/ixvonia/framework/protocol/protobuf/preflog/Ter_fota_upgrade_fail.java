/*
 * Keeps a nested log message as its encoded field bytes and gives them back unchanged in size and
 * content. decode appends each field to a Builder, and build wraps the buffer in a new instance.
 * encodedSize and encode report and write that buffer, and equals, hashCode and newBuilder read
 * nothing else. redact returns an instance with the buffer emptied.
 */
package com.ixvonia.framework.protocol.protobuf.preflog;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Carried by Log_compress_pack, Ter_perf_log. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class Ter_fota_upgrade_fail extends Message<Ter_fota_upgrade_fail, Ter_fota_upgrade_fail.Builder> {
  public static final ProtoAdapter<Ter_fota_upgrade_fail> ADAPTER = new ProtoAdapter_Ter_fota_upgrade_fail();

  private static final long serialVersionUID = 0L;

  public Ter_fota_upgrade_fail() {
    this(ByteString.EMPTY);
  }

  public Ter_fota_upgrade_fail(ByteString unknownFields) {
    // Stores the given bytes as the message's whole content. encode later writes them out as they
    // are, so they must be valid encoded fields.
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
    if (!(other instanceof Ter_fota_upgrade_fail)) return false;
    // Equal only when the stored byte strings match exactly, so field order matters.
    return unknownFields().equals(((Ter_fota_upgrade_fail) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Ter_fota_upgrade_fail{}";
  }

  private static final class ProtoAdapter_Ter_fota_upgrade_fail extends ProtoAdapter<Ter_fota_upgrade_fail> {
    ProtoAdapter_Ter_fota_upgrade_fail() {
      // Wire type 2 is used so that a parent frames this message with a length, which lets a
      // reader skip it without parsing its fields.
      super(FieldEncoding.LENGTH_DELIMITED, Ter_fota_upgrade_fail.class);
    }

    @Override
    public int encodedSize(Ter_fota_upgrade_fail value) {
      // A varint field with tag 1 and value 300 is 08 AC 02, so a message holding only that field
      // reports 3.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ter_fota_upgrade_fail value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ter_fota_upgrade_fail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        // Re-encodes the value under the original tag and wire type onto the Builder's buffer, so
        // the bytes stored match the bytes read.
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Ter_fota_upgrade_fail redact(Ter_fota_upgrade_fail value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // The redacted result always equals new Ter_fota_upgrade_succ-style empty instances of this
      // type, since no bytes remain.
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Ter_fota_upgrade_fail, Builder> {
    public Builder() {
    }

    @Override
    public Ter_fota_upgrade_fail build() {
      return new Ter_fota_upgrade_fail(super.buildUnknownFields());
    }
  }
}
