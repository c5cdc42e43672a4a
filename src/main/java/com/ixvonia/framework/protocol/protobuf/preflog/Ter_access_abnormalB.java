/*
 * Uses the Wire runtime to keep a message that declares no fields as an opaque byte body. The
 * adapter's decode loop feeds each tag into the builder's unknown-field buffer, and build
 * condenses that buffer into the instance's bytes. encodedSize returns their length, which Wire
 * relies on when writing this message's length prefix inside a parent, and encode writes the same
 * bytes. Equality and hashing rest only on those bytes.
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
public final class Ter_access_abnormalB extends Message<Ter_access_abnormalB, Ter_access_abnormalB.Builder> {
  /**
   * Shared adapter that each constructor registers with Message for serialising the instance.
   */
  public static final ProtoAdapter<Ter_access_abnormalB> ADAPTER = new ProtoAdapter_Ter_access_abnormalB();

  private static final long serialVersionUID = 0L;

  public Ter_access_abnormalB() {
    this(ByteString.EMPTY);
  }

  public Ter_access_abnormalB(ByteString unknownFields) {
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
    if (!(other instanceof Ter_access_abnormalB)) return false;
    // Equal only when the held byte strings are equal; hashCode is derived from the same bytes,
    // keeping the two consistent.
    return unknownFields().equals(((Ter_access_abnormalB) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Fixed text that leaves out the held bytes.
    return "Ter_access_abnormalB{}";
  }

  private static final class ProtoAdapter_Ter_access_abnormalB extends ProtoAdapter<Ter_access_abnormalB> {
    ProtoAdapter_Ter_access_abnormalB() {
      super(FieldEncoding.LENGTH_DELIMITED, Ter_access_abnormalB.class);
    }

    @Override
    public int encodedSize(Ter_access_abnormalB value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ter_access_abnormalB value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ter_access_abnormalB decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage must receive this token to close the message's bounds; the loop stops when
      // nextTag yields -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The wire type is peeked first so the matching raw adapter can consume exactly one value
        // of that type.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Ter_access_abnormalB redact(Ter_access_abnormalB value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields empties the message, so every redacted instance is empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Ter_access_abnormalB, Builder> {
    public Builder() {
    }

    @Override
    public Ter_access_abnormalB build() {
      return new Ter_access_abnormalB(super.buildUnknownFields());
    }
  }
}
