/*
 * Carries a PLMN message whose content exists only as unknown-field bytes. Decoding collects each
 * tag and value into a Builder, build packs them into a ByteString, and encoding emits that
 * ByteString as is, so encodedSize is just its length. equals and hashCode rest on the same bytes,
 * which redact removes.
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
 * Carried by One_key_switch_card_event. No code in the app reads or sets a field of this message, so none is
 * declared here (their tags are not known from the code): every field decoded is kept as an
 * unknown field with its wire encoding and written back unchanged on encode.
 */
public final class Plmn extends Message<Plmn, Plmn.Builder> {
  public static final ProtoAdapter<Plmn> ADAPTER = new ProtoAdapter_Plmn();

  private static final long serialVersionUID = 0L;

  /**
   * An instance built this way has no fields and encodes to zero bytes.
   */
  public Plmn() {
    this(ByteString.EMPTY);
  }

  public Plmn(ByteString unknownFields) {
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
    if (!(other instanceof Plmn)) return false;
    // Byte-for-byte comparison, so hashCode below agrees with it.
    return unknownFields().equals(((Plmn) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Does not show the carried fields, so unequal instances can print alike.
    return "Plmn{}";
  }

  private static final class ProtoAdapter_Plmn extends ProtoAdapter<Plmn> {
    ProtoAdapter_Plmn() {
      super(FieldEncoding.LENGTH_DELIMITED, Plmn.class);
    }

    @Override
    public int encodedSize(Plmn value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Plmn value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Plmn decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag hits the end of this message's bytes, set by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // This must come before the value is read, since the encoding decides how many bytes the
        // raw adapter consumes.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Plmn redact(Plmn value) {
      // The result carries no fields and equals new Plmn().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Plmn, Builder> {
    public Builder() {
    }

    @Override
    public Plmn build() {
      return new Plmn(super.buildUnknownFields());
    }
  }
}
