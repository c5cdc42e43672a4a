package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * The account a flow authentication is for.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class Flow_auth_user_account extends Message<Flow_auth_user_account, Flow_auth_user_account.Builder> {
  public static final ProtoAdapter<Flow_auth_user_account> ADAPTER = new ProtoAdapter_Flow_auth_user_account();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_USERNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  public static final Long DEFAULT_IMEI = 0L;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long imei;

  public Flow_auth_user_account(String username, Long imei) {
    this(username, imei, ByteString.EMPTY);
  }

  public Flow_auth_user_account(String username, Long imei, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.username = username;
    this.imei = imei;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.username = username;
    builder.imei = imei;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Flow_auth_user_account)) return false;
    Flow_auth_user_account o = (Flow_auth_user_account) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(username, o.username)
        && Internal.equals(imei, o.imei);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (username != null) builder.append(", username=").append(username);
    if (imei != null) builder.append(", imei=").append(imei);
    return builder.replace(0, 2, "Flow_auth_user_account{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Flow_auth_user_account, Builder> {
    public String username;

    public Long imei;

    public Builder() {
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    public Builder imei(Long imei) {
      this.imei = imei;
      return this;
    }

    @Override
    public Flow_auth_user_account build() {
      return new Flow_auth_user_account(username, imei, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Flow_auth_user_account extends ProtoAdapter<Flow_auth_user_account> {
    ProtoAdapter_Flow_auth_user_account() {
      super(FieldEncoding.LENGTH_DELIMITED, Flow_auth_user_account.class);
    }

    @Override
    public int encodedSize(Flow_auth_user_account value) {
      return (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.username) : 0)
          + (value.imei != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.imei) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Flow_auth_user_account value) throws IOException {
      if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username);
      if (value.imei != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.imei);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Flow_auth_user_account decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.imei(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Flow_auth_user_account redact(Flow_auth_user_account value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
