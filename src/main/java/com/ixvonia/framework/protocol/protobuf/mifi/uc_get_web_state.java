/*
 * Carries an optional string, cmd, at tag 1 as an immutable protobuf message on the Wire runtime.
 * Encoding and decoding go through the nested adapter, and decode fills a Builder before building
 * the message. Fields outside tag 1 are carried along as unknown bytes, so a decode followed by an
 * encode writes them again after cmd.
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

public final class uc_get_web_state extends Message<uc_get_web_state, uc_get_web_state.Builder> {
  public static final ProtoAdapter<uc_get_web_state> ADAPTER = new ProtoAdapter_uc_get_web_state();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CMD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cmd;

  public uc_get_web_state(String cmd) {
    this(cmd, ByteString.EMPTY);
  }

  public uc_get_web_state(String cmd, ByteString unknownFields) {
    // unknownFields is held by Message and returned by unknownFields(); ByteString.EMPTY from the
    // shorter constructor means none.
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
    if (!(other instanceof uc_get_web_state)) return false;
    uc_get_web_state o = (uc_get_web_state) other;
    // Unknown bytes are compared before cmd, so messages differing only in unrecognized data are
    // unequal.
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
    // Without a cmd this yields uc_get_web_state{}, because replace on an empty builder just
    // inserts the prefix.
    return builder.replace(0, 2, "uc_get_web_state{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<uc_get_web_state, Builder> {
    public String cmd;

    public Builder() {
    }

    public Builder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    @Override
    public uc_get_web_state build() {
      // buildUnknownFields turns whatever addUnknownField or addUnknownFields collected into the
      // byte form stored on the message.
      return new uc_get_web_state(cmd, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_uc_get_web_state extends ProtoAdapter<uc_get_web_state> {
    ProtoAdapter_uc_get_web_state() {
      super(FieldEncoding.LENGTH_DELIMITED, uc_get_web_state.class);
    }

    @Override
    public int encodedSize(uc_get_web_state value) {
      return (value.cmd != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cmd) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, uc_get_web_state value) throws IOException {
      // Skipping a null cmd leaves the field absent on the wire, while an empty string is still
      // written as a key byte plus a zero length, two bytes in all.
      if (value.cmd != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cmd);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public uc_get_web_state decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads keys until nextTag signals the end of this message with -1; an empty input yields a
      // message with cmd null and no unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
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
    public uc_get_web_state redact(uc_get_web_state value) {
      // newBuilder carries cmd and the unknown fields over, and the next line discards only the
      // latter.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
