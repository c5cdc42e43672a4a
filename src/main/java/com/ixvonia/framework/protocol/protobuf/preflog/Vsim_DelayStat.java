/*
 * Wire message with no declared fields whose content passes through as raw tagged values.
 * ProtoAdapter_Vsim_DelayStat reads each field into a Builder and writes the stored byte string
 * back, and equals and hashCode use nothing else.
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
public final class Vsim_DelayStat extends Message<Vsim_DelayStat, Vsim_DelayStat.Builder> {
  /**
   * Every constructor hands this adapter to Message, and parents use it for nested fields of this
   * type.
   */
  public static final ProtoAdapter<Vsim_DelayStat> ADAPTER = new ProtoAdapter_Vsim_DelayStat();

  private static final long serialVersionUID = 0L;

  public Vsim_DelayStat() {
    this(ByteString.EMPTY);
  }

  public Vsim_DelayStat(ByteString unknownFields) {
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
    if (!(other instanceof Vsim_DelayStat)) return false;
    return unknownFields().equals(((Vsim_DelayStat) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Built from the same bytes equals compares, so equal instances share a hash.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Fixed text with no field content.
    return "Vsim_DelayStat{}";
  }

  private static final class ProtoAdapter_Vsim_DelayStat extends ProtoAdapter<Vsim_DelayStat> {
    ProtoAdapter_Vsim_DelayStat() {
      super(FieldEncoding.LENGTH_DELIMITED, Vsim_DelayStat.class);
    }

    @Override
    public int encodedSize(Vsim_DelayStat value) {
      // Size of the stored bytes, which is exactly what encode writes; a parent uses it for the
      // length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Vsim_DelayStat value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Vsim_DelayStat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The raw adapter yields a Long for a varint, an Integer for fixed32 and a ByteString for
        // a length-delimited field.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Without this call the reader would stay bounded to this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Vsim_DelayStat redact(Vsim_DelayStat value) {
      Builder builder = value.newBuilder();
      // Redaction leaves an empty message, as all content is unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Vsim_DelayStat, Builder> {
    public Builder() {
    }

    @Override
    public Vsim_DelayStat build() {
      return new Vsim_DelayStat(super.buildUnknownFields());
    }
  }
}
