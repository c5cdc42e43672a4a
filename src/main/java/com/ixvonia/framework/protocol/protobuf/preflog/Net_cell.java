package com.ixvonia.framework.protocol.protobuf.preflog;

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
 * A serving cell.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class Net_cell extends Message<Net_cell, Net_cell.Builder> {
  public static final ProtoAdapter<Net_cell> ADAPTER = new ProtoAdapter_Net_cell();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CELLID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer cellid;

  public static final Integer DEFAULT_LACID = 0;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer lacid;

  public Net_cell(Integer cellid, Integer lacid) {
    this(cellid, lacid, ByteString.EMPTY);
  }

  public Net_cell(Integer cellid, Integer lacid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cellid = cellid;
    this.lacid = lacid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cellid = cellid;
    builder.lacid = lacid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Net_cell)) return false;
    Net_cell o = (Net_cell) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cellid, o.cellid)
        && Internal.equals(lacid, o.lacid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cellid != null ? cellid.hashCode() : 0);
      result = result * 37 + (lacid != null ? lacid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cellid != null) builder.append(", cellid=").append(cellid);
    if (lacid != null) builder.append(", lacid=").append(lacid);
    return builder.replace(0, 2, "Net_cell{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Net_cell, Builder> {
    public Integer cellid;

    public Integer lacid;

    public Builder() {
    }

    public Builder cellid(Integer cellid) {
      this.cellid = cellid;
      return this;
    }

    public Builder lacid(Integer lacid) {
      this.lacid = lacid;
      return this;
    }

    @Override
    public Net_cell build() {
      return new Net_cell(cellid, lacid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Net_cell extends ProtoAdapter<Net_cell> {
    ProtoAdapter_Net_cell() {
      super(FieldEncoding.LENGTH_DELIMITED, Net_cell.class);
    }

    @Override
    public int encodedSize(Net_cell value) {
      return (value.cellid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.cellid) : 0)
          + (value.lacid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.lacid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Net_cell value) throws IOException {
      if (value.cellid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.cellid);
      if (value.lacid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.lacid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Net_cell decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cellid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.lacid(ProtoAdapter.UINT32.decode(reader)); break;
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
    public Net_cell redact(Net_cell value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
