/*
 * Carries its fields only as an opaque ByteString of protobuf data. decode reads each field with
 * its wire encoding into the Builder, and build() makes those bytes the message's unknownFields.
 * encode and encodedSize both use that same ByteString, so they stay consistent. newBuilder copies
 * the bytes into a new builder, equality and hashing depend on them alone, and redact drops them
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
public final class RTU_Send_SMS_Unsoli extends Message<RTU_Send_SMS_Unsoli, RTU_Send_SMS_Unsoli.Builder> {
  /**
   * Shared by every instance through the constructors' call to Message, so all encoding goes
   * through the nested adapter.
   */
  public static final ProtoAdapter<RTU_Send_SMS_Unsoli> ADAPTER = new ProtoAdapter_RTU_Send_SMS_Unsoli();

  private static final long serialVersionUID = 0L;

  public RTU_Send_SMS_Unsoli() {
    this(ByteString.EMPTY);
  }

  public RTU_Send_SMS_Unsoli(ByteString unknownFields) {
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
    if (!(other instanceof RTU_Send_SMS_Unsoli)) return false;
    // Two messages are equal only when their stored bytes match exactly, field order included.
    return unknownFields().equals(((RTU_Send_SMS_Unsoli) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "RTU_Send_SMS_Unsoli{}";
  }

  private static final class ProtoAdapter_RTU_Send_SMS_Unsoli extends ProtoAdapter<RTU_Send_SMS_Unsoli> {
    ProtoAdapter_RTU_Send_SMS_Unsoli() {
      super(FieldEncoding.LENGTH_DELIMITED, RTU_Send_SMS_Unsoli.class);
    }

    @Override
    public int encodedSize(RTU_Send_SMS_Unsoli value) {
      // Equal to the bytes encode writes, which an enclosing message needs for its length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RTU_Send_SMS_Unsoli value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RTU_Send_SMS_Unsoli decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // At the end of this nested message nextTag() gives -1, so the loop never reads past its own
      // length.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Ends the nested read with the token from beginMessage, putting the reader back within the
      // enclosing message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RTU_Send_SMS_Unsoli redact(RTU_Send_SMS_Unsoli value) {
      Builder builder = value.newBuilder();
      // Once the bytes are cleared the message is always empty, equal to new
      // RTU_Send_SMS_Unsoli().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RTU_Send_SMS_Unsoli, Builder> {
    public Builder() {
    }

    @Override
    public RTU_Send_SMS_Unsoli build() {
      return new RTU_Send_SMS_Unsoli(super.buildUnknownFields());
    }
  }
}
