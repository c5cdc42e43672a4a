/*
 * Wire message with no typed fields whose content is a single byte string of tagged values.
 * Decoding walks each tag and stores it through the Builder, and encoding and size use the stored
 * bytes directly, so a decoded message re-encodes with every field it was read with.
 */
package com.ixvonia.framework.protocol.protobuf.preflog;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Carried by Ter_perf_log. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class Upload_log_compress_pack extends Message<Upload_log_compress_pack, Upload_log_compress_pack.Builder> {
  public static final ProtoAdapter<Upload_log_compress_pack> ADAPTER = new ProtoAdapter_Upload_log_compress_pack();

  private static final long serialVersionUID = 0L;

  /**
   * Empty instance; its body encodes to zero bytes.
   */
  public Upload_log_compress_pack() {
    this(ByteString.EMPTY);
  }

  public Upload_log_compress_pack(ByteString unknownFields) {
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
    if (!(other instanceof Upload_log_compress_pack)) return false;
    // Two instances match only when their stored bytes are identical, including the order of the
    // fields.
    return unknownFields().equals(((Upload_log_compress_pack) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Upload_log_compress_pack{}";
  }

  private static final class ProtoAdapter_Upload_log_compress_pack extends ProtoAdapter<Upload_log_compress_pack> {
    ProtoAdapter_Upload_log_compress_pack() {
      // Declaring LENGTH_DELIMITED makes parents frame this message with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, Upload_log_compress_pack.class);
    }

    @Override
    public int encodedSize(Upload_log_compress_pack value) {
      // A parent writes this number as the length prefix before encode runs, so it must stay equal
      // to the bytes encode writes: 12 stored bytes give 12.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Upload_log_compress_pack value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Upload_log_compress_pack decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a tag that appears twice is stored twice, in order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Needed after the loop to give the reader back the parent's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Upload_log_compress_pack redact(Upload_log_compress_pack value) {
      Builder builder = value.newBuilder();
      // Clears all content, since nothing is kept outside the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Upload_log_compress_pack, Builder> {
    public Builder() {
    }

    @Override
    public Upload_log_compress_pack build() {
      return new Upload_log_compress_pack(super.buildUnknownFields());
    }
  }
}
