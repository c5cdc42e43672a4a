/*
 * Wire message with no typed fields that carries its content as raw tagged values. Decoding goes
 * field by field through the Builder into one byte string, and encoding, size, equals and hashCode
 * then all rest on that string.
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
public final class Vsim_InterHO extends Message<Vsim_InterHO, Vsim_InterHO.Builder> {
  /**
   * Shared adapter bound to every instance through the constructor and used by parents for nested
   * fields of this type.
   */
  public static final ProtoAdapter<Vsim_InterHO> ADAPTER = new ProtoAdapter_Vsim_InterHO();

  private static final long serialVersionUID = 0L;

  public Vsim_InterHO() {
    this(ByteString.EMPTY);
  }

  public Vsim_InterHO(ByteString unknownFields) {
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
    if (!(other instanceof Vsim_InterHO)) return false;
    // Compares the stored bytes, so the same fields in another order differ.
    return unknownFields().equals(((Vsim_InterHO) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Follows equals by hashing the same bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Vsim_InterHO{}";
  }

  private static final class ProtoAdapter_Vsim_InterHO extends ProtoAdapter<Vsim_InterHO> {
    ProtoAdapter_Vsim_InterHO() {
      super(FieldEncoding.LENGTH_DELIMITED, Vsim_InterHO.class);
    }

    @Override
    public int encodedSize(Vsim_InterHO value) {
      // The parent writes this as the length prefix before encode, so it must equal the bytes
      // written: 3 stored bytes give 3.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Vsim_InterHO value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Vsim_InterHO decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // -1 marks the end of this message; with an empty body the loop never runs.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Pairs with beginMessage; without it the reader stays inside this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Vsim_InterHO redact(Vsim_InterHO value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields removes all content.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Vsim_InterHO, Builder> {
    public Builder() {
    }

    @Override
    public Vsim_InterHO build() {
      return new Vsim_InterHO(super.buildUnknownFields());
    }
  }
}
