package com.ixvonia.framework.protocol.protobuf.preflog;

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
 * The seed card in use.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Every field is a string (passed straight to the String formatters, or appended).
 */
public final class Seed_card extends Message<Seed_card, Seed_card.Builder> {
  public static final ProtoAdapter<Seed_card> ADAPTER = new ProtoAdapter_Seed_card();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ICCID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String iccid;

  public static final String DEFAULT_IMSI = "";

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imsi;

  public static final String DEFAULT_SSIM_IP = "";

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ssim_ip;

  public Seed_card(String iccid, String imsi, String ssim_ip) {
    this(iccid, imsi, ssim_ip, ByteString.EMPTY);
  }

  public Seed_card(String iccid, String imsi, String ssim_ip, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.iccid = iccid;
    this.imsi = imsi;
    this.ssim_ip = ssim_ip;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.iccid = iccid;
    builder.imsi = imsi;
    builder.ssim_ip = ssim_ip;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Seed_card)) return false;
    Seed_card o = (Seed_card) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(iccid, o.iccid)
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(ssim_ip, o.ssim_ip);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (iccid != null ? iccid.hashCode() : 0);
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (ssim_ip != null ? ssim_ip.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (iccid != null) builder.append(", iccid=").append(iccid);
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (ssim_ip != null) builder.append(", ssim_ip=").append(ssim_ip);
    return builder.replace(0, 2, "Seed_card{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Seed_card, Builder> {
    public String iccid;

    public String imsi;

    public String ssim_ip;

    public Builder() {
    }

    public Builder iccid(String iccid) {
      this.iccid = iccid;
      return this;
    }

    public Builder imsi(String imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder ssim_ip(String ssim_ip) {
      this.ssim_ip = ssim_ip;
      return this;
    }

    @Override
    public Seed_card build() {
      return new Seed_card(iccid, imsi, ssim_ip, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Seed_card extends ProtoAdapter<Seed_card> {
    ProtoAdapter_Seed_card() {
      super(FieldEncoding.LENGTH_DELIMITED, Seed_card.class);
    }

    @Override
    public int encodedSize(Seed_card value) {
      return (value.iccid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.iccid) : 0)
          + (value.imsi != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.imsi) : 0)
          + (value.ssim_ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ssim_ip) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Seed_card value) throws IOException {
      if (value.iccid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.iccid);
      if (value.imsi != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imsi);
      if (value.ssim_ip != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ssim_ip);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Seed_card decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.iccid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.imsi(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.ssim_ip(ProtoAdapter.STRING.decode(reader)); break;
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
    public Seed_card redact(Seed_card value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
