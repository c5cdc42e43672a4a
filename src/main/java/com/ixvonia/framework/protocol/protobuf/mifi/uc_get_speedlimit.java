/*
 * Represents an immutable Wire protobuf message with a single optional string, cmd, at tag 1.
 * Values are created through the constructors or the Builder. The private adapter reads and writes
 * the wire form and keeps unrecognized fields as raw bytes. equals, hashCode and encode all take
 * those bytes into account.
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

public final class uc_get_speedlimit extends Message<uc_get_speedlimit, uc_get_speedlimit.Builder> {
  public static final ProtoAdapter<uc_get_speedlimit> ADAPTER = new ProtoAdapter_uc_get_speedlimit();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CMD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cmd;

  public uc_get_speedlimit(String cmd) {
    this(cmd, ByteString.EMPTY);
  }

  public uc_get_speedlimit(String cmd, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cmd = cmd;
  }

  @Override
  public Builder newBuilder() {
    // Copies both cmd and the retained unknown fields, so build on an unmodified builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.cmd = cmd;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof uc_get_speedlimit)) return false;
    uc_get_speedlimit o = (uc_get_speedlimit) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines the unknown-field hash and the cmd hash with the multiplier 37, treating a null
      // cmd as 0.
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cmd != null) builder.append(", cmd=").append(cmd);
    return builder.replace(0, 2, "uc_get_speedlimit{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<uc_get_speedlimit, Builder> {
    public String cmd;

    public Builder() {
    }

    public Builder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    @Override
    public uc_get_speedlimit build() {
      return new uc_get_speedlimit(cmd, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_uc_get_speedlimit extends ProtoAdapter<uc_get_speedlimit> {
    /**
     * LENGTH_DELIMITED tells Wire to write this message with a length prefix when it is nested as
     * a field of another message.
     */
    ProtoAdapter_uc_get_speedlimit() {
      super(FieldEncoding.LENGTH_DELIMITED, uc_get_speedlimit.class);
    }

    @Override
    public int encodedSize(uc_get_speedlimit value) {
      return (value.cmd != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cmd) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, uc_get_speedlimit value) throws IOException {
      // Known field first, then the retained unknown bytes verbatim, so unknown fields follow cmd
      // in the output regardless of where they appeared in the input.
      if (value.cmd != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cmd);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public uc_get_speedlimit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each read replaces cmd, leaving the last value.
          case 1: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage so the reader can continue with any enclosing
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public uc_get_speedlimit redact(uc_get_speedlimit value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
