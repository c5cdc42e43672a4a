/*
 * Keeps a protobuf message's content as raw tagged fields inside an immutable Wire message that
 * declares none of its own. The adapter's decode loop moves each field into the Builder's unknown
 * buffer, build wraps it, and encode emits it unchanged. The equality, hash and size methods are
 * all derived from that one buffer.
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
public final class GetSoftsimBinReq extends Message<GetSoftsimBinReq, GetSoftsimBinReq.Builder> {
  /**
   * The codec for this type, passed to Message by the constructor and used for encoding and
   * decoding.
   */
  public static final ProtoAdapter<GetSoftsimBinReq> ADAPTER = new ProtoAdapter_GetSoftsimBinReq();

  private static final long serialVersionUID = 0L;

  /**
   * Instance with no content; its encoding has zero bytes.
   */
  public GetSoftsimBinReq() {
    this(ByteString.EMPTY);
  }

  public GetSoftsimBinReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equal only when the stored byte buffers match exactly, so field order matters.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSoftsimBinReq)) return false;
    return unknownFields().equals(((GetSoftsimBinReq) other).unknownFields());
  }

  /**
   * Recomputed from the unknown bytes on each call; the inherited cache field is not used here.
   */
  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints the same fixed text for every instance.
    return "GetSoftsimBinReq{}";
  }

  private static final class ProtoAdapter_GetSoftsimBinReq extends ProtoAdapter<GetSoftsimBinReq> {
    ProtoAdapter_GetSoftsimBinReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSoftsimBinReq.class);
    }

    /**
     * Exactly the number of bytes encode writes, which keeps a parent's length prefix correct.
     */
    @Override
    public int encodedSize(GetSoftsimBinReq value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSoftsimBinReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSoftsimBinReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Peeking the wire type first lets the raw adapter read a single value of the right shape
        // before the loop moves to the next tag.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Ends the nested read using the token returned by beginMessage.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * With all content held as unknown fields, the redacted copy is empty.
     */
    @Override
    public GetSoftsimBinReq redact(GetSoftsimBinReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetSoftsimBinReq, Builder> {
    public Builder() {
    }

    @Override
    public GetSoftsimBinReq build() {
      return new GetSoftsimBinReq(super.buildUnknownFields());
    }
  }
}
