/*
 * Passes a message body through as raw, tagged field bytes. Reading goes from ADAPTER.decode, one
 * field at a time, into a Builder, and then into the constructor. Writing copies the stored bytes
 * back out unchanged. All behaviour rests on that one byte string, because the class keeps no
 * other state.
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
 * Carried by AssReq. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class Performance_log_report extends Message<Performance_log_report, Performance_log_report.Builder> {
  /**
   * The constructors pass this adapter to Message, which connects each instance to the encode and
   * size logic below.
   */
  public static final ProtoAdapter<Performance_log_report> ADAPTER = new ProtoAdapter_Performance_log_report();

  private static final long serialVersionUID = 0L;

  public Performance_log_report() {
    this(ByteString.EMPTY);
  }

  public Performance_log_report(ByteString unknownFields) {
    // The bytes become the message's only content. equals, hashCode and encode all read them.
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The copied bytes let a caller append extra fields to a fresh builder while this instance
    // stays unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Performance_log_report)) return false;
    return unknownFields().equals(((Performance_log_report) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Hashes only the stored bytes, which agrees with equals, since that compares the same bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Performance_log_report{}";
  }

  private static final class ProtoAdapter_Performance_log_report extends ProtoAdapter<Performance_log_report> {
    ProtoAdapter_Performance_log_report() {
      super(FieldEncoding.LENGTH_DELIMITED, Performance_log_report.class);
    }

    @Override
    public int encodedSize(Performance_log_report value) {
      // For example, varint field 1 holding 300 is stored as 0x08 0xAC 0x02, which gives 3.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Performance_log_report value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Performance_log_report decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage below. The reader uses the token to confirm the whole body was
      // consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Whatever the wire type, the value is read and then re-encoded under the same tag, so no
        // field is lost.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Performance_log_report redact(Performance_log_report value) {
      Builder builder = value.newBuilder();
      // Removes every stored field, so the result equals new Performance_log_report().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Performance_log_report, Builder> {
    public Builder() {
    }

    @Override
    public Performance_log_report build() {
      return new Performance_log_report(super.buildUnknownFields());
    }
  }
}
