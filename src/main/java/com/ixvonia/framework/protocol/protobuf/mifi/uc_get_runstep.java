/*
 * Defines a Wire protobuf message holding one optional string, cmd, at tag 1. The immutable
 * message, its Builder and its private adapter work as a unit: decode reads tags into a Builder
 * and builds, encode writes cmd when present and then any unknown-field bytes kept from an earlier
 * decode, and encodedSize mirrors encode.
 */
package com.ixvonia.framework.protocol.protobuf.mifi;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class uc_get_runstep extends Message<uc_get_runstep, uc_get_runstep.Builder> {
  public static final ProtoAdapter<uc_get_runstep> ADAPTER = new ProtoAdapter_uc_get_runstep();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CMD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cmd;

  /**
   * Convenience constructor with no unknown fields; passing null for cmd makes the field absent.
   */
  public uc_get_runstep(String cmd) {
    this(cmd, ByteString.EMPTY);
  }

  public uc_get_runstep(String cmd, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cmd = cmd;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cmd = cmd;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof uc_get_runstep)) return false;
    uc_get_runstep o = (uc_get_runstep) other;
    // Unknown fields take part in equality, so two messages with the same cmd but different
    // retained bytes are not equal; Internal.equals compares cmd allowing null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cmd != null) builder.append(", cmd=").append(cmd);
    return builder.replace(0, 2, "uc_get_runstep{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<uc_get_runstep, Builder> {
    public String cmd;

    public Builder() {
    }

    public Builder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    @Override
    public uc_get_runstep build() {
      return new uc_get_runstep(cmd, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_uc_get_runstep extends ProtoAdapter<uc_get_runstep> {
    ProtoAdapter_uc_get_runstep() {
      super(FieldEncoding.LENGTH_DELIMITED, uc_get_runstep.class);
    }

    @Override
    public int encodedSize(uc_get_runstep value) {
      // A present string costs one key byte, a varint length and its UTF-8 bytes, so cmd "ab"
      // gives 1 + 1 + 2 = 4; an empty string still costs 2 because it is non-null.
      return (value.cmd != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cmd) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, uc_get_runstep value) throws IOException {
      if (value.cmd != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cmd);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public uc_get_runstep decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs at the end to close this message's
      // bounds; nextTag returns -1 once those bounds are exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 are read raw using the encoding peeked from the key and stored on
          // the builder, so unrecognized data survives a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public uc_get_runstep redact(uc_get_runstep value) {
      // Keeps cmd, since no field here is marked for redaction, and drops every retained unknown
      // field.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
