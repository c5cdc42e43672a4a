/*
 * Round-trips a protobuf message without interpreting it. Every field that decode meets goes into
 * the builder as a tagged unknown field, the built message holds them as one byte string, and
 * encode copies that string to the writer. equals, hashCode and encodedSize all read that string
 * too, so two instances match only when their bytes match.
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
public final class Rtu_Task_Req_Ack extends Message<Rtu_Task_Req_Ack, Rtu_Task_Req_Ack.Builder> {
  /**
   * Shared by every instance. An enclosing message uses it to size, write and read this one.
   */
  public static final ProtoAdapter<Rtu_Task_Req_Ack> ADAPTER = new ProtoAdapter_Rtu_Task_Req_Ack();

  private static final long serialVersionUID = 0L;

  public Rtu_Task_Req_Ack() {
    this(ByteString.EMPTY);
  }

  public Rtu_Task_Req_Ack(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Without this copy, a builder made from an existing message would build an empty one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Rtu_Task_Req_Ack)) return false;
    return unknownFields().equals(((Rtu_Task_Req_Ack) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Rtu_Task_Req_Ack{}";
  }

  private static final class ProtoAdapter_Rtu_Task_Req_Ack extends ProtoAdapter<Rtu_Task_Req_Ack> {
    ProtoAdapter_Rtu_Task_Req_Ack() {
      super(FieldEncoding.LENGTH_DELIMITED, Rtu_Task_Req_Ack.class);
    }

    @Override
    public int encodedSize(Rtu_Task_Req_Ack value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Rtu_Task_Req_Ack value) throws IOException {
      // Writes exactly encodedSize bytes, which the length prefix written before them by an
      // enclosing message relies on.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Rtu_Task_Req_Ack decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The raw adapter picks the Java type from the wire type: for example a Long for a varint
        // and a ByteString for a length-delimited field.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      // No field is required, so build() here cannot fail for a missing value.
      return builder.build();
    }

    @Override
    public Rtu_Task_Req_Ack redact(Rtu_Task_Req_Ack value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Rtu_Task_Req_Ack, Builder> {
    public Builder() {
    }

    @Override
    public Rtu_Task_Req_Ack build() {
      return new Rtu_Task_Req_Ack(super.buildUnknownFields());
    }
  }
}
