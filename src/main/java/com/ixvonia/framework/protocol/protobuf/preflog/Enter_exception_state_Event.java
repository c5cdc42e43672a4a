/*
 * Round-trips an event as opaque tagged bytes. The adapter's decode reads each field raw and adds
 * it to a Builder, build seals the bytes into an instance, and encode emits them unchanged after
 * the caller's tag and length. equals and hashCode compare and hash those bytes only, and redact
 * returns an empty event.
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
public final class Enter_exception_state_Event extends Message<Enter_exception_state_Event, Enter_exception_state_Event.Builder> {
  public static final ProtoAdapter<Enter_exception_state_Event> ADAPTER = new ProtoAdapter_Enter_exception_state_Event();

  private static final long serialVersionUID = 0L;

  public Enter_exception_state_Event() {
    this(ByteString.EMPTY);
  }

  /**
   * The bytes are taken as already-encoded tagged fields and are later written out exactly as
   * given.
   */
  public Enter_exception_state_Event(ByteString unknownFields) {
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
    if (!(other instanceof Enter_exception_state_Event)) return false;
    // The raw bytes are compared, so field order counts: the same fields in another order are not
    // equal.
    return unknownFields().equals(((Enter_exception_state_Event) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The output is constant and never includes field contents.
    return "Enter_exception_state_Event{}";
  }

  private static final class ProtoAdapter_Enter_exception_state_Event extends ProtoAdapter<Enter_exception_state_Event> {
    ProtoAdapter_Enter_exception_state_Event() {
      super(FieldEncoding.LENGTH_DELIMITED, Enter_exception_state_Event.class);
    }

    @Override
    public int encodedSize(Enter_exception_state_Event value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Enter_exception_state_Event value) throws IOException {
      // Only the field bytes are written. The tag and length prefix come from the caller, which
      // sizes them with encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Enter_exception_state_Event decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each field is read in its raw wire type, chosen by peekFieldEncoding, then stored with its
      // tag. A tag seen twice is kept twice.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Enter_exception_state_Event redact(Enter_exception_state_Event value) {
      // The copy's stored fields are cleared, so the redacted event is empty and encodes to zero
      // bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Enter_exception_state_Event, Builder> {
    public Builder() {
    }

    @Override
    public Enter_exception_state_Event build() {
      return new Enter_exception_state_Event(super.buildUnknownFields());
    }
  }
}
