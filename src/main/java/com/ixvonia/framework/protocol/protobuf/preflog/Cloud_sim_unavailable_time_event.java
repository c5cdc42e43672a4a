/*
 * Holds an event only as its raw tagged field bytes. decode walks the fields and appends each to
 * the builder's unknown-field store, build packs that store into an immutable instance, and encode
 * and encodedSize both use those bytes. Nothing is parsed into values, so equality, hash, size and
 * redaction all act on the bytes as a whole.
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
 * Carried by Log_compress_pack, Ter_perf_log. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class Cloud_sim_unavailable_time_event extends Message<Cloud_sim_unavailable_time_event, Cloud_sim_unavailable_time_event.Builder> {
  public static final ProtoAdapter<Cloud_sim_unavailable_time_event> ADAPTER = new ProtoAdapter_Cloud_sim_unavailable_time_event();

  private static final long serialVersionUID = 0L;

  /**
   * An instance with no stored fields; it encodes to zero bytes.
   */
  public Cloud_sim_unavailable_time_event() {
    this(ByteString.EMPTY);
  }

  public Cloud_sim_unavailable_time_event(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The stored bytes are copied into the new builder, so building it straight away gives an
    // equal instance.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Cloud_sim_unavailable_time_event)) return false;
    return unknownFields().equals(((Cloud_sim_unavailable_time_event) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Cloud_sim_unavailable_time_event{}";
  }

  private static final class ProtoAdapter_Cloud_sim_unavailable_time_event extends ProtoAdapter<Cloud_sim_unavailable_time_event> {
    ProtoAdapter_Cloud_sim_unavailable_time_event() {
      super(FieldEncoding.LENGTH_DELIMITED, Cloud_sim_unavailable_time_event.class);
    }

    @Override
    public int encodedSize(Cloud_sim_unavailable_time_event value) {
      // Only the field bytes are counted, and the enclosing writer adds the length prefix.
      // Example: a single varint field with tag 2 and value 1 is stored as 10 01, so the size is
      // 2.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Cloud_sim_unavailable_time_event value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Cloud_sim_unavailable_time_event decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1 at the bounds set by beginMessage. Every value is
      // taken in its raw wire form and never converted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // This pairs with beginMessage's token and returns the reader to the outer message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Cloud_sim_unavailable_time_event redact(Cloud_sim_unavailable_time_event value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Cloud_sim_unavailable_time_event, Builder> {
    public Builder() {
    }

    @Override
    public Cloud_sim_unavailable_time_event build() {
      return new Cloud_sim_unavailable_time_event(super.buildUnknownFields());
    }
  }
}
