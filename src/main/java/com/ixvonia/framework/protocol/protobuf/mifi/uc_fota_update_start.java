/*
 * Defines an immutable Wire protobuf message with one optional boolean, isStart, at tag 1.
 * Messages are made through the constructors or the Builder, and the private adapter converts them
 * to bytes and back. Decoding fills a Builder field by field and then builds. Fields with tags
 * other than 1 are kept as unknown-field bytes, and encoding writes them back after the known
 * field.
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

public final class uc_fota_update_start extends Message<uc_fota_update_start, uc_fota_update_start.Builder> {
  public static final ProtoAdapter<uc_fota_update_start> ADAPTER = new ProtoAdapter_uc_fota_update_start();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_ISSTART = false;

  /**
   * Null means the field was never set; encodedSize and encode both skip it, so no bytes for tag 1
   * are written in that case.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isStart;

  public uc_fota_update_start(Boolean isStart) {
    this(isStart, ByteString.EMPTY);
  }

  public uc_fota_update_start(Boolean isStart, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isStart = isStart;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isStart = isStart;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof uc_fota_update_start)) return false;
    uc_fota_update_start o = (uc_fota_update_start) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(isStart, o.isStart);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose computed hash happens to be 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isStart != null ? isStart.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isStart != null) builder.append(", isStart=").append(isStart);
    // Each present field is appended with a leading comma and space, and replacing the first two
    // characters swaps that prefix for the class name and brace, so true gives
    // uc_fota_update_start{isStart=true}; with no field set the replace only inserts the prefix,
    // giving uc_fota_update_start{}.
    return builder.replace(0, 2, "uc_fota_update_start{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<uc_fota_update_start, Builder> {
    public Boolean isStart;

    public Builder() {
    }

    public Builder isStart(Boolean isStart) {
      this.isStart = isStart;
      return this;
    }

    @Override
    public uc_fota_update_start build() {
      return new uc_fota_update_start(isStart, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_uc_fota_update_start extends ProtoAdapter<uc_fota_update_start> {
    ProtoAdapter_uc_fota_update_start() {
      super(FieldEncoding.LENGTH_DELIMITED, uc_fota_update_start.class);
    }

    @Override
    public int encodedSize(uc_fota_update_start value) {
      // Must agree byte for byte with encode: a present value costs one key byte plus one value
      // byte, so true or false gives 2, and any retained unknown bytes are added on top.
      return (value.isStart != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isStart) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, uc_fota_update_start value) throws IOException {
      if (value.isStart != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isStart);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public uc_fota_update_start decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.isStart(ProtoAdapter.BOOL.decode(reader)); break;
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
    public uc_fota_update_start redact(uc_fota_update_start value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
