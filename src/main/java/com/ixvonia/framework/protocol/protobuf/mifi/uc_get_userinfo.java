/*
 * Holds one optional string, cmd, at protobuf tag 1 in an immutable Wire message. A Builder
 * collects the value and any unknown fields before build creates the message. The adapter's decode
 * works the other way, filling a Builder tag by tag. Encoded size, encoding and equality all
 * include the unknown-field bytes.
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

public final class uc_get_userinfo extends Message<uc_get_userinfo, uc_get_userinfo.Builder> {
  public static final ProtoAdapter<uc_get_userinfo> ADAPTER = new ProtoAdapter_uc_get_userinfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CMD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cmd;

  /**
   * Builds a message with no unknown fields; a null cmd is stored as is and later skipped by
   * encode.
   */
  public uc_get_userinfo(String cmd) {
    this(cmd, ByteString.EMPTY);
  }

  public uc_get_userinfo(String cmd, ByteString unknownFields) {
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
    if (!(other instanceof uc_get_userinfo)) return false;
    uc_get_userinfo o = (uc_get_userinfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd);
  }

  @Override
  public int hashCode() {
    // Reads the hash cached on the message; it is recomputed and stored only while that cache is
    // 0.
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
    // A cmd of "x" gives uc_get_userinfo{cmd=x}; the value is appended as is, without quotes or
    // escaping.
    return builder.replace(0, 2, "uc_get_userinfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<uc_get_userinfo, Builder> {
    public String cmd;

    public Builder() {
    }

    public Builder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    @Override
    public uc_get_userinfo build() {
      return new uc_get_userinfo(cmd, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_uc_get_userinfo extends ProtoAdapter<uc_get_userinfo> {
    ProtoAdapter_uc_get_userinfo() {
      super(FieldEncoding.LENGTH_DELIMITED, uc_get_userinfo.class);
    }

    @Override
    public int encodedSize(uc_get_userinfo value) {
      // A 200-character ASCII cmd needs a two-byte length varint, so its field costs 1 + 2 + 200 =
      // 203 bytes before unknown fields are added.
      return (value.cmd != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cmd) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, uc_get_userinfo value) throws IOException {
      if (value.cmd != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cmd);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public uc_get_userinfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // peekFieldEncoding reports the wire type of the field whose key nextTag just read,
            // which selects the raw adapter able to consume its value without knowing its meaning.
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
    public uc_get_userinfo redact(uc_get_userinfo value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are cleared; cmd passes through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
