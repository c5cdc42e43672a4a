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
 * A softsim imsi with a reason.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class softsimError extends Message<softsimError, softsimError.Builder> {
  public static final ProtoAdapter<softsimError> ADAPTER = new ProtoAdapter_softsimError();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_IMSI = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long imsi;

  public static final Integer DEFAULT_REASON = 0;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer reason;

  public softsimError(Long imsi, Integer reason) {
    this(imsi, reason, ByteString.EMPTY);
  }

  public softsimError(Long imsi, Integer reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imsi = imsi;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imsi = imsi;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof softsimError)) return false;
    softsimError o = (softsimError) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (reason != null) builder.append(", reason=").append(reason);
    return builder.replace(0, 2, "softsimError{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<softsimError, Builder> {
    public Long imsi;

    public Integer reason;

    public Builder() {
    }

    public Builder imsi(Long imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder reason(Integer reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public softsimError build() {
      return new softsimError(imsi, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_softsimError extends ProtoAdapter<softsimError> {
    ProtoAdapter_softsimError() {
      super(FieldEncoding.LENGTH_DELIMITED, softsimError.class);
    }

    @Override
    public int encodedSize(softsimError value) {
      return (value.imsi != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.imsi) : 0)
          + (value.reason != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, softsimError value) throws IOException {
      if (value.imsi != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.imsi);
      if (value.reason != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public softsimError decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.UINT32.decode(reader)); break;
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
    public softsimError redact(softsimError value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
