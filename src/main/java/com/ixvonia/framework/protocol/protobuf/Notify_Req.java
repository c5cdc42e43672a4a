/*
 * Treats a message body as an opaque sequence of tagged fields. The adapter decodes field by field
 * into a Builder, and build freezes the gathered bytes into an instance. Encoding replays those
 * bytes, and redact yields an empty instance. Callers only construct, compare and pass these
 * objects around, because no field values are exposed.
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
public final class Notify_Req extends Message<Notify_Req, Notify_Req.Builder> {
  /**
   * A single stateless adapter shared by every instance. The constructors hand it to Message,
   * which uses it when the instance is encoded.
   */
  public static final ProtoAdapter<Notify_Req> ADAPTER = new ProtoAdapter_Notify_Req();

  private static final long serialVersionUID = 0L;

  public Notify_Req() {
    this(ByteString.EMPTY);
  }

  public Notify_Req(ByteString unknownFields) {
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
    if (!(other instanceof Notify_Req)) return false;
    return unknownFields().equals(((Notify_Req) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "Notify_Req{}";
  }

  private static final class ProtoAdapter_Notify_Req extends ProtoAdapter<Notify_Req> {
    ProtoAdapter_Notify_Req() {
      super(FieldEncoding.LENGTH_DELIMITED, Notify_Req.class);
    }

    @Override
    public int encodedSize(Notify_Req value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Notify_Req value) throws IOException {
      // Writes the stored bytes verbatim, so the output keeps the decoded field order and any
      // repeated tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Notify_Req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // An empty body makes this loop run zero times, and build then returns an instance equal to
      // new Notify_Req().
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // For example, fixed32 field 2 arrives as tag byte 0x15 plus four bytes. The raw adapter
        // reads an Integer, which is stored again as the same five bytes.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Notify_Req redact(Notify_Req value) {
      // The message's whole content is unknown bytes, so clearing them yields an empty message.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Notify_Req, Builder> {
    public Builder() {
    }

    /**
     * buildUnknownFields returns every field added so far, in the order they were added.
     */
    @Override
    public Notify_Req build() {
      return new Notify_Req(super.buildUnknownFields());
    }
  }
}
