/*
 * Stores a message body only as raw tagged field bytes, with no typed values. ADAPTER.decode walks
 * the fields into a Builder, and build turns the accumulated bytes into an immutable instance.
 * encode and encodedSize use those bytes directly, so the size always matches what encode writes.
 * newBuilder reverses the path by seeding a builder with the stored bytes, and redact drops them
 * all.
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
public final class One_key_switch_card_frequently_alarm_req extends Message<One_key_switch_card_frequently_alarm_req, One_key_switch_card_frequently_alarm_req.Builder> {
  /**
   * Every instance created through the constructors is tied to this adapter.
   */
  public static final ProtoAdapter<One_key_switch_card_frequently_alarm_req> ADAPTER = new ProtoAdapter_One_key_switch_card_frequently_alarm_req();

  private static final long serialVersionUID = 0L;

  /**
   * Starts with no fields, so encodedSize reports 0.
   */
  public One_key_switch_card_frequently_alarm_req() {
    this(ByteString.EMPTY);
  }

  /**
   * The bytes are taken as given: each must be a complete tagged field, because encode writes them
   * out unchanged.
   */
  public One_key_switch_card_frequently_alarm_req(ByteString unknownFields) {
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
    // Two messages are equal only when their raw field bytes are identical, including field order.
    if (!(other instanceof One_key_switch_card_frequently_alarm_req)) return false;
    return unknownFields().equals(((One_key_switch_card_frequently_alarm_req) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "One_key_switch_card_frequently_alarm_req{}";
  }

  private static final class ProtoAdapter_One_key_switch_card_frequently_alarm_req extends ProtoAdapter<One_key_switch_card_frequently_alarm_req> {
    ProtoAdapter_One_key_switch_card_frequently_alarm_req() {
      super(FieldEncoding.LENGTH_DELIMITED, One_key_switch_card_frequently_alarm_req.class);
    }

    @Override
    public int encodedSize(One_key_switch_card_frequently_alarm_req value) {
      // For example, length-delimited field 3 holding two bytes is stored as tag 0x1A, length 0x02
      // and the two bytes, so the size is 4.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, One_key_switch_card_frequently_alarm_req value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public One_key_switch_card_frequently_alarm_req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Duplicate tags are not merged. Each occurrence is appended as its own field and kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The encoding peeked from the tag picks the raw adapter: a varint comes back as a Long
        // and a length-delimited value as a ByteString.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public One_key_switch_card_frequently_alarm_req redact(One_key_switch_card_frequently_alarm_req value) {
      // Redaction leaves nothing, because the message has no declared fields to keep.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<One_key_switch_card_frequently_alarm_req, Builder> {
    public Builder() {
    }

    @Override
    public One_key_switch_card_frequently_alarm_req build() {
      // buildUnknownFields supplies all fields added through addUnknownField or addUnknownFields.
      return new One_key_switch_card_frequently_alarm_req(super.buildUnknownFields());
    }
  }
}
