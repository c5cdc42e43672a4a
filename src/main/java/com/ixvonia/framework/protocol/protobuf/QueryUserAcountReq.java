/*
 * Keeps the whole message as one run of raw protobuf field bytes. The adapter's decode loop feeds
 * each field into the Builder, and build() turns what was gathered into unknownFields. encode and
 * encodedSize both read that same ByteString, so the size reported always matches the bytes
 * written. newBuilder seeds a fresh Builder with those bytes, and redact yields an instance
 * holding none. Equality and hashing look only at the bytes, so two instances carrying the same
 * fields in a different order are not equal.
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
public final class QueryUserAcountReq extends Message<QueryUserAcountReq, QueryUserAcountReq.Builder> {
  /**
   * The constructors hand this single adapter to Message, so every instance encodes and decodes
   * through the nested adapter below.
   */
  public static final ProtoAdapter<QueryUserAcountReq> ADAPTER = new ProtoAdapter_QueryUserAcountReq();

  private static final long serialVersionUID = 0L;

  public QueryUserAcountReq() {
    this(ByteString.EMPTY);
  }

  public QueryUserAcountReq(ByteString unknownFields) {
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
    if (!(other instanceof QueryUserAcountReq)) return false;
    return unknownFields().equals(((QueryUserAcountReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "QueryUserAcountReq{}";
  }

  private static final class ProtoAdapter_QueryUserAcountReq extends ProtoAdapter<QueryUserAcountReq> {
    ProtoAdapter_QueryUserAcountReq() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryUserAcountReq.class);
    }

    @Override
    public int encodedSize(QueryUserAcountReq value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryUserAcountReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryUserAcountReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's own bytes, so the loop stops at the
      // nested boundary and not at the end of the whole stream.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Closes the scope that beginMessage opened, using its token; without it the reader would
      // stay inside this message's bounds while the enclosing message is read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QueryUserAcountReq redact(QueryUserAcountReq value) {
      Builder builder = value.newBuilder();
      // With every stored byte dropped, a redacted copy is always the empty message, equal to new
      // QueryUserAcountReq().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<QueryUserAcountReq, Builder> {
    public Builder() {
    }

    @Override
    public QueryUserAcountReq build() {
      return new QueryUserAcountReq(super.buildUnknownFields());
    }
  }
}
