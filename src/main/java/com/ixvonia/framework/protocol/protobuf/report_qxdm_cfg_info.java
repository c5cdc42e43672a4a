/*
 * Handles a message whose content is kept only as raw protobuf bytes. decode stores each tag it
 * reads as an unknown field with its wire type, and encode writes those bytes back unchanged.
 * encodedSize, equals and hashCode all work from that single ByteString. The Builder gathers
 * fields during decode, and build() wraps them in the message.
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
 * Carried by AssReq (tag 22). No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an unknown
 * field with its wire encoding and written back unchanged on encode.
 */
public final class report_qxdm_cfg_info extends Message<report_qxdm_cfg_info, report_qxdm_cfg_info.Builder> {
  /**
   * Adapter passed to super by both constructors and used wherever this message is embedded in a
   * parent.
   */
  public static final ProtoAdapter<report_qxdm_cfg_info> ADAPTER = new ProtoAdapter_report_qxdm_cfg_info();

  private static final long serialVersionUID = 0L;

  public report_qxdm_cfg_info() {
    this(ByteString.EMPTY);
  }

  public report_qxdm_cfg_info(ByteString unknownFields) {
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
    if (!(other instanceof report_qxdm_cfg_info)) return false;
    // Equality depends only on the stored bytes, so the same fields in another order make the
    // instances unequal.
    return unknownFields().equals(((report_qxdm_cfg_info) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Constant text, since there are no declared fields to print.
    return "report_qxdm_cfg_info{}";
  }

  private static final class ProtoAdapter_report_qxdm_cfg_info extends ProtoAdapter<report_qxdm_cfg_info> {
    ProtoAdapter_report_qxdm_cfg_info() {
      super(FieldEncoding.LENGTH_DELIMITED, report_qxdm_cfg_info.class);
    }

    @Override
    public int encodedSize(report_qxdm_cfg_info value) {
      // Byte length of the stored content, identical to what encode emits.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, report_qxdm_cfg_info value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public report_qxdm_cfg_info decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The current tag's wire type picks a raw adapter that consumes exactly one value, so each
        // loop pass starts at a field key and the loop stops when nextTag returns -1.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public report_qxdm_cfg_info redact(report_qxdm_cfg_info value) {
      // Clearing the unknown fields leaves the message empty, so its redacted copy encodes to zero
      // bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<report_qxdm_cfg_info, Builder> {
    public Builder() {
    }

    @Override
    public report_qxdm_cfg_info build() {
      return new report_qxdm_cfg_info(super.buildUnknownFields());
    }
  }
}
