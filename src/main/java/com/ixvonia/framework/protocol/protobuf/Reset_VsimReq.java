package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks to reset the virtual SIM, carried by AssReq (tag 13).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class Reset_VsimReq extends Message<Reset_VsimReq, Reset_VsimReq.Builder> {
  public static final ProtoAdapter<Reset_VsimReq> ADAPTER = new ProtoAdapter_Reset_VsimReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_IMSI = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long imsi;

  public static final Integer DEFAULT_RESETCAUSE = 0;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer resetCause;

  public Reset_VsimReq(Long imsi, Integer resetCause) {
    this(imsi, resetCause, ByteString.EMPTY);
  }

  public Reset_VsimReq(Long imsi, Integer resetCause, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imsi = imsi;
    this.resetCause = resetCause;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imsi = imsi;
    builder.resetCause = resetCause;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Reset_VsimReq)) return false;
    Reset_VsimReq o = (Reset_VsimReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(resetCause, o.resetCause);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (resetCause != null ? resetCause.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (resetCause != null) builder.append(", resetCause=").append(resetCause);
    return builder.replace(0, 2, "Reset_VsimReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Reset_VsimReq, Builder> {
    public Long imsi;

    public Integer resetCause;

    public Builder() {
    }

    public Builder imsi(Long imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder resetCause(Integer resetCause) {
      this.resetCause = resetCause;
      return this;
    }

    @Override
    public Reset_VsimReq build() {
      if (imsi == null) {
        throw Internal.missingRequiredFields(imsi, "imsi");
      }
      return new Reset_VsimReq(imsi, resetCause, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Reset_VsimReq extends ProtoAdapter<Reset_VsimReq> {
    ProtoAdapter_Reset_VsimReq() {
      super(FieldEncoding.LENGTH_DELIMITED, Reset_VsimReq.class);
    }

    @Override
    public int encodedSize(Reset_VsimReq value) {
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.imsi)
          + (value.resetCause != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.resetCause) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Reset_VsimReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.imsi);
      if (value.resetCause != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.resetCause);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Reset_VsimReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resetCause(ProtoAdapter.UINT32.decode(reader)); break;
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
    public Reset_VsimReq redact(Reset_VsimReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
