/*
 * Wraps opaque protobuf bytes in an immutable Wire message whose whole content is its
 * unknown-field buffer. ADAPTER.decode collects each tagged field into a Builder, build wraps that
 * buffer, and encode writes it back as stored. Equality, hashing and size all depend on those
 * bytes alone.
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
public final class Freq34GAuthCfgReq extends Message<Freq34GAuthCfgReq, Freq34GAuthCfgReq.Builder> {
  public static final ProtoAdapter<Freq34GAuthCfgReq> ADAPTER = new ProtoAdapter_Freq34GAuthCfgReq();

  private static final long serialVersionUID = 0L;

  /**
   * An empty message, whose encoded content is zero bytes.
   */
  public Freq34GAuthCfgReq() {
    this(ByteString.EMPTY);
  }

  public Freq34GAuthCfgReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the raw unknown bytes, so the same fields written in a different order give unequal
   * messages.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Freq34GAuthCfgReq)) return false;
    return unknownFields().equals(((Freq34GAuthCfgReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  /**
   * Always prints empty braces, whatever bytes the message carries.
   */
  @Override
  public String toString() {
    return "Freq34GAuthCfgReq{}";
  }

  private static final class ProtoAdapter_Freq34GAuthCfgReq extends ProtoAdapter<Freq34GAuthCfgReq> {
    ProtoAdapter_Freq34GAuthCfgReq() {
      super(FieldEncoding.LENGTH_DELIMITED, Freq34GAuthCfgReq.class);
    }

    /**
     * The content length is the stored byte count. A nested instance gets a length prefix of
     * exactly this size.
     */
    @Override
    public int encodedSize(Freq34GAuthCfgReq value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Freq34GAuthCfgReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Freq34GAuthCfgReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The wire type is peeked first so the matching raw adapter consumes exactly one value: a
        // varint, a fixed 32- or 64-bit word, or a length-delimited byte string.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Every field is unknown, so redacting leaves an empty message.
     */
    @Override
    public Freq34GAuthCfgReq redact(Freq34GAuthCfgReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Freq34GAuthCfgReq, Builder> {
    public Builder() {
    }

    @Override
    public Freq34GAuthCfgReq build() {
      return new Freq34GAuthCfgReq(super.buildUnknownFields());
    }
  }
}
