/*
 * Defines a Wire protobuf message with no declared fields, used as a nested value inside another
 * message. ADAPTER stores each decoded tag as unknown-field bytes and writes them back on encode.
 * All other behaviour (equality, hashing, redaction) is defined over that single byte string.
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
 * Carried by BtsimFlowReq. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class BtsimFlowSizeByRat extends Message<BtsimFlowSizeByRat, BtsimFlowSizeByRat.Builder> {
  /**
   * LENGTH_DELIMITED lets the enclosing message write this one as a length-prefixed nested field.
   */
  public static final ProtoAdapter<BtsimFlowSizeByRat> ADAPTER = new ProtoAdapter_BtsimFlowSizeByRat();

  private static final long serialVersionUID = 0L;

  /**
   * An empty message, whose encoding is 0 bytes.
   */
  public BtsimFlowSizeByRat() {
    this(ByteString.EMPTY);
  }

  public BtsimFlowSizeByRat(ByteString unknownFields) {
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
    if (!(other instanceof BtsimFlowSizeByRat)) return false;
    return unknownFields().equals(((BtsimFlowSizeByRat) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The output is constant and shows none of the carried bytes.
    return "BtsimFlowSizeByRat{}";
  }

  private static final class ProtoAdapter_BtsimFlowSizeByRat extends ProtoAdapter<BtsimFlowSizeByRat> {
    ProtoAdapter_BtsimFlowSizeByRat() {
      super(FieldEncoding.LENGTH_DELIMITED, BtsimFlowSizeByRat.class);
    }

    @Override
    public int encodedSize(BtsimFlowSizeByRat value) {
      // The size equals the held byte count, for example 8 bytes stored gives 8.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BtsimFlowSizeByRat value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BtsimFlowSizeByRat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // No tag is recognised. Each is kept raw with its wire type until nextTag returns -1 at the
      // end of the nested bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BtsimFlowSizeByRat redact(BtsimFlowSizeByRat value) {
      // Since everything is unknown fields, redaction gives an empty instance equal to new
      // BtsimFlowSizeByRat().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BtsimFlowSizeByRat, Builder> {
    public Builder() {
    }

    @Override
    public BtsimFlowSizeByRat build() {
      return new BtsimFlowSizeByRat(super.buildUnknownFields());
    }
  }
}
