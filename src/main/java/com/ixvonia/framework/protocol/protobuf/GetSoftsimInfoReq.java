package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Asks for the softsims with the given imsis, carried by AssReq (tag 44).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * imsi is repeated (read with isNotEmpty()); uint64 as the other softsim imsis.
 */
public final class GetSoftsimInfoReq extends Message<GetSoftsimInfoReq, GetSoftsimInfoReq.Builder> {
  public static final ProtoAdapter<GetSoftsimInfoReq> ADAPTER = new ProtoAdapter_GetSoftsimInfoReq();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> imsi;

  public GetSoftsimInfoReq(List<Long> imsi) {
    this(imsi, ByteString.EMPTY);
  }

  public GetSoftsimInfoReq(List<Long> imsi, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imsi = Internal.immutableCopyOf("imsi", imsi);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imsi = Internal.copyOf("imsi", imsi);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSoftsimInfoReq)) return false;
    GetSoftsimInfoReq o = (GetSoftsimInfoReq) other;
    return unknownFields().equals(o.unknownFields())
        && imsi.equals(o.imsi);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + imsi.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!imsi.isEmpty()) builder.append(", imsi=").append(imsi);
    return builder.replace(0, 2, "GetSoftsimInfoReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSoftsimInfoReq, Builder> {
    public List<Long> imsi;

    public Builder() {
      imsi = Internal.newMutableList();
    }

    public Builder imsi(List<Long> imsi) {
      Internal.checkElementsNotNull(imsi);
      this.imsi = imsi;
      return this;
    }

    @Override
    public GetSoftsimInfoReq build() {
      return new GetSoftsimInfoReq(imsi, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetSoftsimInfoReq extends ProtoAdapter<GetSoftsimInfoReq> {
    ProtoAdapter_GetSoftsimInfoReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSoftsimInfoReq.class);
    }

    @Override
    public int encodedSize(GetSoftsimInfoReq value) {
      return ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.imsi)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSoftsimInfoReq value) throws IOException {
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.imsi);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSoftsimInfoReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi.add(ProtoAdapter.UINT64.decode(reader)); break;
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
    public GetSoftsimInfoReq redact(GetSoftsimInfoReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
